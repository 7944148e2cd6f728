/*
 * Writes error-level log lines tagged with the simple name of the given class.
 */
package com.beltanor.recyclerlibrary.utils;

import android.util.Log;

public class LogHelper {
    private String tag;

    public LogHelper(Class clazz) {
        tag = clazz.getSimpleName();
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
