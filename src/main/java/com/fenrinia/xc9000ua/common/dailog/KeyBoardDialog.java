/*
 * A dial-pad dialog at the bottom of the screen that builds a number from key taps and starts an
 * audio or video call through the shared XC9000UA instance. onCreateDialog builds the window and
 * then calls initView, which binds the views and preferences that onClick needs. Each key press
 * edits the StringBuffer sb, and then numberEdit is rewritten from it. The clear and video buttons
 * show only while the number is non-empty. The call keys check the number, set the video flag,
 * place the call, reset sb and close the dialog.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.base.BaseDialog;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class KeyBoardDialog extends BaseDialog implements View.OnClickListener {

    TextView numberEdit;
    ImageView callButton, videoCallButton, clearButton;
    RelativeLayout editLayout;

    private Context context;
    private Dialog dialog;
    private PreferenceManagerXCApp sharedPreUtil;
    private DialogUtil dialogUtil;
    private String address, userInfo;
    private XC9000UA xcUa;
    /**
     * Holds the digits typed so far. numberEdit is rewritten from this buffer at the end of every
     * click, so the field always mirrors it.
     */
    private StringBuffer sb = new StringBuffer();

    private List<TerminaDataModel.RowsBean> ternimalList = new ArrayList<>();

    /**
     * Stores only the context. The views, preferences and UA are set later in initView, so onClick
     * works only after onCreateDialog has run.
     */
    public KeyBoardDialog(Context context) {
        this.context = context;
    }

    private void initView() {
        numberEdit = dialog.findViewById(R.id.key_edit);
        callButton = dialog.findViewById(R.id.key_call);
        videoCallButton = dialog.findViewById(R.id.key_videocall);
        editLayout = dialog.findViewById(R.id.key_ll_edit);
        clearButton = dialog.findViewById(R.id.key_clear);

        dialog.findViewById(R.id.key_1).setOnClickListener(this);
        dialog.findViewById(R.id.key_2).setOnClickListener(this);
        dialog.findViewById(R.id.key_3).setOnClickListener(this);
        dialog.findViewById(R.id.key_4).setOnClickListener(this);
        dialog.findViewById(R.id.key_5).setOnClickListener(this);
        dialog.findViewById(R.id.key_6).setOnClickListener(this);
        dialog.findViewById(R.id.key_7).setOnClickListener(this);
        dialog.findViewById(R.id.key_8).setOnClickListener(this);
        dialog.findViewById(R.id.key_9).setOnClickListener(this);
        dialog.findViewById(R.id.key_0).setOnClickListener(this);
        dialog.findViewById(R.id.key_dot).setOnClickListener(this);
        dialog.findViewById(R.id.key_del).setOnClickListener(this);
        dialog.findViewById(R.id.key_clear).setOnClickListener(this);
        dialog.findViewById(R.id.key_call).setOnClickListener(this);
        dialog.findViewById(R.id.key_videocall).setOnClickListener(this);
        dialog.findViewById(R.id.key_dismiss).setOnClickListener(this);

        sharedPreUtil = PreferenceManagerXCApp.getInstance(context);
        // The host comes from getSERVERIP and the port from getSERVERWEBPORT in the same
        // preference store.
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" +
                sharedPreUtil.getSERVERWEBPORT("server_web_port");
        xcUa = XC9000UA.getmInstance();

        // onClick reads this value again on every tap, so a preference change made while the
        // dialog is open is picked up at the next tap.
        userInfo = sharedPreUtil.getUserInfo("user_info");
    }

    @Override
    public void onClick(View view) {
        // A rejected tap returns before anything changes, so sb and the display stay as they were.
        if (FastClickUtil.isFastKEYBOARClick())
            return;

        userInfo = sharedPreUtil.getUserInfo("user_info");

        int id = view.getId();
        if (id == R.id.key_0) {
            sb.append("0");
        } else if (id == R.id.key_1) {
            sb.append("1");
        } else if (id == R.id.key_2) {
            sb.append("2");
        } else if (id == R.id.key_3) {
            sb.append("3");
        } else if (id == R.id.key_4) {
            sb.append("4");
        } else if (id == R.id.key_5) {
            sb.append("5");
        } else if (id == R.id.key_6) {
            sb.append("6");
        } else if (id == R.id.key_7) {
            sb.append("7");
        } else if (id == R.id.key_8) {
            sb.append("8");
        } else if (id == R.id.key_9) {
            sb.append("9");
        } else if (id == R.id.key_clear) {

            // Setting the length to 0 empties the buffer in place, and the shared display update
            // below then hides the clear and video buttons.
            if (sb.length() > 0) {
                sb.setLength(0);
            }

        } else if (id == R.id.key_del) {

            // Without this guard, deleteCharAt(-1) on an empty buffer would throw. Example: "12"
            // has length 2, so index 1 is removed and "1" is left.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

        } else if (id == R.id.key_videocall) {
            // The call keys pass a second throttle, isFastRecod, on top of the keyboard one, and a
            // rejected tap returns before the display update.
            if (FastClickUtil.isFastRecod()){
                return;
            }
            if (StringUtil.isNullOrEmpty(sb.toString())) {
                MyToast.ToastShow(context, getResources().getString(R.string.dialog_empty_content));
                return;
            }
            // Dialling the number that equals the stored user id is refused with a toast, and sb
            // is kept so the user can edit it.
            if (sb.toString().equals(sharedPreUtil.getUSERID("user_id"))) {
                MyToast.ToastShow(context, getResources().getString(R.string.dialog_dia_self));
                return;
            }
            // The video flag is set on the UA before talk. The audio branch sets it to false, so a
            // flag left over from an earlier video call does not carry into an audio call.
            xcUa.setenablevideo(0, true);
            // The number is read from numberEdit, which still equals sb because the previous tap
            // copied sb into it and this tap appended nothing.
            xcUa.talk(numberEdit.getText().toString(), "0", "0", "call_video");
            // The buffer is reset before closing, and the code then falls through to the display
            // update, so the field ends up empty and the clear and video buttons hidden.
            sb.setLength(0);
            dialog.dismiss();

        } else if (id == R.id.key_call) {
            if (FastClickUtil.isFastRecod()){
                return;
            }

            if (StringUtil.isNullOrEmpty(sb.toString())) {
                MyToast.ToastShow(context, getResources().getString(R.string.dialog_empty_content));
                return;
            }
            if (sb.toString().equals(sharedPreUtil.getUSERID("user_id"))) {
                MyToast.ToastShow(context, getResources().getString(R.string.dialog_dia_self));
                return;
            }
            xcUa.setenablevideo(0, false);
            xcUa.talk(numberEdit.getText().toString(), "0", "0", "call_audio");
            sb.setLength(0);
            dialog.dismiss();

        } else if (id == R.id.key_dismiss) {
            // There is no return here, so the display update below still runs on the closed
            // dialog's views.
            dialog.dismiss();
        }
        // This also runs for key_dot. It has no branch above, so it leaves the
        // number unchanged.
        numberEdit.setText(sb.toString());

        // The empty case hides clear and video and switches the call button background. For
        // example, typing "5" and then deleting it takes the display back to this state.
        if (StringUtil.isNullOrEmpty(sb.toString())) {
            clearButton.setVisibility(View.GONE);
            videoCallButton.setVisibility(View.GONE);
            callButton.setBackgroundResource(R.mipmap.btn_call_dis);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            videoCallButton.setVisibility(View.VISIBLE);
            callButton.setBackgroundResource(R.drawable.keyboard_call_bg);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is anchored to the bottom at full width and content height, and a touch
        // outside closes it. initView must come after setContentView because its findViewById
        // calls need the inflated layout.
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_keyboard);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
        return dialog;
    }
}
