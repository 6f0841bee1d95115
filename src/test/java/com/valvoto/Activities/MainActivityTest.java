/*
 * Plays chapter 4 level 1 through MainActivity with wrong, blank and near-miss guesses. It checks
 * the toast, whether the activity finishes and what is written to prefs, and that a repeated
 * correct guess does not raise the chapter score a second time.
 */
package com.valvoto.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoto.ghiceste.melodia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call starts a fresh activity for chapter 4 level 1 and clicks Check once; all of these
     * activities share the app's "prefs" file.
     */
    private static MainActivity guess(String title) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("chapter", 4).putExtra("level", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.etGuess)).setText(title);
        activity.findViewById(R.id.btnCheck).performClick();
        return activity;
    }

    @Test
    public void guessingTheTitleMarksTheLevelDoneOnce() {
        MainActivity activity = guess("strada vorbeste");
        // The stored "\N" markers appear here as real line breaks.
        assertEquals("DIN BLOCUL MEU SE VEDE TOT\nSCRIU VERSURI CAND NU POT",
                ((TextView) activity.findViewById(R.id.tvLyrics)).getText().toString());
        SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        assertEquals(activity.getString(R.string.wrong_guess), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A rejected guess writes nothing.
        assertTrue(prefs.getAll().isEmpty());

        // A whitespace-only guess is trimmed to empty and refused before any scoring.
        guess("  ");
        assertEquals(activity.getString(R.string.empty_guess), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getAll().isEmpty());

        // Trimmed and upper-cased to "BLOCUL MAU", one letter off "BLOCUL MEU", the guess still
        // scores at least 0.9 and is accepted.
        assertTrue(guess(" blocul mau ").isFinishing());
        assertEquals("Corect! MC CARTIER - BLOCUL MEU", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("level4-1", false));
        assertEquals(1, prefs.getInt("chapter4", 0));
        // level4-1 is already true, so the chapter count stays at 1.
        guess("Blocul meu");
        assertEquals(1, prefs.getInt("chapter4", 0));
    }
}
