package data;

import android.content.Context;

/**
 * The app's context, which the app sets at its start.
 */
public class ContextHolder {

    /**
     * Null until the app sets it; anything that reads it earlier gets null.
     */
    public static Context appContext;
}
