/*
 * A loading dialog with a progress bar and, when tips were given, a custom message. Views are
 * bound in onCreate, which Dialog runs before onStart, so onStart and onStop can show the progress
 * bar while the dialog is visible and hide it once it stops.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.lib_common.utils.StringUtil;

public class LoadingDialogCenter extends Dialog {

    private ProgressBar myLoadingIndicatorView;
    private Context context;
    private TextView textView;
    private String mTips;

    /**
     * theme is a style resource id passed straight to Dialog. Without tips, the layout's own text
     * is shown.
     */
    public LoadingDialogCenter(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LoadingDialogCenter(String tips, Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_bar);
        myLoadingIndicatorView = (ProgressBar) findViewById(R.id.loading_pb);
        textView = (TextView) findViewById(R.id.loading_tx);
        if (!StringUtil.isNullOrEmpty(mTips)){
            textView.setText(mTips);
        }
    }

    @Override
    public void onStart() {
        myLoadingIndicatorView.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void onStop() {
        myLoadingIndicatorView.setVisibility(View.GONE);
        super.onStop();
    }

}
