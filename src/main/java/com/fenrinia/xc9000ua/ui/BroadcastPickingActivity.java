/*
 * Shows one running broadcast, set up entirely from the launching intent's extras: type, source,
 * target, task channel, file name and duration. It subscribes to SIP status events for its
 * lifetime and closes when the engine reports idle, except for picking broadcasts. Stop and the
 * title-bar exit both call stopBroadcast. That either posts a stop command to the server and
 * finishes on the reply, or hangs up the task channel and finishes at once.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import okhttp3.Call;

/**
 * A running file broadcast (type "file_broadcast", started by this terminal through the SIP
 * engine) or picking broadcast (type "picking": the server has a source terminal play to the
 * targets). Shows the file and its length; stop ends the task: a hang-up of the task channel,
 * or the server's SDK command with isstop 1 for picking. An idle state from the engine closes
 * the screen.
 */
public class BroadcastPickingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A null type, or any value other than "picking", is handled as a file broadcast.
     */
    private String type;
    private String source;
    private String target;
    /**
     * This channel is what huangup ends; it is -1000 when the extra is absent.
     */
    private int taskchannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_picking);
        EventBus.getDefault().register(this);
        // getExtras returns null when the intent has no extras, so the launcher must supply them.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        source = extras.getString("source");
        target = extras.getString("target");
        taskchannel = extras.getInt("taskchannel", -1000);
        ((TextView) findViewById(R.id.base_content_title_name)).setText(getResources().getString(
                "picking".equals(type) ? R.string.broadcast_picking : R.string.broadcast_file));
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        findViewById(R.id.broadcast_picking_stop).setOnClickListener(this);
        String filename = extras.getString("filename");
        ((TextView) findViewById(R.id.broadcast_picking_file_name)).setText(StringUtil.isNullOrEmpty(filename) ? "-" : filename);
        String duration = extras.getString("fileduration");
        ((TextView) findViewById(R.id.broadcast_picking_file_length)).setText(StringUtil.isNullOrEmpty(duration) ? "-" : duration);
        ((TextView) findViewById(R.id.broadcast_picking_source)).setText(StringUtil.isNullOrEmpty(source) ? "-"
                : NetworkData.getInstance().getCurrentTerminalName(source));
    }

    @Subscribe
    public void getSipStateString(SipStatusEvent event) {
        // The state text is matched by substring against the engine's idle text. Picking
        // broadcasts ignore it because the server runs them, not this engine. finish is posted to
        // the UI thread because the event may arrive on another thread.
        if (!"picking".equals(type) && !StringUtil.isNullOrEmpty(event.getState()) && event.getState().contains("空闲")) {
            runOnUiThread(this::finish);
        }
    }

    private void stopBroadcast() {
        if ("picking".equals(type)) {
            String address = "http://" + preferenceManager.getSERVERIP("server_ip") + ":" + preferenceManager.getSERVERWEBPORT("server_web_port");
            // A null source or target is sent as an empty string.
            OkHttpUtils.post().url(address + Constant.SDKCOMMAND)
                    .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                    .addParams("jsondata[source]", source == null ? "" : source)
                    .addParams("jsondata[target]", target == null ? "" : target)
                    .addParams("jsondata[commandtype]", "3")
                    .addParams("jsondata[isstop]", "1")
                    .addParams("jsondata[user]", "admin")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Finishes on any response body without inspecting it.
                            BroadcastPickingActivity.this.finish();
                        }
                    });
        } else {
            // A file broadcast ends by hanging up its channel, and the screen closes without
            // waiting for the idle event.
            XC9000UA.getmInstance().huangup(taskchannel);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.broadcast_picking_stop || id == R.id.base_content_title_exit) {
            stopBroadcast();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
