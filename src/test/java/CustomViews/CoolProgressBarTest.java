/*
 * Drives a CoolProgressBar hosted in a Robolectric activity: progress is set and read back, the
 * view is laid out at 500 by 40, and then the bar and cap rectangles and the colors actually drawn
 * are checked.
 */
package CustomViews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric rasterise the canvas, so getPixel returns the drawn
 * colors instead of blank pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoolProgressBarTest {

    @Test
    public void progressIsClampedAndPlacesBarAndCap() {
        CoolProgressBar bar = new CoolProgressBar(Robolectric.buildActivity(Activity.class).setup().get());
        // Progress is clamped to the range 8 to 100, so 3 reads back as 8 and 150 reads back as
        // 100.
        bar.setProgress(3);
        assertEquals(8, bar.getProgress());
        bar.setProgress(150);
        assertEquals(100, bar.getProgress());

        // The rectangles are checked only after layout gives the view a width; at 50 the bar ends
        // at 237 and the cap spans 235 to 248, so the cap overlaps the bar's end by 2 px.
        bar.layout(0, 0, 500, 40);
        bar.setProgress(50);
        assertEquals(237, bar.rectBar.right);
        assertEquals(235, bar.rectCap.left);
        assertEquals(248, bar.rectCap.right);

        Bitmap bitmap = Bitmap.createBitmap(500, 40, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // x 100 lies inside the bar, 240 inside the cap (235 to 248), and 400 past the cap on the
        // background.
        assertEquals(0xFFFB8C00, bitmap.getPixel(100, 20));// bar
        assertEquals(0xFFFFEB3B, bitmap.getPixel(240, 20));// cap
        assertEquals(0xFF37474F, bitmap.getPixel(400, 20));// background
    }
}
