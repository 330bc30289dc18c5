/*
 * Lists the media entries of the shared MainActivity.listMedia in a vertical RecyclerView. When
 * started with the boolean extra isFromReslut set, tapping an entry returns that entry's key and
 * file name to the caller as a RESULT_OK result and closes the screen. Otherwise taps and long
 * presses are only logged. The title bar's exit view finishes the activity.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.MediaCenterAdapter;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;

public class MediaCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MediaCenterActivity";
    private TextView base_content_title_exit;
    private RecyclerView media_center_list;
    private TextView title_name;
    private RelativeLayout content_title;
    private MediaCenterAdapter mediaCenterAdapter;

    private boolean isFromReslut=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediacenter);
        // Defaults to false when the caller passes no extra, which leaves the list view-only.
        isFromReslut= getIntent().getBooleanExtra("isFromReslut",false);
        initView();
        showLoadingDialog();
    }

    private void initView() {
        media_center_list = findViewById(R.id.media_center_list);
        title_name = findViewById(R.id.base_content_title_name);
        content_title = findViewById(R.id.base_content_title);
        base_content_title_exit = findViewById(R.id.base_content_title_exit);
        base_content_title_exit.setOnClickListener(this);
        content_title.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        title_name.setText(getResources().getString(R.string.preset_mediacenter));
        title_name.setTextColor(getResources().getColor(R.color.white));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        media_center_list.setLayoutManager(layoutManager);
        // The adapter reads the static MainActivity.listMedia, and the click handler indexes the
        // same list by position, so both must see the same order.
        mediaCenterAdapter = new MediaCenterAdapter(this, MainActivity.listMedia);
        media_center_list.setAdapter(mediaCenterAdapter);

        mediaCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(TAG, "MediaCenterActivityonItemClick=" + position + "isFromReslut="+isFromReslut);

                // Only in result mode does a tap return anything; in plain viewing mode it does
                // nothing beyond the log.
                if (isFromReslut){
                    Intent intent=new Intent();
                    // The caller reads the entry's key from resultMediaPath and its file name from
                    // resultMediaName.
                    intent.putExtra("resultMediaPath",MainActivity.listMedia.get(position).getKey());
                    intent.putExtra("resultMediaName",MainActivity.listMedia.get(position).getFileName());
                    // Setting the result before finish lets it be delivered to the starting
                    // activity.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.d(TAG, "MediaCenterActivityonItemLongClick=" + position);

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_content_title_exit:
                finish();
                break;
            default:
                break;
        }
    }
}
