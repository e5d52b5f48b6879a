/*
 * Runs content provider queries by uri, projection and selection arguments, and closes.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {

    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
