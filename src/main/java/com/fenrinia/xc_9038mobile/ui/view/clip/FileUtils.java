/*
 * Small path helpers built on java.io.File: creating parent directories and looking up file names.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import java.io.File;

public class FileUtils {
	private static final String TAG = "FileUtils";
	/**
	 * Creates only the parent directories of filePath, not the path itself, and only when the path
	 * does not exist.
	 */
	public static void mkDirs(String filePath){
		File file = new File(filePath);
		if(!file.exists()){
			file.getParentFile().mkdirs();
		}
	}

    /**
     * 获取：文件名（文件不存在时返回 null）
     */
    public static String getFileName(String filePath) {
		File file = new File(filePath);
		if (file.exists() && file.isFile()){
			return file.getName();
		} else {
			return null;
		}
    }

	public static String getFileName(String filePath, boolean ext) {
		String fileName = getFileName(filePath);
		// Replaces every dot, not just the extension's: "a.b.mp3" gives "a_b_mp3". A missing file
		// still returns null.
		if(ext){
			if(fileName != null && fileName.contains(".")){
				fileName = fileName.replace(".", "_");
			}

		}
		return fileName;
	}
}
