/*
 * Opens EraseActivity on a blue 100 x 100 bitmap placed in the statics it reads. It rubs strokes
 * over the ContainerLayout and measures erasure as the mean row of transparent pixels in the
 * view's bitmap. The tests cover erasing with undo, redo and an offset, moving, scaling and
 * rotating with one and two fingers, and the OK and back paths that hand the bitmap on or clear
 * it. CropJobTest also calls pressOk.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrania.stylemensuites.view.ContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseJobTest {

    static EraseActivity open(boolean condition) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // With true, OK is expected to leave the erased bitmap in EditImageActivity.filteredImage,
        // as the last test checks.
        EditImageActivity.condition = condition;
        EditImageActivity.filteredImage = b;
        // One bitmap object serves both statics.
        CropActivity.workingImage = b;
        return Robolectric.buildActivity(EraseActivity.class).setup().get();
    }

    // One finger stroke across the container at height y.
    public static void rub(View v, float y) {
        // The stroke runs from x 5 to 5 short of the right edge at a fixed row, with event times
        // 0, 1, 2.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, v.getWidth() - 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, v.getWidth() - 5, y, 0));
    }

    // OK, then the main looper runs until the screen has saved and finished.
    public static void pressOk(EraseActivity a) throws InterruptedException {
        a.findViewById(R.id.ok_erase).performClick();
        // Up to 200 rounds of idle plus a 20 ms sleep, stopping early once the activity finishes;
        // if it never does, this returns without failing.
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // Mean row of the erased pixels, -1 when none is erased.
    static float erasedRow(Bitmap b) {
        float sum = 0;
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) == 0) {
                    sum += y;
                    n++;
                }
        // Example: one transparent pixel in row 40 and one in row 42 give 41.
        return n == 0 ? -1 : sum / n;
    }

    @Test
    public void strokeErasesUndoRedoAndOffsetMovesIt() {
        EraseActivity a = open(false);
        ContainerLayout container = (ContainerLayout) a.findViewById(R.id.linearlayout);
        // button2 switches to erasing; without it a drag moves the container, as the zoom test
        // shows, so the translation must stay 0 here.
        a.findViewById(R.id.button2).performClick();
        // 60 below the centre, which leaves room for the offset stroke to land higher.
        float y = container.getHeight() / 2f + 60;
        rub(container, y);
        Bitmap b = a.scaleImageView.getBitmap2();
        float row = erasedRow(b);
        assertTrue(row > 0);
        assertEquals(0, container.getTranslationX(), 0);
        a.findViewById(R.id.undo).performClick();
        // Undo restores the same bitmap object to fully opaque, so the helper returns -1.
        assertEquals(-1, erasedRow(b), 0);
        a.findViewById(R.id.redo).performClick();
        assertEquals(row, erasedRow(b), 0.01);

        a.findViewById(R.id.undo).performClick();
        // After undo, button4 and a seek bar value of 90 shift where the eraser lands. The same
        // stroke must then erase a mean row more than 5 above the first one, yet still inside the
        // bitmap.
        a.findViewById(R.id.button4).performClick();
        ((SeekBar) a.findViewById(R.id.seekBarStroke)).setProgress(90);
        a.findViewById(R.id.button2).performClick();
        rub(container, y);
        assertTrue(erasedRow(b) > 0 && erasedRow(b) < row - 5);
    }

    @Test
    public void zoomModeMovesScalesAndRotatesTheContainer() {
        EraseActivity a = open(false);
        ContainerLayout c = (ContainerLayout) a.findViewById(R.id.linearlayout);
        c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 150, 130, 0));
        // One finger moving from 100,100 to 150,130 translates the container by 50 and 30.
        assertEquals(50, c.getTranslationX(), 0.01);
        assertEquals(30, c.getTranslationY(), 0.01);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 100;
        at[1].x = 200;
        at[1].y = 100;
        // A second pointer goes down at 200,100, 100 to the right of the first.
        c.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 100;
        at[1].y = 300;
        // Moving it to 100,300 puts it 200 straight below the first. The distance going from 100
        // to 200 gives scale 2, and the angle going from 0 to 90 degrees gives rotation 90.
        c.dispatchTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2, c.getScaleX(), 0.01);
        assertEquals(90, c.getRotation(), 0.01);
        // Zoom gestures must erase nothing.
        assertEquals(-1, erasedRow(a.scaleImageView.getBitmap2()), 0);
    }

    @Test
    public void okHandsTheErasedBitmapToTheEditorAndBackAsksExit() throws Exception {
        EraseActivity a = open(true);
        pressOk(a);
        assertSame(a.scaleImageView.getBitmap2(), EditImageActivity.filteredImage);

        // Set here so the back path can be seen to clear it.
        Preview_Activity.erasedImage = a.scaleImageView.getBitmap2();
        EraseActivity b = open(false);
        b.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Confirming Exit must finish with RESULT_CANCELED and null out erasedImage.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertNull(Preview_Activity.erasedImage);
    }
}
