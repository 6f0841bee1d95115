/*
 * Starts LevelsActivity for chapter 4 with level 2 already marked done in prefs and checks each
 * level button's label and background. It then marks level 1 done, resumes, and clicks a level to
 * confirm that MainActivity opens with both numbers.
 */
package com.valvoto.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.valvoto.ghiceste.melodia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

    /**
     * Returns the drawable resource id the background was created from, so done and undone states
     * can be compared by resource.
     */
    private static int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void levelsShowDoneFromPrefsAndOpenTheGame() {
        // Written before launch under the 1-based "level"+chapter+"-"+level key that MainActivity
        // sets on a correct guess.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("level4-2", true).commit();
        ActivityController<LevelsActivity> controller = Robolectric.buildActivity(LevelsActivity.class,
                new Intent().putExtra("chapter", 4));
        LevelsActivity activity = controller.setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // Chapter 4 holds two songs, so there are two buttons.
        assertEquals(2, grid.getChildCount());
        Button first = (Button) grid.getChildAt(0);
        assertEquals("1", first.getText().toString());
        assertEquals(R.drawable.btn_undone, background(first));
        assertEquals(R.drawable.btn_done, background((Button) grid.getChildAt(1)));

        activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("level4-1", true).commit();
        controller.pause().resume();
        // first is the button fetched before the resume, so this holds only if that same object
        // gets the new background.
        assertEquals(R.drawable.btn_done, background(first));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("chapter", 0));
        // The level is passed 1-based; MainActivity subtracts one before it queries the database.
        assertEquals(1, next.getIntExtra("level", 0));
    }
}
