package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.standin.xc_9038mobile.BoxServer;
import com.fenrinia.xc_9038mobile.common.MediaPlayManager;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.LocalMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.ServerMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteFileDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 5: the box's media files are downloaded, deleted and uploaded again; local audio is listed and previewed. */
@RunWith(RobolectricTestRunner.class)
public class MediaCentreTest extends BoxTestSupport {

    @Test
    public void downloadsDeletesUploadsAndPreviews() throws Exception {
        ServerMediaListActivity media = openMediaCentre();
        RecyclerView files = media.findViewById(R.id.server_audio_file_list);

        File local = new File(FfmpegFilePathConfig.MIX_Others_Path, "bell.mp3");
        // Emptying the folder first means exists() below can only pass on a fresh download, not on
        // a file left from an earlier run.
        emptyLocalAudio(local);
        click(row(files, 0).findViewById(R.id.item_server_audio_file_dowmload));
        assertTrue(pumpUntil(local::exists));
        // The full text of the file is compared, so a body cut short or padded fails here.
        assertEquals("ID3-bell", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

        // Row 0 is bell.mp3, the file just downloaded; a long press asks to delete it and OK
        // confirms.
        longPress(row(files, 0));
        click(dialog(media, DeleteFileDialog.class).getDialog().findViewById(R.id.ok_btn));
        // After the delete only anthem.mp3 remains on the box under its media root.
        assertTrue(pumpUntil(() -> box.mediaFiles().equals(Arrays.asList(BoxServer.MEDIA_ROOT + "/music/anthem.mp3"))));
        // The on-screen list reloads separately from the box, so its count is waited on as well.
        assertTrue(pumpUntil(() -> files.getAdapter().getItemCount() == 1));

        // The file just downloaded is sent back, which brings the box up to two files again.
        upload(media, local);
        assertTrue(pumpUntil(() -> box.mediaFiles().contains(BoxServer.MEDIA_ROOT + "/music/bell.mp3")));
        assertTrue(pumpUntil(() -> files.getAdapter().getItemCount() == 2));

        // Robolectric's media player only prepares sources registered with it: 3000 ms of duration
        // and no preparation delay, so Duration() must report 3000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayManager.getInstance().playAudio(local.getAbsolutePath());
        assertTrue(MediaPlayManager.getInstance().isPlayAudio());
        assertEquals(3000, MediaPlayManager.getInstance().Duration());
        // Releasing the player has to clear the playing state, or a later preview would see a
        // stale true.
        MediaPlayManager.getInstance().releasPlay();
        assertFalse(MediaPlayManager.getInstance().isPlayAudio());
    }

    /** A box file whose name holds '&' is downloaded whole, not cut at that character. */
    @Test
    public void downloadsAFileWhoseNameHoldsAnAmpersand() throws Exception {
        ServerMediaListActivity media = openMediaCentre();
        RecyclerView files = media.findViewById(R.id.server_audio_file_list);

        File local = new File(FfmpegFilePathConfig.MIX_Others_Path, "Tom & Jerry.mp3");
        emptyLocalAudio(local);
        local.getParentFile().mkdirs();
        // The file is written locally so it can be uploaded, which gives the box a third file
        // whose name holds '&'.
        Files.write(local.toPath(), "ID3-cartoon".getBytes(StandardCharsets.UTF_8));
        upload(media, local);
        // The box's two original files plus this upload make three rows.
        assertTrue(pumpUntil(() -> files.getAdapter().getItemCount() == 3));
        // With the local copy removed, exists() further down proves the download rather than the
        // write above.
        assertTrue(local.delete());

        // Row 2, the third row, is where this test expects the new file to be listed.
        click(row(files, 2).findViewById(R.id.item_server_audio_file_dowmload));
        assertTrue(pumpUntil(local::exists));
        assertEquals("ID3-cartoon", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    /** Opens the media centre from the Mine tab, with the box's two files listed. */
    private ServerMediaListActivity openMediaCentre() throws InterruptedException {
        MainActivity activity = startConnected();
        // Tab index 3 is where the Mine fragment is found.
        openTab(activity, 3);
        click(fragmentView(activity, MineFragment.class).findViewById(R.id.mine_media_center_ll));
        ServerMediaListActivity media = startedActivity(activity, ServerMediaListActivity.class);
        RecyclerView files = media.findViewById(R.id.server_audio_file_list);
        // The box serves two files to start with, and each test's row positions count from this
        // list.
        assertTrue(pumpUntil(() -> files.getAdapter().getItemCount() == 2));
        return media;
    }

    /** Empties the folder of local audio that holds {@code local}: this test's local audio only. */
    private static void emptyLocalAudio(File local) {
        // listFiles() returns null when the folder does not exist yet, as on a first run, and the
        // loop then runs zero times.
        File[] earlier = local.getParentFile().listFiles();
        for (File file : earlier == null ? new File[0] : earlier) {
            // Delete results are ignored; a file that cannot be removed would show up later as an
            // extra row and fail the picker's count of one.
            file.delete();
        }
    }

    /** Taps Upload and picks {@code local}, the one file of the local list, and hands it back to the media centre. */
    private void upload(ServerMediaListActivity media, File local) throws InterruptedException {
        click(word(media.getWindow().getDecorView(), "Upload"));
        // Upload starts the picker for a result; the test waits until Robolectric has recorded
        // that start before reading it.
        assertTrue(pumpUntil(() -> Shadows.shadowOf(media).peekNextStartedActivityForResult() != null));
        Intent pick = Shadows.shadowOf(media).getNextStartedActivityForResult().intent;
        LocalMediaListActivity localList = Robolectric.buildActivity(LocalMediaListActivity.class, pick).setup().get();
        // Gives the picker time to scan its folders before a category is opened.
        pump(500);
        // The Others category is opened because it lists the folder that local lives in.
        click(localList.findViewById(R.id.local_media_others));
        RecyclerView others = localList.findViewById(R.id.audio_file_others_list);
        // Exactly one row is expected, which holds because the folder was emptied and then given
        // this one file.
        assertEquals(1, others.getAdapter().getItemCount());
        click(row(others, 0));
        // Choosing a row finishes the picker at once, with the file's path in the result intent.
        assertTrue(localList.isFinishing());
        Intent chosen = Shadows.shadowOf(localList).getResultIntent();
        assertEquals(local.getAbsolutePath(), chosen.getStringExtra("localPath"));
        // Feeding the same request intent back with RESULT_OK lets the centre's result handling
        // run and start the upload.
        Shadows.shadowOf(media).receiveResult(pick, Activity.RESULT_OK, chosen);
    }
}
