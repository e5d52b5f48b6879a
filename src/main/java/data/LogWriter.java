/*
 * Writes a message and its throwable at error level under the given tag.
 */
package data;

import android.util.Log;

public class LogWriter {

    public static void write(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
