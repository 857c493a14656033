/*
 * String.valueOf turns a null message into the text "null" before it reaches Log.e.
 */
package org.talvalio.solit.util;

import android.util.Log;

/**
 * Writes to Android's log, tagged with the calling class's name.
 */
public class Logger {
    public static void e(Class clazz, String message) {
        Log.e(clazz.getSimpleName(), String.valueOf(message));
    }
}
