/*
 * Edits the prompt language and two unlock codes held by the preference manager. The language row
 * starts LanguageListActivity. A Language event received through EventBus, registered in onCreate
 * and unregistered in onDestroy, is saved at once. The unlock codes are saved only by the save
 * button, and only when both are non-blank.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.model.Language;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.MyToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Basic settings: the language of the call prompts and the two door unlock codes sent during a
 * call.
 */
public class BaseSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView languageText;
    private EditText unlock1Edit;
    private EditText unlock2Edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_setting_xcapp);
        // Registering here lets a Language event posted while this screen exists reach
        // getLanguage.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.base_content_title_name)).setText(getResources().getString(R.string.base_setting));
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        findViewById(R.id.base_content_title_save).setOnClickListener(this);
        findViewById(R.id.base_setting_language_rl).setOnClickListener(this);
        languageText = findViewById(R.id.base_setting_language_tx);
        unlock1Edit = findViewById(R.id.base_setting_unlock1_edit);
        unlock2Edit = findViewById(R.id.base_setting_unlock2_edit);
        languageText.setText(preferenceManager.getLANGUAGESWITCH("language_switch"));
        unlock1Edit.setText(preferenceManager.getUNLOCK1("unlock1"));
        unlock2Edit.setText(preferenceManager.getUNLOCK2("unlock2"));
    }

    /**
     * The prompts are read as "简体中文" or "US", so English is stored as "US".
     */
    @Subscribe
    public void getLanguage(Language language) {
        // For example, type "English" is saved and shown as "US", while any other type is stored
        // unchanged.
        String value = "English".equals(language.getType()) ? "US" : language.getType();
        preferenceManager.saveLANGUAGESWITCH("language_switch", value);
        languageText.setText(value);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_content_title_exit) {
            finish();
        } else if (id == R.id.base_setting_language_rl) {
            startActivity(new Intent(this, LanguageListActivity.class));
        } else if (id == R.id.base_content_title_save) {
            // Both codes are trimmed. If either is empty, a toast is shown, nothing is saved and
            // the screen stays open.
            if (StringUtil.isNullOrEmpty(unlock1Edit.getText().toString().trim()) || StringUtil.isNullOrEmpty(unlock2Edit.getText().toString().trim())) {
                MyToast.ToastShow(this, getResources().getString(R.string.toast_base_setting_empty_unlock));
                return;
            }
            // The trimmed text is saved, so leading or trailing spaces typed by the user are
            // dropped.
            preferenceManager.saveUNLOCK1("unlock1", unlock1Edit.getText().toString().trim());
            preferenceManager.saveUNLOCK2("unlock2", unlock2Edit.getText().toString().trim());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this finished activity's views.
        EventBus.getDefault().unregister(this);
    }
}
