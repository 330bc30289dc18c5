/*
 * Language picker screen: a vertical RecyclerView shows two language labels through
 * LanguageAdapter. Tapping one posts a Language event carrying that label to the default EventBus,
 * then closes the screen. The title-bar exit button closes it without posting anything.
 */
package com.fenrinia.xc9000ua.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.LanguageAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.Language;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LanguageListActivity extends BaseActivity implements View.OnClickListener {

    TextView titleNameText;
    TextView titleExitText;
    RecyclerView languageList;
    private LanguageAdapter languageAdapter;
    private List<String> list;
    RelativeLayout titleLayout;
    RelativeLayout contentLayout;

    private void initView() {
        languageList = findViewById(R.id.language_list);
        titleNameText = findViewById(R.id.base_content_title_name);
        titleExitText = findViewById(R.id.base_content_title_exit);
        titleLayout = findViewById(R.id.language_rl_title);
        contentLayout = findViewById(R.id.preset_add_task_second_rl_content);

        findViewById(R.id.base_content_title_exit).setOnClickListener(this);

        // In the VERSIONTYPE_TOA build variant, the title bar colors, the content background and
        // the back icon are replaced.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            titleNameText.setTextColor(getResources().getColor(R.color.black));
            titleExitText.setTextColor(getResources().getColor(R.color.toa_orange));
            titleLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            contentLayout.setBackground(getResources().getDrawable(R.color.white));
            Drawable img_off = getResources().getDrawable(R.drawable.title_bar_back_toa);
            titleExitText.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null, null);
            titleExitText.setCompoundDrawablePadding(10);
        }

        titleNameText.setText(getResources().getString(R.string.language));

        // List positions are what onItemClick receives, so this order defines the choice: 0 is the
        // Simplified Chinese label, 1 is "English".
        list = new ArrayList<>();
        list.add("简体中文");
        list.add("English");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        languageList.setLayoutManager(linearLayoutManager);
        languageAdapter = new LanguageAdapter(this,list);
        languageList.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Language language = new Language();
                // The event carries the display label itself as its type, so subscribers see these
                // exact strings rather than locale codes.
                language.setType(list.get(pos));
                // Posted before finish, so the event reaches subscribers registered for Language
                // while this screen is still open; then the screen closes.
                EventBus.getDefault().post(language);
                finish();
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // A rapid repeat click, as FastClickUtil judges it, is ignored.
        if (FastClickUtil.isFastDoubleClick()) return;
        if (v.getId() == R.id.base_content_title_exit) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        initView();
    }

}
