/*
 * Saves a string to a path as UTF-8, creating missing parent folders and replacing any old
 * content, and reads a whole file back in a chosen charset. Neither method throws: write errors
 * are only printed and read errors give "".
 */
package com.fenrinia.xc9000ua.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a whole text file.
 */
public class FileUtil {

    public static void WriteAllTxt(String path, String text) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the file can't be read.
     */
    public static String ReadAllText(String path, String charset) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length and filled in a loop, because one read may
            // return fewer bytes; if the stream ends early, only the off bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // "UTF8" in any letter case becomes "UTF-8"; an unknown charset name throws
            // UnsupportedEncodingException, which is an IOException, so the result is "".
            return new String(data, 0, off, "UTF8".equalsIgnoreCase(charset) ? "UTF-8" : charset);
        } catch (IOException e) {
            return "";
        }
    }
}
