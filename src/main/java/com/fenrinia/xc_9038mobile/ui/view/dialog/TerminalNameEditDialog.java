/*
 * Shows a bottom-anchored dialog for editing a terminal's name and volume, then returns both
 * through the OK callback. The caller builds it with the current name and a numeric volume string,
 * can set button labels and listeners, and then shows it. onCreateDialog inflates the layout, and
 * initView fills the widgets from the stored values. The seek bar keeps the volume field in step
 * with its position, and the OK handler passes the trimmed name together with that field to the OK
 * listener.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

@SuppressLint("ValidFragment")
public class TerminalNameEditDialog extends BaseDialog implements View.OnClickListener {


    private TextView tip_tv;
    private EditText content_edit;
    private Button ok_btn;
    private Button cancel_btn;
    private SeekBar seekbar_terminal;
    private TextView volume_tx;

    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;

    private Dialog dialog;
    private Context mContext;
    private String strTip;
    private String okStr;
    private String cancelStr;
    private String terminalName;
    /**
     * Starts as the constructor value. Whenever the bar moves it is overwritten with the bar
     * position as a decimal string, and the OK callback receives whatever it holds at click time.
     */
    private String volume;


    public interface OnOkclickListener {
        public void onOkClick(String name, String volume);
    }

    public interface OnCancelclickListener {
        public void onCancelClick();
    }

    /**
     * Only stores values, because no views exist until onCreateDialog runs. volume must parse as
     * an int, since initView passes it to Integer.parseInt.
     */
    public TerminalNameEditDialog(Context mContext, String tipStr, String terminalName, String volume) {
        this.mContext = mContext;
        this.strTip = tipStr;
        this.terminalName = terminalName;
        this.volume = volume;
    }

    private void initView(Dialog dialog) {
        this.tip_tv = (TextView) dialog.findViewById(R.id.tip_tv);
        this.content_edit = (EditText) dialog.findViewById(R.id.content_edit);
        this.ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
        this.cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        this.volume_tx = (TextView) dialog.findViewById(R.id.volume_tx);
        this.seekbar_terminal = (SeekBar) dialog.findViewById(R.id.seekbar_terminal);

        // Labels are applied only here, so labels given to the setters count only if set before
        // the dialog is created. The listeners themselves are read at click time.
        this.ok_btn.setOnClickListener(this);
        this.cancel_btn.setOnClickListener(this);
        if (null != this.strTip) {
            this.tip_tv.setText(strTip);
        }
        if (null != this.okStr) {
            this.ok_btn.setText(okStr);
        }
        if (null != this.cancelStr) {
            this.cancel_btn.setText(cancelStr);
        }
        this.content_edit.setText(terminalName);
        // Puts the cursor after the last character only for names of 30 characters or fewer.
        // Longer names keep EditText's default selection.
        if (terminalName.length() <= 30) {
            this.content_edit.setSelection(terminalName.length());
        }
        // The label shows the raw string while the bar gets the parsed int. Because the change
        // listener is attached after setProgress, volume keeps its original text until the bar
        // moves: "07" stays "07" in both the label and the callback.
        this.volume_tx.setText(volume);
        this.seekbar_terminal.setProgress(Integer.parseInt(volume));
        this.seekbar_terminal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume_tx.setText(progress+"");

                volume = progress+"";
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Records the final position. This is the same value onProgressChanged last wrote.
                volume = seekBar.getProgress()+"";
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok_btn:
                // Trimming means "  " becomes empty, so a toast is shown and no listener is
                // called. "Hall A " is passed on as "Hall A". Neither branch dismisses the dialog.
                String temp = this.content_edit.getText().toString().trim();
                if (!StringUtil.isNullOrEmpty(temp)) {
                    if (null != this.okclickListener) {
                        this.okclickListener.onOkClick(temp,volume);
                    }
                } else {
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_no_empty_text));
                }
                break;
            case R.id.cancel_btn:
                if (null != this.cancelclickListener) {
                    this.cancelclickListener.onCancelClick();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = new Dialog(this.getActivity(), R.style.bottom_dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_terminal_edit);
        // A touch outside cancels the dialog without going through onClick, so the cancel listener
        // is not called.
        this.dialog.setCanceledOnTouchOutside(true);
        Window window = this.dialog.getWindow();
        window.setAttributes(window.getAttributes());
        this.initView(this.dialog);
        return this.dialog;


    }


    /**
     * A null label keeps the previous label, or the layout's text. The listener is replaced even
     * when null, which turns the callback off.
     */
    public void setOnCancelClickListener(String str, OnCancelclickListener cancelclickListener) {
        if (null != str) {
            this.cancelStr = str;
        }
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(String str, OnOkclickListener okclickListener) {
        if (null != str) {
            this.okStr = str;
        }
        this.okclickListener = okclickListener;
    }



}
