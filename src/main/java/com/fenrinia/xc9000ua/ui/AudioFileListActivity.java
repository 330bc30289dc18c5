/*
 * Lists audio files in a RecyclerView and returns the one tapped to the caller. onCreate reads
 * tasktype and picks the source: an HTTP post to the server's media endpoint for
 * "broadcastpicking", otherwise a scan of a local folder. Both paths refill the shared songList
 * and hand it to the adapter. The click handler reads that same list by position, and pick builds
 * the result intent before finishing.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.AudioFileAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.Song;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.SongUtils;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * Picks an audio file for a broadcast. tasktype "broadcastpicking" lists the server's media files
 * (the source terminal plays them); "broadcastfile" and "broadcastpreset" list the audio files
 * on this device (files under the app's spon folder). The pick goes back as the result extras
 * song / path / duration, and for "broadcastpreset" also as a Song event.
 */
public class AudioFileListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This backing list is shared with the adapter, and click positions index into it, so it must
     * stay the list the adapter shows.
     */
    private final List<Song> songList = new ArrayList<>();
    private AudioFileAdapter adapter;
    private String tasktype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_file_list_xcapp);
        tasktype = getIntent().getStringExtra("tasktype");
        ((TextView) findViewById(R.id.base_content_title_name)).setText(getResources().getString(R.string.audio_file_list));
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        RecyclerView list = findViewById(R.id.audio_file_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioFileAdapter(this, songList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pick(songList.get(position));
            }

            // A long press has no action; only a tap picks.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        list.setAdapter(adapter);
        // Any other tasktype, including a missing one, scans local files.
        if ("broadcastpicking".equals(tasktype)) {
            queryServerMedia();
        } else {
            queryLocalAudio();
        }
    }

    private void pick(Song song) {
        if ("broadcastpreset".equals(tasktype)) {
            // The Song object itself is posted before finish, so a subscriber gets more than the
            // result extras carry.
            EventBus.getDefault().post(song);
        }
        Intent data = new Intent();
        data.putExtra("song", song.getSong());
        data.putExtra("path", song.getPath());
        // Server rows already carry a duration string; a server row without one gets "" from
        // optString, which is not null, so it passes through empty. Local files have only a
        // numeric duration, which SongUtils formats.
        data.putExtra("duration", song.getS_duration() != null ? song.getS_duration() : SongUtils.formatTime(song.getDuration()));
        setResult(RESULT_OK, data);
        finish();
    }

    private void queryLocalAudio() {
        // The list is cleared first so a rescan doesn't add duplicate entries.
        songList.clear();
        File dir = new File(FileUtils.getExternalFilesDir(this), "spon");
        // listFiles returns null when the folder doesn't exist or can't be read, and the list then
        // stays empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Names are lower-cased so "Song.MP3" matches too. Subfolders and other extensions
                // are skipped.
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".mp3") || name.endsWith(".wav"))) {
                    Song song = new Song();
                    song.setSong(file.getName());
                    song.setPath(file.getAbsolutePath());
                    song.setSize(file.length());
                    // Each file's duration is read during the scan, on the thread that called
                    // onCreate.
                    song.setDuration(FileUtis.getDuration(file.getAbsolutePath()));
                    songList.add(song);
                }
            }
        }
        adapter.setLists(songList);
    }

    /**
     * The server answers {"rows":[{"name","path","duration"}]}.
     */
    private void queryServerMedia() {
        // The address is built from the stored server IP and web port, and the request sends the
        // stored JWT as a Bearer header.
        String address = "http://" + preferenceManager.getSERVERIP("server_ip") + ":" + preferenceManager.getSERVERWEBPORT("server_web_port");
        OkHttpUtils.post().url(address + Constant.SDKGETMEDIADATA)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[user]", "admin")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only shows a toast, and the current list stays as it was.
                        Toast.makeText(AudioFileListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A response without "rows" throws here, before the list is cleared.
                            // path and duration use optString and become empty strings when
                            // absent.
                            JSONArray rows = new JSONObject(response).getJSONArray("rows");
                            songList.clear();
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                Song song = new Song();
                                song.setSong(row.getString("name"));
                                song.setPath(row.optString("path"));
                                song.setS_duration(row.optString("duration"));
                                songList.add(song);
                            }
                            adapter.setLists(songList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_content_title_exit) {
            finish();
        }
    }
}
