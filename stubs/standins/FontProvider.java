package standins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a font provider app. It answers a "query = ?" query with a row for each font in
 * its table whose name matches the argument, giving the projection's columns that it knows.
 */
public class FontProvider extends ContentProvider {

    public static final String AUTHORITY = "standins.fonts";
    private static final List<String> COLUMNS = Arrays.asList("_id", "name", "file_id", "result_code");
    private static final Object[][] FONTS = {
            {1L, "Plain Sans", 101, 0},
            {2L, "Plain Serif", 102, 0},
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] font : FONTS) {
            if (font[1].equals(selectionArgs[0])) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int column = COLUMNS.indexOf(projection[i]);
                    row[i] = column < 0 ? null : font[column];
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
