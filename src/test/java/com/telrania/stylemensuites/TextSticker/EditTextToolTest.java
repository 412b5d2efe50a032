/*
 * Drives the editor's text tool through EditImageActivity with Robolectric. Each test sets a small
 * bitmap as the static erased image, builds the activity, then presses real buttons and feeds
 * synthetic touch events to the sticker view. click() idles the main looper after every press, so
 * work posted by the handler is done before anything is asserted. addText() opens the text panel
 * and adds the default sticker, returning it as the current selection. The tests cover styling
 * through buttons, seek bars and dialogs, the toast when nothing is selected, the double-tap edit
 * dialog, and drag and corner-icon gestures.
 */
package com.telrania.stylemensuites.TextSticker;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.Preview_Activity;
import com.telrania.stylemensuites.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's text tool, run through EditImageActivity's own buttons and touches.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTextToolTest {
    private EditImageActivity activity;
    private TextImageSticker stickerView;
    /**
     * Event clock that touch() moves on by 50 ms per event, so every event is strictly later than
     * the one before.
     */
    private long time = SystemClock.uptimeMillis();

    @Before
    public void setUp() {
        // Set before the activity is built, since the editor is created over this static picture.
        Preview_Activity.erasedImage = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        stickerView = (TextImageSticker) activity.findViewById(R.id.thmainstickerview);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextSticker addText() {
        // The text panel is opened first, then a sticker is added; the new sticker is what becomes
        // current and is returned.
        click(R.id.bubble);
        click(R.id.addbutton);
        return (TextSticker) stickerView.getCurrentSticker();
    }

    private boolean touch(int action, float x, float y) {
        time += 50;
        // Down time and event time are the same value, and meta state 0 means no modifier keys are
        // held.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        // Returns whether the sticker view consumed the event, which the deselection test asserts
        // on.
        return stickerView.dispatchTouchEvent(event);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search of the dialog's view tree for the colour wheel, returning the first match
     * or null.
     */
    private ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void textButtonsStyleTheSelectedTextSticker() {
        TextSticker sticker = addText();
        assertEquals("Hello, world!", sticker.getText());
        PointF centre = sticker.getMappedCenterPoint();
        click(R.id.boldbutton);
        click(R.id.italicbutton);
        click(R.id.underlinebutton);
        click(R.id.textfont);
        ListView fonts = latestDialog().getListView();
        // Building item 1's view gives both its label and a view to pass to performItemClick, as
        // if the user picked the second font.
        TextView second = (TextView) fonts.getAdapter().getView(1, null, fonts);
        assertEquals("DejaVuSerif", second.getText().toString());
        fonts.performItemClick(second, 1, 1);
        ((SeekBar) activity.findViewById(R.id.sizebar)).setProgress(50);
        ((SeekBar) activity.findViewById(R.id.opacitybar)).setProgress(120);
        ((SeekBar) activity.findViewById(R.id.shadowbar)).setProgress(40);
        click(R.id.textcolorbutton);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findPicker(picker.getWindow().getDecorView());
        // A down event at the right edge, half-way down, lands on the wheel's rim away from its
        // centre. The later check that the colour is not -1 (opaque white) relies on this.
        MotionEvent tapOnWheel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0);
        wheel.dispatchTouchEvent(tapOnWheel);
        // Read before confirming, so it can be compared with the paint afterwards.
        int colour = wheel.getSelectedColor();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        TextPaint paint = sticker.textPaint;
        assertTrue(paint.isFakeBoldText());
        // -0.25 is the skew the italic button applies.
        assertEquals(-0.25f, paint.getTextSkewX(), 0);
        assertTrue(paint.isUnderlineText());
        assertEquals("DejaVuSerif.ttf", shadowOf(paint.getTypeface()).getFontDescription().getFamilyName());
        // Progress 50 on the size bar gives a text size of 150, opacity progress 120 gives alpha
        // 100, and shadow progress 40 gives radius 5. These pin the activity's seek-bar mappings.
        assertEquals(150f, paint.getTextSize(), 0);
        assertEquals(100, paint.getAlpha());
        assertEquals(5f, shadowOf(paint).getShadowRadius(), 0);
        // Only the RGB bits are compared, because the alpha was set separately by the opacity bar.
        assertEquals(colour & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
        assertTrue(colour != -1);
        // the new font and size grow the sticker around its centre
        assertEquals(centre.x, sticker.getMappedCenterPoint().x, 1);
        assertEquals(centre.y, sticker.getMappedCenterPoint().y, 1);
    }

    @Test
    public void withoutSelectedTextStickerButtonsToast() {
        click(R.id.bubble);
        click(R.id.boldbutton);
        assertEquals(activity.getString(R.string.selected), ShadowToast.getTextOfLatestToast());
        TextSticker sticker = addText();
        // a touch beside the stickers deselects and is left to the photo below
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1, 1));
        // The touch at (1, 1) hits no sticker, so the selection is cleared and the next style
        // button has no target.
        assertNull(stickerView.getCurrentSticker());
        // Cleared so the check below must see a fresh toast, not the one left by the bold click.
        ShadowToast.reset();
        click(R.id.underlinebutton);
        assertEquals(activity.getString(R.string.selected), ShadowToast.getTextOfLatestToast());
        assertFalse(sticker.textPaint.isUnderlineText());
    }

    @Test
    public void doubleTapDialogUpdatesText() {
        TextSticker sticker = addText();
        PointF centre = sticker.getMappedCenterPoint();
        // Two taps on the centre, 100 ms apart on the event clock, make the double tap that opens
        // the edit dialog.
        tap(centre.x, centre.y);
        tap(centre.x, centre.y);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("Best suit");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Best suit", sticker.getText());
    }

    @Test
    public void dragAndCornerIconsMoveZoomFlipAndDelete() {
        TextSticker sticker = addText();
        PointF centre = sticker.getMappedCenterPoint();
        // Dragging from the centre by (30, 20) moves the sticker by that offset; only x is
        // checked.
        drag(centre.x, centre.y, 30, 20);
        assertEquals(centre.x + 30, sticker.getMappedCenterPoint().x, 0.01);
        // Mapped corners are x,y pairs; tapping at indices 0 and 1, the first corner, flips the
        // sticker horizontally.
        tap(sticker.getMappedCorners()[0], sticker.getMappedCorners()[1]);
        assertTrue(sticker.isFlippedHorizontally());
        float[] c = sticker.getMappedCorners();
        PointF mid = sticker.getMappedCenterPoint();
        // Dragging corner 4 (c[6], c[7]) outward by its own offset from the centre doubles its
        // distance to the centre. The edge between corners 1 and 2 must therefore measure twice
        // the sticker's width.
        drag(c[6], c[7], c[6] - mid.x, c[7] - mid.y);
        c = sticker.getMappedCorners();
        assertEquals(2 * sticker.getWidth(), Math.hypot(c[2] - c[0], c[3] - c[1]), 0.5);
        // Tapping the corner at c[2], c[3] deletes the sticker, so nothing is current.
        tap(c[2], c[3]);
        assertNull(stickerView.getCurrentSticker());
        // A tap where the sticker was finds nothing, showing it is gone rather than only
        // deselected.
        tap(mid.x, mid.y);
        assertNull(stickerView.getCurrentSticker());
    }
}
