/*
 * A centered DialogFragment that lists up to three saved network entries and hands the chosen one
 * to the rest of the app through the default EventBus. onCreateDialog builds a full-width,
 * wrap-height dialog that closes on outside taps, then calls initView. initView reads each slot
 * from PreferenceManagerXCApp, fills the adapter and wires item taps. A tap posts a NetworkModel
 * copy of that entry and dismisses the dialog, so subscribers for NetworkModel receive the
 * selection.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.CenterDialogAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.NetworkModel;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.base.BaseDialog;
import com.fenrinia.lib_common.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment"})
public class CenterListDialog extends BaseDialog {

    private Context context;
    private Dialog dialog;
    private RecyclerView dialog_list;
    // Holds the entries in display order. The adapter receives this same list, so the position
    // passed to the click handler indexes into it.
    private List<NetworkModel> data = new ArrayList<>();
    private CenterDialogAdapter centerDialogAdapter;
    private PreferenceManagerXCApp sharedPreUtil;

    // The context is used for the preference helper, the layout manager and the adapter.
    public CenterListDialog(Context context) {
        this.context = context;
    }


    // Needs dialog set and its content view loaded, because dialog_list is looked up inside it.
    private void initView() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(context);
        dialog_list = (RecyclerView) dialog.findViewById(R.id.dialog_list);

        // A slot is listed only when its name, address, port and web port are all non-empty. Slots
        // are checked in order 1 to 3 and keep their slot number as id. For example, if slot 2
        // lacks a port, the list holds two items at positions 0 and 1, with ids "1" and "3".
        if (!StringUtil.isNullOrEmpty(sharedPreUtil.getNET1("net1")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET1_ADDRESS("net1_address")) &&
                !StringUtil.isNullOrEmpty(sharedPreUtil.getNET1_PORT("net1_port")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET1_WEBPORT("net1_web_port"))) {
            NetworkModel networkModel = new NetworkModel();
            networkModel.setId("1");
            networkModel.setName(sharedPreUtil.getNET1("net1"));
            networkModel.setAddress(sharedPreUtil.getNET1_ADDRESS("net1_address"));
            networkModel.setPort(sharedPreUtil.getNET1_PORT("net1_port"));
            networkModel.setWebport(sharedPreUtil.getNET1_WEBPORT("net1_web_port"));
            data.add(networkModel);
        }
        // Same four-field rule for slot 2.
        if (!StringUtil.isNullOrEmpty(sharedPreUtil.getNET2("net2")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET2_ADDRESS("net2_address")) &&
                !StringUtil.isNullOrEmpty(sharedPreUtil.getNET2_PORT("net2_port")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET2_WEBPORT("net2_web_port"))) {
            NetworkModel networkModel = new NetworkModel();
            networkModel.setId("2");
            networkModel.setName(sharedPreUtil.getNET2("net2"));
            networkModel.setAddress(sharedPreUtil.getNET2_ADDRESS("net2_address"));
            networkModel.setPort(sharedPreUtil.getNET2_PORT("net2_port"));
            networkModel.setWebport(sharedPreUtil.getNET2_WEBPORT("net2_web_port"));
            data.add(networkModel);
        }
        // Same four-field rule for slot 3.
        if (!StringUtil.isNullOrEmpty(sharedPreUtil.getNET3("net3")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET3_ADDRESS("net3_address")) &&
                !StringUtil.isNullOrEmpty(sharedPreUtil.getNET3_PORT("net3_port")) && !StringUtil.isNullOrEmpty(sharedPreUtil.getNET3_WEBPORT("net3_web_port"))) {
            NetworkModel networkModel = new NetworkModel();
            networkModel.setId("3");
            networkModel.setName(sharedPreUtil.getNET3("net3"));
            networkModel.setAddress(sharedPreUtil.getNET3_ADDRESS("net3_address"));
            networkModel.setPort(sharedPreUtil.getNET3_PORT("net3_port"));
            networkModel.setWebport(sharedPreUtil.getNET3_WEBPORT("net3_web_port"));
            data.add(networkModel);
        }

        // Vertical list; when no slot is complete the list is empty and the dialog shows no rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        dialog_list.setLayoutManager(mLayoutManager);

        centerDialogAdapter = new CenterDialogAdapter(context, data);
        dialog_list.setAdapter(centerDialogAdapter);

        centerDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                // A new model is posted rather than the list entry itself, so a subscriber that
                // changes the posted object leaves this list unchanged.
                NetworkModel networkModel = new NetworkModel();

                // The id is copied from the stored entry, so it always matches the slot of the
                // address, port and name that are posted.
                networkModel.setId(data.get(i).getId());
                networkModel.setAddress(data.get(i).getAddress());
                networkModel.setPort(data.get(i).getPort());
                networkModel.setName(data.get(i).getName());
                networkModel.setWebport(data.get(i).getWebport());
                EventBus.getDefault().post(networkModel);
                dialog.dismiss();
                Log.d("NetworkModel", "===onItemClick==" + i);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int i) {

            }
        });

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        // Unlike the bottom prompts, a tap outside closes this list.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centered, full width and as tall as its content; setAttributes applies these values to
        // the window.
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // initView runs after setContentView so the RecyclerView can be found.
        initView();
        return dialog;
    }


}
