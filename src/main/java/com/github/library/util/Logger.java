/*
 * Wraps android.util.Log with a tag taken from a class's simple name. Debug lines are written only
 * while Config.DEBUG is true, and blank messages are dropped.
 */
package com.github.library.util;

import android.util.Log;

import com.github.library.Config;

public class Logger {
    private String tag = "Rest-Client";

    public Logger(Class claz) {
        tag = claz.getSimpleName();
        // Names longer than 23 characters are cut to their first 22, so a 25-character name keeps
        // 22.
        if (tag.length() > 23) {
            tag = tag.substring(0, 22);
        }
    }

    private void printLog(String tag, int priority, Throwable t, String message) {
        // Null, empty or "null" messages are not logged, so logException on an exception with no
        // message writes nothing.
        if (!HttpUtils.isNullOrEmpty(message)) {
            if (t == null) {
                Log.println(priority, tag, message);
            } else {
                Log.println(priority, tag, message + '\n' + Log.getStackTraceString(t));
            }
        }
    }

    public void logException(Exception exp) {
        printLog(tag, Log.ERROR, null, exp.getMessage());
    }

    public void logDebug(String msg) {
        if (Config.DEBUG)
            printLog(tag, Log.DEBUG, null, msg);
    }

    public void logErrorWithException(String msg, Exception exp) {
        printLog(tag, Log.ERROR, null, msg + " : " + exp.getMessage());
    }

    public void logError(String key, String val) {
        printLog(tag, Log.ERROR, null, key + " : " + val);
    }
}
