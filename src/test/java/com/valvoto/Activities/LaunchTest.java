/*
 * Resolves the launcher intent from the manifest, starts whatever activity it names with that
 * intent, and requires a non-empty grid. It then prints the screen's title and the first text of
 * each row for a person to read, with no assertion on their content.
 */
package com.valvoto.Activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valvoto.ghiceste.melodia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher would and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheChapters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launch intent", launch);
        // The class is looked up by name, so the test follows the manifest instead of a fixed
        // activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        assertTrue(grid.getChildCount() > 0);
        // This throws if the launched screen has no tvChapters view.
        System.out.println(screen.getClass().getSimpleName() + ": " + ((TextView) screen.findViewById(R.id.tvChapters)).getText());
        for (int i = 0; i < grid.getChildCount(); i++)
            System.out.println(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getText());
    }
}
