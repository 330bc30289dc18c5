/*
 * Shared constants for the clip views, with a helper that makes the cache directories.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import java.io.File;

public class ConstVar {
	private static final String TAG = "ConstVar";
	public final static int FILE_SIZE = 100;
	public static final int ScaleToPxUnit = 10;
	public static final String CACHE_AUDIO_DIR_PATH = "sdcard/com.fenrinia/cacheAudio/";
	public static final String CACHE_DIR_PATH =       "sdcard/com.fenrinia/cache/";

	/**
	 * Creates the general and audio cache directories, with any missing parents, if they do not
	 * exist yet.
	 */
	public static void checkDir(){
		File file = new File(CACHE_DIR_PATH);
		if(!file.exists()){
			file.mkdirs();
		}

		file = new File(CACHE_AUDIO_DIR_PATH);
		if(!file.exists()){
			file.mkdirs();
		}

	}
}
