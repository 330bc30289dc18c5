/*
 * Robolectric checks of FileUtils in the app's external files area. The first test checks where
 * the folder helpers point. The second writes a small JSON text, reads it back, copies it with
 * progress reports, totals the folder size, formats sizes and then deletes the folder.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A plain Application keeps the app's own Application class from running in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Test
    public void appDirectoriesLieInTheAppsExternalFilesArea() {
        Context context = RuntimeEnvironment.getApplication();
        File files = FileUtils.getExternalFilesDir(context);
        assertEquals(context.getExternalFilesDir(null), files);
        assertEquals(new File(files, "crashLog"), FileUtils.getExternalFilesDir(context, "crashLog"));
        // Asking for the sub-folder also creates it.
        assertTrue(FileUtils.getExternalFilesDir(context, "crashLog").isDirectory());
        assertEquals(new File(files, "Download").getAbsolutePath(), FileUtils.getExternalDownloadDirPath(context));
        assertEquals(new File(files, "Documents").getAbsolutePath(), FileUtils.getExternalDocDirPath(context));
        assertEquals(context.getExternalCacheDir(), FileUtils.getExternalCacheDir(context));
    }

    @Test
    public void writeReadCopySizeAndDelete() {
        Context context = RuntimeEnvironment.getApplication();
        String dir = FileUtils.getExternalDownloadDirPath(context) + "/firmware/XC-1";
        String path = dir + "/record.txt";
        // The nested folders do not exist yet, so the write has to create them for the read below
        // to pass.
        FileUtils.writeFileData(path, "{\"v\":\"1.0\"}");
        assertEquals("{\"v\":\"1.0\"}", FileUtils.readAllText(path, "utf-8"));
        // A missing file reads as null.
        assertNull(FileUtils.readAllText(dir + "/missing.txt", "utf-8"));

        List<Integer> progress = new ArrayList<>();
        FileUtils.fileCopy(path, dir + "/copy/record.txt", (p, finish, total) -> progress.add(p));
        // The last progress report is 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // The text is 11 bytes, and the original plus the copy in the sub-folder give 22, so the
        // size is counted recursively.
        assertEquals(22, FileUtils.getAutoFileOrFilesSize(dir));
        assertEquals("22B", FileUtils.formatFileSize(22));
        // 1536 / 1024 = 1.5, shown with two decimals; 22 is below 1024 and stays in bytes.
        assertEquals("1.50KB", FileUtils.formatFileSize(1536));

        // delFile removes a folder that still holds files and a sub-folder.
        assertTrue(FileUtils.delFile(dir));
        assertFalse(new File(dir).exists());
        // A missing folder has size 0.
        assertEquals(0, FileUtils.getAutoFileOrFilesSize(dir));
    }
}
