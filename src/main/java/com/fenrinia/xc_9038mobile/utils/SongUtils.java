/*
 * Collects audio files as Song objects in two ways: by walking a directory tree on disk, or by
 * querying the system MediaStore; both keep only names ending in wav or mp3. Both write their
 * result into the public static list field and return that same list, so a later call of either
 * replaces what the field held from an earlier one. A helper formats millisecond durations as
 * minutes and seconds for display.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.fenrinia.xc_9038mobile.api.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SongUtils {
    private static String TAG = "SongUtils";

    /**
     * Shared result of the last scan; song holds only the last Song built by the directory walk.
     */
    public static List<Song> list;
    public static Song song;
    private static Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static String[] projection = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA};
    private static String selection = MediaStore.Audio.Media.MIME_TYPE + " in ('audio/mpeg','audio/x-ms-wma') and " + MediaStore.Audio.Media.IS_MUSIC + ">0 ";
    private static String sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY;//根据标题排序

    /**
     * Returns an empty list when path is null, missing or not a directory, and also when listFiles
     * returns null.
     */
    public static List<Song> eachAllMedias(File path) {
        list = new ArrayList<>();
        if (path != null && path.exists() && path.isDirectory()) {

            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // 递归调用会重置list，先保存已找到的结果再合并
                        List<Song> found = list;
                        // Example: if listFiles yields a.mp3 before folder sub holding b.mp3, list
                        // is [a], found keeps [a], the call for sub sets list to [b], and the
                        // merge leaves list as [a, b].
                        eachAllMedias(file);
                        found.addAll(list);
                        list = found;
                    } else {
                        // FileUtis.isVideoOrAudio must accept the file first; the suffix test
                        // below then narrows it further.
                        if (file.exists() && file.canRead() && FileUtis.isVideoOrAudio(file)) {
                            // The suffix test is case-sensitive and has no dot, so "song.MP3" is
                            // skipped while any name ending in those letters passes.
                            if (file.getName().endsWith("wav") || file.getName().endsWith("mp3")) {
                                song = new Song();
                                song.setPath(file.getAbsolutePath());
                                song.setSong(file.getName());
                                song.setSize(file.length());
                                // Only path, name, size and duration are filled in for each match.
                                song.setS_duration(FileUtis.getAudioFileVoiceTime(file.getAbsolutePath()));
                                list.add(song);
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, TAG + "files ========== nul");
            }
        } else {
            Log.d(TAG, TAG + "files =222222222222========= nul");
        }
        return list;
    }


    /**
     * 显示时间的方法
     *
     * @param duration
     * @return
     */
    public static String formatTime(int duration) {
        // Milliseconds to whole seconds, truncating; e.g. 125999 becomes 125.
        duration /= 1000;        //获得总的秒
        int second = duration % 60;    //获得秒
        // Pads single-digit seconds: 125 s gives 2 and 5, so "2:05"; minutes are never split into
        // hours, so 3725000 ms gives "62:05".
        if (second < 10)
            return (duration / 60) + ":0" + second; //说明秒位数为1位，比如2，3
        return (duration / 60) + ":" + second;  //说明秒为2位，秒的时间正常时间
    }


    /**
     * Queries MediaStore for rows flagged as music, sorted by title key, and keeps only display
     * names ending in wav or mp3; a null cursor yields an empty list.
     */
    public static List<Song> getmusic(Context context) {
        list = new ArrayList<Song>();
        String[] mAudioColums = {MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.DATA, MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.AudioColumns.TITLE};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mAudioColums, MediaStore.Audio.AudioColumns.IS_MUSIC + "!=0", null,
                MediaStore.Audio.AudioColumns.TITLE_KEY);

        while (cursor != null && cursor.moveToNext()) {
            String album_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            String artist_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            long artist_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
            long audio_duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            String audio_path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            String audio_filename = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
            String audio_title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));

            // Same case-sensitive suffix test as the directory walk; only name, duration and path
            // reach the Song.
            if (audio_filename.endsWith("wav") || audio_filename.endsWith("mp3")) {
                Song model = new Song();

                model.setSong(audio_filename);
                model.setDuration(audio_duration);
                model.setPath(audio_path);

                list.add(model);
            }
        }
        // Closes the cursor once all rows are read.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
