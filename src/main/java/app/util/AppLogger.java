/*
 * Writes messages to the Android log under a tag taken from the class simple name. Every public
 * method passes through printLog, which drops empty or null messages and appends a stack trace
 * only when a Throwable is given. The methods shown always pass null for it, so only the message
 * is written.
 */
package app.util;

import Tools.AppUtils;

import android.util.Log;

public class AppLogger {
    private String tag;

    public AppLogger(Class clazz) {
        tag = clazz.getSimpleName();
        // Names longer than 23 characters are cut to their first 22, so a 30-character name
        // becomes 22 characters, while a 23-character name is kept whole.
        if (tag.length() > 23)
            tag = tag.substring(0, 22);
    }

    public void logError(Exception ex) {
        // ex.getMessage can be null, and printLog then writes nothing.
        printLog(tag, Log.ERROR, null, ex.getMessage());
    }

    public void logInfo(String message) {
        printLog(tag, Log.INFO, null, message);
    }

    //region log methods
    public void printLog(String tag, int priority, Throwable tr, String msg) {
        if (!AppUtils.isEmptyOrNull(msg)) {
            if (tr == null)
                Log.println(priority, tag, msg);
            else
                Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    /**
     * Here the tag parameter is only a message prefix; the output reads "prefix : message" under
     * the class tag.
     */
    public void logError(String tag, Exception ex) {
        printLog(this.tag, Log.ERROR, null, tag + " : " + ex.getMessage());
    }

    public void logError(String tag, String message) {
        printLog(this.tag, Log.ERROR, null, tag + " : " + message);
    }

    public void logError(String message) {
        printLog(this.tag, Log.ERROR, null, message);
    }
    //endregion
}
