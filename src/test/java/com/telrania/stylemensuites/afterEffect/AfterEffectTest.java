/*
 * Tests the screen the editor's Share opens, with Robolectric's native graphics so bitmap pixels,
 * drawing and decoding are real. shareFromEditor builds the editor on a 40×40 red picture, presses
 * Share and starts AfterEffect_Activity with the intent the editor sent. One test saves the shown
 * picture and reads the file back from the path in the toast. It checks the watermark blend at one
 * point and untouched pixels elsewhere, then that the shared stream decodes to the same bitmap.
 * The other runs the erase round trip through EraseActivity and EraseJobTest's helpers, and checks
 * that the picture comes back with transparent holes.
 */
package com.telrania.stylemensuites.afterEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.EraseActivity;
import com.telrania.stylemensuites.EraseJobTest;
import com.telrania.stylemensuites.Preview_Activity;
import com.telrania.stylemensuites.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterEffectTest {

    private static Bitmap shown(Activity a) {
        // Expects after_image to hold a BitmapDrawable and returns its bitmap instance, which the
        // erase test compares by identity.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.after_image)).getDrawable()).getBitmap();
    }

    // The editor's Share, as the user presses it: AfterEffect_Activity opens on the capture.
    private static AfterEffect_Activity shareFromEditor() {
        Preview_Activity.erasedImage = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Preview_Activity.erasedImage.eraseColor(Color.RED);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // Runs work the editor posted during creation before Share is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.share).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(AfterEffect_Activity.class.getName(), next.getComponent().getClassName());
        // Built from the editor's own intent, so its component and extras carry over unchanged.
        return Robolectric.buildActivity(AfterEffect_Activity.class, next).setup().get();
    }

    // Editor share -> AfterEffect_Activity shows the capture, saves it watermarked, shares the file.
    @Test
    public void shareJobSavesWatermarkedCompositionAndSharesTheFile() throws Exception {
        AfterEffect_Activity a = shareFromEditor();
        Bitmap picture = shown(a);
        int w = picture.getWidth(), h = picture.getHeight();

        a.findViewById(R.id.after_save).performClick();
        // The toast is after_saved_to with the path filled in; formatting it with an empty path
        // gives the prefix, and its length is cut off to leave the path.
        String path = ShadowToast.getTextOfLatestToast().substring(a.getString(R.string.after_saved_to, "").length());
        File file = new File(path);
        assertTrue(file.exists());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        Bitmap mark = BitmapFactory.decodeResource(a.getResources(), R.drawable.watermark);
        // Scale that makes the mark 5% of the picture height; for example h = 400 and a mark 100
        // px tall give d = 400 × 0.05 / 100 = 0.2.
        float d = h * 0.05f / mark.getHeight();
        // Probe at the middle of a mark placed in the bottom-left corner. x is half the scaled
        // mark's width, and y is half the mark's height above the bottom row; with h = 400, my =
        // 400 − 10 − 1 = 389.
        int mx = (int) (mark.getWidth() * d / 2), my = h - (int) (h * 0.05f / 2) - 1;
        // The mark's own centre pixel, the one the probe point should land on.
        int markColour = mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
        // The translucent mark is drawn over the picture (source-over).
        int under = picture.getPixel(mx, my), got = saved.getPixel(mx, my);
        float k = Color.alpha(markColour) / 255f;
        assertNotEquals(under, got);
        // Source-over with straight alpha k gives mark·k + under·(1 − k) per channel; the
        // tolerance of 2 absorbs rounding and scaling.
        assertEquals(Color.red(markColour) * k + Color.red(under) * (1 - k), Color.red(got), 2);
        assertEquals(Color.green(markColour) * k + Color.green(under) * (1 - k), Color.green(got), 2);
        assertEquals(Color.blue(markColour) * k + Color.blue(under) * (1 - k), Color.blue(got), 2);
        // The centre and top-right pixels must be unchanged, showing the mark only covers its
        // corner.
        assertEquals(picture.getPixel(w / 2, h / 2), saved.getPixel(w / 2, h / 2));
        assertEquals(picture.getPixel(w - 1, 0), saved.getPixel(w - 1, 0));

        a.findViewById(R.id.after_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must decode to the same pixels as the saved file.
        assertTrue(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri)).sameAs(saved));
    }

    // Erase runs EraseActivity on the capture (condition set); what it erases comes back transparent.
    @Test
    public void eraseShowsTheErasedPictureOnReturn() throws Exception {
        AfterEffect_Activity a = shareFromEditor();
        Bitmap picture = shown(a);
        a.findViewById(R.id.after_erase).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), started.intent.getComponent().getClassName());
        // Erase sets the static flag and hands over the shown bitmap itself, not a copy, through
        // EditImageActivity.filteredImage.
        assertTrue(EditImageActivity.condition);
        assertSame(picture, EditImageActivity.filteredImage);

        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        View container = erase.findViewById(R.id.linearlayout);
        // Presses button2, rubs across the container 60 px below its middle, then confirms with
        // pressOk, all through EraseJobTest's helpers.
        erase.findViewById(R.id.button2).performClick();
        EraseJobTest.rub(container, container.getHeight() / 2f + 60);
        EraseJobTest.pressOk(erase);
        // Even a cancelled result with no data redisplays the picture; the shown bitmap is the
        // static filteredImage, not anything from the result intent.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Bitmap erased = shown(a);
        assertSame(EditImageActivity.filteredImage, erased);
        assertFalse(EditImageActivity.condition);
        assertTrue(erased.hasAlpha());

        // Over green, the erased pixels show green.
        Bitmap over = Bitmap.createBitmap(erased.getWidth(), erased.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the erased bitmap over solid green lets green through exactly where pixels are
        // fully transparent.
        over.eraseColor(Color.GREEN);
        new Canvas(over).drawBitmap(erased, 0, 0, null);
        int holes = 0;
        for (int y = 0; y < erased.getHeight(); y++)
            for (int x = 0; x < erased.getWidth(); x++)
                if (Color.alpha(erased.getPixel(x, y)) == 0) {
                    assertEquals(Color.GREEN, over.getPixel(x, y));
                    holes++;
                }
        // At least one pixel must have been erased.
        assertTrue(holes > 0);
    }
}
