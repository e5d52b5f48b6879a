/*
 * Checks NotificationParams as a font provider query over a content uri. Robolectric registers a
 * provider under the authority in the first test and none in the second.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class FontQueryTest {

    /**
     * These columns are read back by index below, where 0 is _id and 1 is file_id.
     */
    private static final String[] PROJECTION = {"_id", "file_id", "result_code"};

    @Test
    public void queriesTheFontProvider() {
        Robolectric.setupContentProvider(FontProvider.class, FontProvider.AUTHORITY);
        Uri uri = Uri.parse("content://" + FontProvider.AUTHORITY + "/fonts");
        NotificationParams p = new NotificationParams(RuntimeEnvironment.getApplication(), uri);
        Cursor found = p.queryProvider(uri, PROJECTION, new String[]{"Plain Serif"});
        // Moves to the single matching row, whose _id is 2 and file_id is 102.
        found.moveToFirst();
        assertEquals(1, found.getCount());
        assertEquals(2, found.getLong(0));
        assertEquals(102, found.getInt(1));
        found.close();
        Cursor missing = p.queryProvider(uri, PROJECTION, new String[]{"Missing"});
        assertEquals(0, missing.getCount());
        missing.close();
        p.close();
    }

    @Test
    public void withoutAProviderGivesNoCursor() {
        Uri uri = Uri.parse("content://nobody.fonts/fonts");
        NotificationParams p = new NotificationParams(RuntimeEnvironment.getApplication(), uri);
        // With no provider behind the authority, the query yields null rather than an empty
        // cursor.
        assertNull(p.queryProvider(uri, PROJECTION, new String[]{"Plain Serif"}));
        p.close();
    }
}
