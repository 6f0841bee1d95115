/*
 * Checks one chapter row end to end: its label shows the score stored under "chapter"+number
 * against the chapter's song count, the score is read again when the activity resumes, the row's
 * bar shows it as a percentage, and a click on the row opens LevelsActivity for that chapter.
 */
package com.valvoto.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvoto.ghiceste.melodia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChaptersActivityTest {

    @Test
    public void rowShowsStoredScoreAndOpensItsChapter() {
        ActivityController<ChaptersActivity> controller = Robolectric.buildActivity(ChaptersActivity.class);
        ChaptersActivity activity = controller.get();
        // The instance is taken before setup, so the same object is kept through the later pause
        // and resume.
        controller.setup();
        GridView grid = activity.findViewById(R.id.gridview);
        ViewGroup row = (ViewGroup) grid.getChildAt(0);// first row is chapter 6, "Anii: 2010 - 2015"
        assertEquals("Anii: 2010 - 2015     0 / 2", ((TextView) row.getChildAt(0)).getText().toString());

        // This is the same key that MainActivity increments after a first correct guess.
        activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("chapter6", 1).commit();
        controller.pause().resume();
        // Idling the main looper lets the grid rebuild its rows before the first child is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        row = (ViewGroup) grid.getChildAt(0);
        assertEquals("Anii: 2010 - 2015     1 / 2", ((TextView) row.getChildAt(0)).getText().toString());
        ProgressBar bar = (ProgressBar) row.getChildAt(1);
        // One of two levels done gives 50.
        assertEquals(50, bar.getProgress());
        ProgressBar horizontal = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A max height equal to a horizontal-style bar's max height shows that the row uses that
        // style.
        assertEquals(horizontal.getMaxHeight(), bar.getMaxHeight());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        // The chapter is passed 1-based, as the number in the prefs key, not as the grid position
        // 0.
        assertEquals(6, next.getIntExtra("chapter", 0));
    }
}
