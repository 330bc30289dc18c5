/*
 * Writes log lines to logcat with a shared tag prefix. When saving is enabled, it also queues each
 * formatted line to a background HandlerThread that appends it to one text file per day under
 * logPath. Nothing is logged unless setIsOpen(true) was called. File output also needs
 * setIsSave(true) and setSavePath, and the writer thread is created by the first file write that
 * finds both set. All configuration lives in unsynchronized static fields shared by every caller.
 * On the first write of each new day, the writer also trims the log directory to its last
 * MAX_LOGFILE entries in name order.
 */
package com.fenrinia.lib_common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class LogUtils {
  /**
   * Prepended to every tag, so filtering logcat by this mark catches all output from this class.
   */
  private static String SPECIAL_MARK = "[NCT]";

  /**
   * Minimum level emitted. At DEBUG every level passes the checks in d, i, w and e, and no setter
   * here changes it.
   */
  private static int log_priority = Log.DEBUG;
  private static boolean isOpen;
  private static boolean isSave;
  private static String logPath;
  private static Handler myhandle;
  private static String curSysTimeStr;

  static{
    // At class load isSave is still false, so this call returns without creating anything. The
    // handler is made later from log2File.
    createHandler();
  }

  /**
   * 1024 * 1024 * 10 = 10,485,760 bytes. A day's file at or above this size is emptied by the next
   * write, not rotated.
   */
  private static final int MAX_FILE_SIZE = 1024 * 1024 * 10;
  /**
   * Number of directory entries kept when the log directory is pruned.
   */
  private static final int MAX_LOGFILE = 6;

  /**
   * Returns the absolute path logPath/log_yyyy-MM-dd.txt for the current date. curSysTimeStr
   * caches the last date seen, so the directory check and pruning run only on the first call of
   * each date. This method is called only from the handler's callback, so it runs on the single
   * writer thread.
   */
  private static String getLogFileName() {
    CharSequence format = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis());
    if(!format.equals(curSysTimeStr)){
      curSysTimeStr = format.toString();
      File myLogFile = new File(logPath);
      if (!myLogFile.exists()) {
        myLogFile.mkdirs();
      }
      File[] files = myLogFile.listFiles();
      // Pruning runs only when there are more than MAX_LOGFILE entries. With 8 entries, the sort
      // puts directories first and then files by name, and the loop deletes the first 2. Because
      // the dates are zero-padded, name order puts the oldest log files first.
      if(files != null && files.length > MAX_LOGFILE){
        Collections.sort(Arrays.asList(files), new Comparator<File>() {
          @Override
          public int compare(File o1, File o2) {
            if(o1.isDirectory() && o2.isFile()){
              return -1;
            }
            if(o1.isFile() && o2.isDirectory()){
              return 1;
            }
            return o1.getName().compareTo(o2.getName());
          }
        });

        for(int i = 0; i < (files.length - MAX_LOGFILE); i++){
          //noinspection ResultOfMethodCallIgnored
          files[i].delete();
        }

      }
    }

    File myLogFile = new File(logPath, "log_" + format + ".txt");
    return myLogFile.getAbsolutePath();
  }

  public static void setSpecialMark(String specialMark) {
    SPECIAL_MARK = specialMark;
  }

  public static void setIsOpen(boolean isOpen) {
    LogUtils.isOpen = isOpen;
  }

  public static void setIsSave(boolean isSave) {
    LogUtils.isSave = isSave;
  }

  public static void setSavePath(String path) {
    LogUtils.logPath = path;
  }

  /**
   * Uses an empty tag, so the logcat tag is SPECIAL_MARK alone.
   */
  public static void d(String message) {
    d("", message);
  }

  public static void d(String tag, String message) {
    if (log_priority <= Log.DEBUG) {
      log(tag, message, null, Log.DEBUG);
    }
  }

  public static void i(String tag, String message) {
    if (log_priority <= Log.INFO) {
      log(tag, message, null, Log.INFO);
    }
  }

  public static void w(String tag, String message) {
    if (log_priority <= Log.WARN) {
      log(tag, message, null, Log.WARN);
    }
  }

  public static void e(String tag, String message) {
    e(tag, message, null);
  }

  public static void e(String tag, String message, Throwable tr) {
    if (log_priority <= Log.ERROR) {
      log(tag, message, tr, Log.ERROR);
    }
  }

  /**
   * Sends the message to logcat and builds the file line as mark+tag, " : ", then the message,
   * with a fixed-width level label. Priorities other than the four handled, such as VERBOSE, match
   * no branch and are dropped.
   */
  private static void log(String tag, String message, Throwable tr, int priority) {
    if (!isOpen){
      return;
    }
    tag = SPECIAL_MARK + tag;

    String log;
    if (priority == Log.DEBUG) {
      Log.d(tag, message);
      log = tag + " : " + message;
      log2File(log, " DEBUG ");
    } else if (priority == Log.INFO) {
      Log.i(tag, message);
      log = tag + " : " + message;
      log2File(log, " INFO  ");
    } else if (priority == Log.WARN) {
      Log.w(tag, message);
      log = tag + " : " + message;
      log2File(log, " WARN  ");
    } else if (priority == Log.ERROR) {
      // With a throwable, logcat gets the full stack trace, but the file gets only tr.toString(),
      // which is the class and message.
      if (null != tr) {
        Log.e(tag, message, tr);
        log = tag + " : " + message + "\nerror:" + tr;
        log2File(log, " ERROR ");
      } else {
        Log.e(tag, message);
        log = tag + " : " + message;
        log2File(log, " ERROR ");
      }
    }
  }

  /**
   * Synchronized so two threads logging at once cannot both start a HandlerThread. The myhandle
   * check makes later calls no-ops.
   */
  private static synchronized void createHandler() {
    if(!isSave)
      return;

    if(TextUtils.isEmpty(logPath) || myhandle != null)
      return;

    HandlerThread handlerThread = new HandlerThread("handler_thread_logcat");
    handlerThread.start();

    myhandle = new Handler(handlerThread.getLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        final int MSG_WAHT = 1;
        // Only messages with what == 1 and a payload are written; log2File sends exactly that,
        // with the formatted line as obj.
        if (msg.what != MSG_WAHT || msg.obj == null) {
          return true;
        }

        OutputStreamWriter os = null;
        FileOutputStream fos = null;
        try {
            File myLogFile = new File(getLogFileName());
            // A missing path, or a directory with that name, is deleted where possible, its parent
            // folders are created, and an empty file is made in its place.
            if (!myLogFile.exists() || myLogFile.isDirectory()) {
              //noinspection ResultOfMethodCallIgnored
              myLogFile.delete();
              //noinspection ResultOfMethodCallIgnored
              myLogFile.getParentFile().mkdirs();
              //noinspection ResultOfMethodCallIgnored
              myLogFile.createNewFile();
            }

            if (myLogFile.canWrite()) {
              FileInputStream fin = new FileInputStream(myLogFile);
              boolean isAppend;
              try {
                // available() is used here as the file's current size. Once it reaches
                // MAX_FILE_SIZE, the stream opens without append, so the old contents are
                // discarded and this line starts the file again.
                isAppend = fin.available() < MAX_FILE_SIZE;
              } finally {
                fin.close();
              }
              fos = new FileOutputStream(myLogFile, isAppend);
              os = new OutputStreamWriter(fos, "utf-8");
              os.write(msg.obj.toString());
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // Each flush and close has its own try, so one failure does not skip the rest. The
            // writer is flushed before the byte stream closes, so its buffered characters reach
            // the file.
            if (fos != null) {
              try {
                fos.flush();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }

            if (os != null) {
              try {
                os.flush();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }

            if (fos != null) {
              try {
                fos.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }

            if (os != null) {
              try {
                os.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
         }

        return true;
      }
    });
  }

  /**
   * The line is formatted on the caller's thread as "timestamp pid-tid LEVEL line\n", so the time
   * and ids are those of the logging call. It is then handed to the writer thread, so the caller
   * never waits on file I/O.
   */
  private static void log2File(String msg, String level) {
    if (!isSave){
      return;
    }

    // the handler is only created once saving is enabled and a path is set
    if (myhandle == null) {
      // While no save path is set, createHandler leaves myhandle null and this line is dropped;
      // each later call tries again.
      createHandler();
      if (myhandle == null) {
        return;
      }
    }

    int pid = android.os.Process.myPid();
    int tid = android.os.Process.myTid();
    // A new SimpleDateFormat is made per call, so no instance is shared between calling threads;
    // SimpleDateFormat is not thread-safe.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    StringBuilder builderMsg = new StringBuilder(sdf.format(System.currentTimeMillis()));
    builderMsg.append(" ").append(pid + "-" + tid).append(level).append(msg).append("\n");
    myhandle.sendMessage(Message.obtain(myhandle, 1, builderMsg.toString()));
  }

}
