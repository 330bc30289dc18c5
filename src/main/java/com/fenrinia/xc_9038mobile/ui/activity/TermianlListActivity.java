/*
 * Shows the zone list fetched through NetworkData in an expandable list, and when started with
 * isFromReslut true it returns the tapped zone as the activity result. onCreate registers this
 * activity as NetworkData's data listener before requesting zone data, then shows a loading dialog
 * that onZoneDataChange or onDataFailed dismisses. The list field is the single list shared with
 * ZoneAreaDataAdapter, and each data callback refills it.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnDataChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.ZoneAreaDataAdapter;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class TermianlListActivity extends BaseActivity implements OnDataChangeListener, View.OnClickListener {


    private static final String TAG = "TermianlListActivity";
    private ExpandableListView termianl_list;

    private boolean isFromReslut = false ;
    //基础界面布局
    private TextView title_name;//标题文字
    private TextView base_content_title_exit;//左上方按钮
    private ZoneAreaDataAdapter zoneAreaDataAdapter ;
    private List<ZoneDataModel.RowsBean> list;
    private RelativeLayout content_title ; //标题界面的父类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminallist);
        NetworkData.getInstance().setDataChangeListener(this);
        NetworkData.getInstance().getZoneData();
        // Read once here; the group click listener checks it on every tap.
        isFromReslut = getIntent().getBooleanExtra("isFromReslut", false);
        initView();
        showLoadingDialog();

    }


    /**
     * 初始化布局组件
     * */
    private void initView() {
        termianl_list = findViewById(R.id.termianl_list);
        title_name = findViewById(R.id.base_content_title_name);
        content_title = findViewById(R.id.base_content_title);
        base_content_title_exit = findViewById(R.id.base_content_title_exit);

        base_content_title_exit.setOnClickListener(this);
        title_name.setText(getResources().getString(R.string.preset_termianllist));
        content_title.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        title_name.setTextColor(getResources().getColor(R.color.white));

        // The same list instance is given to the adapter here and passed again to setLists in the
        // data callbacks.
        list = new ArrayList<>();
        zoneAreaDataAdapter = new ZoneAreaDataAdapter(this, list);
        termianl_list.setAdapter(zoneAreaDataAdapter);
        termianl_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        termianl_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
        // Returning true when isFromReslut is set consumes the tap so the group does not expand;
        // returning false leaves the default expand and collapse handling.
        termianl_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (isFromReslut){
                    Intent intent = new Intent();
                    // The tapped row's area id and name go back under resultAreaID and
                    // resultAreaName.
                    intent.putExtra("resultAreaID",list.get(groupPosition).getArea_id());
                    intent.putExtra("resultAreaName",list.get(groupPosition).getName());
                    setResult(RESULT_OK, intent);

                    TermianlListActivity.this.finish();
                }
                return isFromReslut;
            }
        });

    }

    @Override
    public void onZoneDataChange(ZoneDataModel model) {
        dismissLoadingDialog();
        // Clearing before addAll replaces the old rows instead of appending to them.
        list.clear();
        list.addAll(model.getRows());

        zoneAreaDataAdapter.setLists(list);

    }

    @Override
    public void onTerminalDataChange(TerminalDataModel model) {

    }

    @Override
    public void onUpdateNameSuccess() {

    }

    @Override
    public void onDataFailed() {

        dismissLoadingDialog();
        // On failure the list is emptied so that no stale rows stay on screen.
        list.clear();
        zoneAreaDataAdapter.setLists(list);

        MyToast.ToastShow(getString(R.string.toast_get_data_error));
    }

    @Override
    public void onClick(View view) {
        // A tap that FastClickUtil reports as a fast double click is ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        if (view.getId()==R.id.base_content_title_exit){
            this.finish();
        }
    }
}
