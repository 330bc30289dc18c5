/*
 * Builds, once and at class load, absolute storage paths under the app's external files directory
 * for audio mixing, cached and copied audio, pictures and update downloads, and holds a few
 * mutable values shared across the mix code. Every path comes from getFilePath, which reads
 * GlobalApplication.getContext(), so this class must not be touched before
 * GlobalApplication.initSdk has stored the context. Paths are never rebuilt afterwards. Static
 * fields initialise top to bottom, so a field built from another, such as UPDATE_Path from
 * UPDATE_Path_Root, must stay below it.
 */
package com.fenrinia.xc_9038mobile.ffmpeg;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

public class FfmpegFilePathConfig {
    /**
     * getFilePath returns no trailing slash, so each suffix starts with "/" and ends with "/" to
     * let file names be appended directly.
     */
    public static final String MIX_Built_In_Path = getFilePath() + "/spon/tones/";
    public static final String MIX_Root_Path = getFilePath() + "/spon/mix/";
    public static final String MIX_Root_Temp_Path = getFilePath() + "/spon/mixtemp/";
    public static final String MIX_Temporary_Path = getFilePath() + "/spon/temporary/";
    public static final String MIX_Cache_Path = getFilePath() + "/spon/cache/";
    public static final String MIX_Copy_Path = getFilePath() + "/spon/copy/";
    public static final String MIX_Others_Path = getFilePath() + "/spon/others/";
    public static final String MIX_Temporary_VOLUME_Path = getFilePath() + "/spon/temporaryvolume/";
    public static final String MIX_Pic_Path = getFilePath() + "/spon/picture/";
    public static final String UPDATE_Path_Root = getFilePath() + "/spon/";
    /**
     * Gives "<external files dir>/spon/update/"; the suffix needs no leading slash because
     * UPDATE_Path_Root already ends with one.
     */
    public static final String UPDATE_Path = UPDATE_Path_Root + "update/";
    public static final String UPDATE_DownloadPath = UPDATE_Path_Root + "updatetemp/";
    public static final String MIX_Temporary_File1 = MIX_Temporary_Path + "output1.mp3";
    public static final String MIX_Temporary_File2 = MIX_Temporary_Path + "output2.mp3";
    public static final String MIX_Temporary_File3 = MIX_Temporary_Path + "output3.mp3";
    public static final String MIX_Temporary_File4 = MIX_Temporary_Path + "output4.mp3";
    public static final String MIX_Temporary_File5 = MIX_Temporary_Path + "output5.mp3";

    public static final String MIX_Temporary_File6 = MIX_Temporary_Path + "output6.mp3";
    public static final String MIX_Temporary_File7 = MIX_Temporary_Path + "output7.mp3";
    public static final String MIX_Copy_VolumeChange_File1 = MIX_Copy_Path + "outvol1.mp3";
    public static final String MIX_Copy_VolumeChange_File2 = MIX_Copy_Path + "outvol2.mp3";
    public static final String MIX_Copy_VolumeChange_File3 = MIX_Copy_Path + "outvol3.mp3";
    public static final String MIX_Copy_VolumeChange_File4 = MIX_Copy_Path + "outvol4.mp3";
    public static final String MIX_Copy_VolumeChange_File5 = MIX_Copy_Path + "outvol5.mp3";
    public static final String MIX_Cache_File1 = MIX_Cache_Path + "outputcache1.mp3";
    public static final String MIX_Cache_File2 = MIX_Cache_Path + "outputcache2.mp3";
    public static final String MIX_Cache_File3 = MIX_Cache_Path + "outputcache3.mp3";
    public static final String MIX_Cache_File4 = MIX_Cache_Path + "outputcache4.mp3";
    public static final String MIX_Cache_File5 = MIX_Cache_Path + "outputcache5.mp3";

    public static final String MIX_COPY_Cache_File1 = MIX_Cache_Path + "copyoutputcache1.mp3";
    public static final String MIX_COPY_Cache_File2 = MIX_Cache_Path + "copyoutputcache2.mp3";
    public static final String MIX_COPY_Cache_File3 = MIX_Cache_Path + "copyoutputcache3.mp3";
    public static final String MIX_COPY_Cache_File4 = MIX_Cache_Path + "copyoutputcache4.mp3";
    /**
     * Not final and starts as the bare copy directory with no file name, so code can reassign it
     * at run time.
     */
    public static String MIX_Cache_Copy_File1 = MIX_Copy_Path;

    public static final String MIX_Cache_TTS_File1 = MIX_Cache_Path + "outputcachetts1.mp3";
    /**
     * A bare file name, not a path; it must be joined to a directory before use.
     */
    public static final String MIX_Cache_TTS_File_Name = "temptts.mp3";
    /**
     * Same base name as MIX_Temporary_File4 in the same directory but a .wav extension, so the two
     * do not overwrite each other.
     */
    public static final String MIX_Temporary_FileWave = MIX_Temporary_Path + "output4.wav";
    public static final String MIX_Temporary_Volume_File1 = MIX_Temporary_VOLUME_Path + "volumeoutput1.mp3";
    public static final String MIX_Pic_Temporary_File1 = MIX_Pic_Path + "output1.png";
    public static final String MIX_Pic_Temporary_File2 = MIX_Pic_Path + "output2.png";
    public static final String MIX_Pic_Temporary_File3 = MIX_Pic_Path + "output3.png";
    public static final String MIX_Pic_Temporary_File4 = MIX_Pic_Path + "output4.png";
    public static final String MIX_Pic_Temporary_File5 = MIX_Pic_Path + "output5.png";
    /**
     * Audio role codes 0 to 3; FFM_MAX_FILE equals the number of roles.
     */
    public static final int FFM_AUDIO_TYPE_MAIN = 0;
    public static final int FFM_AUDIO_TYPE_BG = 1;
    public static final int FFM_AUDIO_TYPE_HEAD = 2;
    public static final int FFM_AUDIO_TYPE_TAIL = 3;
    public static final int FFM_MAX_FILE = 4;
    /**
     * Not final, so this file name, the state value below and the volume are shared process-wide
     * and any caller may change them.
     */
    public static String MIXED_File_NAME = "";
    public static int Ffm_state = 0;
    //自定义设置音量值
    public static double FFM_EBU_VOLUME = -16.0;

    /**
     * Resolved through FileUtils with the application context, so the result depends on
     * GlobalApplication having been initialised.
     */
    private static String getFilePath() {
        return FileUtils.getExternalFilesDir(GlobalApplication.getContext()).getAbsolutePath();

    }
}
