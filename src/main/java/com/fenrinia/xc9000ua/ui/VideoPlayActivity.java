/*
 * Shows a fixed RTSP stream full-screen. onCreate sets the layout and full-screen mode, then
 * initView binds the VideoView, attaches playback controls and starts playing straight away, with
 * no check on whether the stream is reachable.
 */
package com.fenrinia.xc9000ua.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.ScreenUtils;

public class VideoPlayActivity extends BaseActivity {
    VideoView videoView;
    private String TAG = this.getClass().getSimpleName();

    private void initView(){
        videoView = findViewById(R.id.video_play);
        MediaController controller = new MediaController(this);
        videoView.setVideoURI(Uri.parse("rtsp://192.168.31.23:554"));
        // The controller is tied to the view here, so its play and seek bar appears when the video
        // surface is touched.
        videoView.setMediaController(controller);
        videoView.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        ScreenUtils.setFullForm(this);
        Log.d("LifeCycle",TAG + "====onCreate===");
        initView();
    }
}
