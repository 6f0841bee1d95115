/*
 * Reads the bundled song database through the DatabaseHandler singleton and checks its counts and
 * the fields of two songs. It also checks that counts still work after the shared handler is
 * closed.
 */
package com.valvoto.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.valvoto.Utils.SongClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void songsComeBackByCategoryAndLevel() {
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(10, db.getCategoriesNumber());
        assertEquals(21, db.getAllSongsNumber());
        assertEquals(21, db.getNumberRows("songs"));
        assertEquals(3, db.getChapterSongsNumber(0));
        assertEquals(2, db.getChapterSongsNumber(9));

        // Category and level are 0-based here, unlike the 1-based intent extras.
        SongClass song = db.getSong(0, 1);
        assertEquals("DRUM SPRE MARE", song.piesa);
        // Line breaks stay as the two characters backslash and N; MainActivity turns them into
        // newlines.
        assertEquals("PE DRUMUL LUNG SPRE MARE\\NSOARELE RASARE", song.versuri);
        assertArrayEquals(new String[] {"GRUPUL ORION", "CORUL NORDIC"}, song.trupeList);
        song = db.getSong(9, 0);
        assertEquals("BLOCK PARTY", song.piesa);
        // trupeString keeps the stored form with its trailing slash, while trupeList holds the
        // separate names.
        assertEquals("LIL CONCRETE/", song.trupeString);
    }

    @Test
    public void countsWorkAgainAfterClose() {
        // getInstance is called again after close, so the next queries have to work on a reopened
        // or new database.
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).close();
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(21, db.getAllSongsNumber());
        assertEquals(21, db.getNumberRows("songs"));
    }
}
