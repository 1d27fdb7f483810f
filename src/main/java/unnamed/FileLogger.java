package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static flags gate logcat output per level. File output also needs fileLogEnabled plus an
 * instance created through getInstance().
 */
public class FileLogger {

    /**
     * {@link Context} used for writing log files.
     */
    public Context context;

    /**
     * maximum number of saved log messages on device storage.
     */
    public static int maxLogCount = 1000;

    /**
     * whether or not debug, verbose and info logs should be put on screen
     */
    public static boolean debugEnabled;

    /**
     * whether or not warn logs should be put on screen
     */
    public static boolean warnEnabled;

    /**
     * whether or not error logs should be put on screen
     */
    public static boolean errorEnabled;

    /**
     * whether or not WTF logs should be put on screen
     */
    public static boolean wtfEnabled;

    /**
     * whether or not performance logs should be measured and put on screen
     */
    public static boolean infoEnabled;

    /**
     * whether or not logs should be saved on device's storage
     */
    public static boolean fileLogEnabled;

    public static String filePrefix = "Clog";
    /**
     * Singleton instance of this class.
     */
    public static FileLogger instance;

    public FileLogger(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that file writes and counter updates from this instance do not interleave. A
     * null context turns file logging off for every caller.
     */
    public final synchronized void writeToFile(final String TAG, final String logMessage) {
        if (context == null) {
            fileLogEnabled = false;
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        String log;
        // Time of day only, with milliseconds, for example 14:03:07:045.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
        log = sdf.format(date);
        SharedPreferences sPref = context.getSharedPreferences("clogpref", Context.MODE_PRIVATE);
        int actual = sPref.getInt("clogCounter", 0);

        try {
            // Each message gets its own file, for example Clog0, and the file is overwritten
            // rather than appended to.
            String filename = filePrefix + actual;
            File fileRef = new File(context.getFilesDir(), filename);
            Writer output = new BufferedWriter(new FileWriter(fileRef, false));
            output.write(log + "; TAG: " + TAG + "; Log message: " + logMessage);
            output.close();
            // counter wraps around after maxLogCount
            if(actual != maxLogCount){
                actual += 1;
            }else{
                actual = 0;
            }
            // commit() writes synchronously. The counter is kept across restarts and only advances
            // after a successful write.
            sPref.edit().putInt("clogCounter", actual).commit();

        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }


    /**
     * Changes log into chunks.
     *
     * @param type    of log (WTF, info, verbose, error), constant from {@link Log} d.
     * @param TAG     log tag
     * @param logText text to log
     * @param prefix  text added to the chunk header
     * @param throwable throwable exception
     */
    public static void logChunked(int type, String TAG, String logText, String prefix, Throwable throwable) {
        // Splits text into 3500-character chunks. For example, 8000 characters gives chunkCount 2
        // and chunks 0 to 2, covering 0-3500, 3500-7000 and 7000-8000.
        if (logText != null && logText.length() > 3500) {
            int chunkCount = logText.length() / 3500;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                StringBuilder builder = new StringBuilder();
                final int actual = i;
                builder.append("chunk ").append(i)
                    .append(" of ").append(chunkCount)
                    .append(prefix == null ? "" : prefix)
                    .append(": ");
                
                int max = 3500 * (i + 1);
                
                // Later chunks start their text on a new line after the header.
                if (actual != 0) {
                    builder.append("\n");
                }
                if (max >= logText.length()) {
                    builder.append(logText.substring(i * 3500));
                } else {
                    builder.append(logText.substring(i * 3500, max));
                }
                
                final String msg = builder.append("\n").toString();
                
                // Every chunk is printed, and written to file, separately, so a long message uses
                // several file slots.
                print(type, TAG, msg, throwable);
            }
        } else {
            // Null text skips chunking, and print renders it as " null".
            print(type, TAG, logText, throwable);
        }
    }


    /**
     * Print log message with TAG
     *
     * @param TAG  a log message tag
     * @param MSG  log message
     * @param type type of log -> error, info, verbose, warn, wtf, 99 for performance
     * @param throwable throwable exceptioon
     * Helper method
     */
    public static void print(int type, String TAG, String MSG, Throwable throwable) {
        // INFO, DEBUG, VERBOSE and unknown types share debugEnabled. Type 99 is the performance
        // level and is gated by infoEnabled.
        switch (type){
            case Log.INFO:
                if(debugEnabled) Log.i(TAG, " " + MSG, throwable);
                break;
            case Log.DEBUG:
                if(debugEnabled) Log.d(TAG, " " + MSG, throwable);
                break;
            case Log.WARN:
                if(warnEnabled) Log.w(TAG, " " + MSG, throwable);
                break;
            case Log.ERROR:
                if(errorEnabled) Log.e(TAG, " " + MSG, throwable);
                break;
            case Log.VERBOSE:
                if(debugEnabled) Log.v(TAG, " " + MSG, throwable);
                break;
            case Log.ASSERT:
                if(wtfEnabled) Log.wtf(TAG, " " + MSG, throwable);
                break;
            case 99:
                if(infoEnabled) Log.i(TAG, " " + MSG, throwable);
                break;
            default:
                if(debugEnabled) Log.v(TAG, " " + MSG, throwable);
        }

        // The file write happens even when the logcat flag for this level is off.
        if (FileLogger.fileLogEnabled && FileLogger.instance != null) {
            instance.writeToFile(TAG, MSG);
        }
    }


    /**
     * The context from the first call is kept, and later calls ignore their argument.
     */
    public static FileLogger getInstance(Context context) {
        if(instance == null) {
            synchronized (FileLogger.class) {
                if(instance == null) instance = new FileLogger(context);
            }
        }
        return instance;
    }

    /**
     * info log message into logcat, check {@link #debugEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void info(String TAG, String MSG){
        // Gated by debugEnabled, not infoEnabled, which only controls performance logging.
        if(debugEnabled) {
            try {
                final int type = Log.INFO;
                logChunked(type, TAG, MSG, null, null);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat, check {@link #debugEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void debug(String TAG, String MSG){
        if(debugEnabled){
            try {
                final int type = Log.DEBUG;
                logChunked(type, TAG, MSG, null, null);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat,
     * check {@link #debugEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void debugWithThrowable(String TAG, String MSG, Throwable throwable){
        if(debugEnabled){
            try {
                final int type = Log.DEBUG;
                logChunked(type, TAG, MSG, null, throwable);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat,
     * string will be separated into more messages
     * check {@link #warnEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void warn(String TAG, String MSG){
        if(warnEnabled){
            try {
                final int type = Log.WARN;
                logChunked(type, TAG, MSG, null, null);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat, check {@link #warnEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     * @param ex exception
     */
    public static void warnWithException(String TAG, String MSG, Exception ex){
        if(warnEnabled){
            try {
                final int type = Log.WARN;
                logChunked(type, TAG, MSG, null, ex);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat, check {@link #errorEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void error(String TAG, String MSG){
        if(errorEnabled) {
            try {
                final int type = Log.ERROR;
                logChunked(type, TAG, MSG, null, null);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat, check {@link #errorEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     * @param ex exception
     */
    public static void errorWithException(String TAG, String MSG, Exception ex){
        if(errorEnabled) {
            try {
                final int type = Log.ERROR;
                logChunked(type, TAG, MSG, null, ex);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * log message into logcat, check {@link #debugEnabled} for log condition
     * @param TAG log tag
     * @param MSG long log message
     */
    public static void verbose(String TAG, String MSG){
        if(debugEnabled) {
            try {
                final int type = Log.VERBOSE;
                logChunked(type, TAG, MSG, null, null);
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }
    }

    /**
     * A single static toggle shared by all callers, so only one measurement can run at a time. A
     * nested call ends the outer one.
     */
    public static boolean performanceRunning = false;
    public static long performanceStart;

    /**
     * Method to logging performance of some function. First call this function starts
     * logging and measuring of performance, second call of this function stops
     * logging and measuring performance and logs it with custom message
     * and logs time in milis
     *
     * @param TAG log tag
     */
    public static void measurePerformance(String TAG){
        if(infoEnabled){
            // Toggles only while infoEnabled is set. Calls made while it is off leave the
            // start/stop pairing unchanged.
            performanceRunning = !performanceRunning;
            if(performanceRunning){
                //performance logging start
                FileLogger.performanceStart = System.currentTimeMillis();
            }else{
                //performance logging end
                final long end = System.currentTimeMillis();
                // 99 routes to the performance case in print().
                final int type = 99;
                if(end > performanceStart){
                    long res = end - performanceStart;
                    if(res > 0L){
                        logChunked(type, TAG, "Performance logging in milis: " + res + "ms.", null, null);
                    }else if (res == 0L){
                        logChunked(Log.WARN, TAG, "Performance logging 1 operation is faster than 1 millisecond", null, null);
                    }else{
                        //negative value, cannot be possible
                        logChunked(Log.ERROR, TAG, "Performance logging failed - negative value", null, null);
                    }
                }else if(end == performanceStart){
                    logChunked(Log.WARN, TAG, "Performance logging 2 operation is faster than 1 millisecond", null, null);
                }else{
                    // end time lies before start time
                    logChunked(Log.ERROR, TAG, "Performance logging failed...negative performance value makes no sense (at least in this universe)", null, null);
                }
            }
        }
    }

    /**
     * Turns logging into file on or off
     * @param enabled turn on/off logging into file
     */
    public void setFileLogEnabled(boolean enabled){
        // Sets a static flag, so it affects every caller, not just this instance.
        fileLogEnabled = enabled;
    }

    /**
     * Leaves fileLogEnabled unchanged.
     */
    public void setAllEnabled(boolean enabled){
        debugEnabled = enabled;
        infoEnabled = enabled;
        warnEnabled = enabled;
        errorEnabled = enabled;
        wtfEnabled = enabled;
    }
}
