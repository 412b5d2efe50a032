/*
 * Draws strokes on CanvasView by dispatching touch events, then renders the view into a fresh
 * bitmap and checks pixel colours. Native graphics mode is needed so the drawing produces real
 * pixels. Touches go through EditSuitStickerTest.touch, which stamps each event with the current
 * uptime.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// A finger stroke on CanvasView, read back from what it draws.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {

    @Test
    public void strokeIsBakedInStrokeColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CanvasView view = new CanvasView(activity, (AttributeSet) null);
        view.layout(0, 0, 100, 100);
        view.setPicture(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // A colour resource id is passed, not a colour value; the checks below resolve the same id
        // to compare pixels.
        view.setStrokeColor(R.color.blue);
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_DOWN, 10, 50);
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        // The moves at height 50 cover x 10 to 90, so the samples at x 30 and 60 lie on the stroke
        // while y 80 lies off it.
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_MOVE, 90, 50);
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_UP, 90, 50);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        int blue = activity.getResources().getColor(R.color.blue);
        assertEquals(blue, out.getPixel(30, 50));
        assertEquals(blue, out.getPixel(60, 50));
        assertNotEquals(blue, out.getPixel(30, 80));

        // Clearing drops the baked stroke too.
        view.clearCanvas();
        // The output bitmap is wiped first so the check reads only what the cleared view draws,
        // not blue left from the earlier draw.
        out.eraseColor(0);
        view.draw(new Canvas(out));
        assertNotEquals(blue, out.getPixel(30, 50));
    }

    @Test
    public void viewMadeFromABitmapDrawsStrokes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 200 x 200 bitmap given to the constructor differs from the 100 x 100 picture set
        // next; the stroke is still checked at the view's laid-out 100 x 100 size.
        CanvasView view = new CanvasView(activity, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 100, 100);
        view.setPicture(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_DOWN, 10, 50);
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_MOVE, 90, 50);
        EditSuitStickerTest.touch(view, MotionEvent.ACTION_UP, 90, 50);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // No stroke colour is set here, so the stroke at mid-height is expected in the white
        // colour resource.
        assertEquals(activity.getResources().getColor(R.color.white), out.getPixel(50, 50));
    }
}
