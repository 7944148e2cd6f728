/*
 * Writes messages to the Android log under a tag taken from a class's simple name, dropping any
 * message that AppUtils.isNullOrEmpty treats as missing.
 */
package com.mivino.util;

import android.util.Log;

public class TagLogger {

    private String tag;

    public TagLogger(Class clazz) {
        this.tag = clazz.getSimpleName();
        // Names longer than 23 characters are cut to their first 22.
        if (tag.length() > 23) {
            tag = tag.substring(0, 22);
        }
    }

    public void logException(Exception ex) {
        this.println(this.tag, Log.ERROR, null, ex.getMessage());
    }

    public void logError(String error) {
        this.println(this.tag, Log.ERROR, null, error);
    }

    public void println(String tag, int level, Throwable e, String msg) {
        if (AppUtils.isNullOrEmpty(msg)) {
            return;
        }
        if (e == null) {
            android.util.Log.println(level, tag, msg);
        } else {
            android.util.Log.println(level, tag, msg + '\n' + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * The tag argument is only a prefix inside the message; the entry is logged under the logger's
     * own tag.
     */
    public void logErrorWithDetail(String tag, String msg) {
        this.println(this.tag, android.util.Log.ERROR, null, tag + " : " + msg);
    }
}
