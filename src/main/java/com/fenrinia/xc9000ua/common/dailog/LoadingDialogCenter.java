/*
 * A progress dialog built from a layout that shows its ProgressBar while the dialog is started and
 * hides it when the dialog is stopped.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.fenrinia.xc9000ua.R;

public class LoadingDialogCenter extends Dialog {

    private ProgressBar myLoadingIndicatorView;
    private Context context;

    public LoadingDialogCenter(Context context, int theme){
        super(context,theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_bar_xcapp);
        myLoadingIndicatorView = (ProgressBar)findViewById(R.id.loading_pb);
    }

    @Override
    public void onStart(){
        // This relies on onCreate having already assigned the bar, which Dialog does before the
        // first onStart.
        myLoadingIndicatorView.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void onStop(){
        myLoadingIndicatorView.setVisibility(View.GONE);
        super.onStop();
    }
}
