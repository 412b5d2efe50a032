/*
 * Runs the crop flow: a photo picked in Preview_Activity opens CropActivity, a traced outline is
 * cut out to a file and EraseActivity opens, and OK there hands the erased bitmap back before the
 * preview starts EditImageActivity. The screens share state through static fields such as
 * Preview_Activity.selectedImagePath, CropActivity.workingImage and CropActivity.newpath. Each
 * test therefore sets the statics it needs before building an activity.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobTest {

    /**
     * Writes an all-red 200 x 200 PNG into the app's files directory and returns it; the name is
     * fixed, so each call overwrites the last file.
     */
    static File writePng() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    // A closed square outline around 300..700 of the 1000 x 1000 working bitmap, which SomeView
    // shrinks to fit the screen.
    static void drawOutline(View v) {
        // Scale from working-bitmap to view coordinates, capped at 1. For example, a 360-wide view
        // gives 0.36, so the corner at 300 is touched at 108.
        float s = Math.min(1, Math.min(v.getWidth(), v.getHeight()) / 1000f);
        int[][] p = {{300, 300}, {700, 300}, {700, 700}, {300, 700}};
        for (int i = 0; i < p.length; i++) {
            // For the four points this gives down, move, move, up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the point's index, so the events arrive in order.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, action, p[i][0] * s, p[i][1] * s, 0));
        }
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms between tries. After about
     * four seconds with nothing started it returns null.
     */
    static Intent nextStarted(Activity a) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void pickedPhotoIsCutOutAlongTheOutlineThenErasedAndEdited() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new FileInputStream(writePng()));
        Preview_Activity preview = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        preview.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the content URI as the gallery result makes the preview start CropActivity on
        // the photo read through the registered stream.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(preview).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        drawOutline(cropActivity.findViewById(R.id.imagecrop));
        cropActivity.findViewById(R.id.cropButton).performClick();
        Intent erase = nextStarted(cropActivity);
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());

        // newpath is a static left behind by the crop, so the file can still be read after the
        // activity has moved on.
        assertTrue(CropActivity.newpath.endsWith("/Erased resized image.png"));
        Bitmap cut = BitmapFactory.decodeFile(CropActivity.newpath);
        // The cut is 1000 wide, the working size the outline coordinates use, not the source PNG's
        // 200.
        assertEquals(1000, cut.getWidth());
        // The centre inside the outline stays red; 900,900 lies outside and must be fully
        // transparent.
        assertEquals(Color.RED, cut.getPixel(500, 500));
        assertEquals(0, Color.alpha(cut.getPixel(900, 900)));
        // Between the corner and the outline's first and last points.
        assertEquals(0, Color.alpha(cut.getPixel(200, 333)));

        EraseActivity eraseActivity = Robolectric.buildActivity(EraseActivity.class, erase).setup().get();
        // pressOk waits until EraseActivity finishes; its bitmap must then be the very object held
        // in Preview_Activity.erasedImage.
        EraseJobTest.pressOk(eraseActivity);
        assertSame(eraseActivity.scaleImageView.getBitmap2(), Preview_Activity.erasedImage);
        // With erasedImage set, even a cancelled crop result leads the preview on to the editor.
        shadowOf(preview).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(EditImageActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    // A camera JPEG stored 200 x 150 whose EXIF says "rotate 90" opens upright, 750 x 1000.
    @Test
    public void exifRotationIsAppliedToThePhoto() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.jpg");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // CropActivity reads its source from this static path, since this test builds it with no
        // intent.
        Preview_Activity.selectedImagePath = f.getPath();
        Robolectric.buildActivity(CropActivity.class).setup();
        // The 90-degree turn makes the 200 x 150 photo 150 x 200, and scaling by 5 gives 750 x
        // 1000.
        assertEquals(750, CropActivity.workingImage.getWidth());
        assertEquals(1000, CropActivity.workingImage.getHeight());
    }

    @Test
    public void cropWithoutOutlineToastsAndOpensNothing() throws Exception {
        Preview_Activity.selectedImagePath = writePng().getPath();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class).setup().get();
        View cropButton = cropActivity.findViewById(R.id.cropButton);
        cropButton.performClick();
        assertEquals("Plz select the image to crop", ShadowToast.getTextOfLatestToast());
        // Reset so the next toast check cannot pass on the toast just shown.
        ShadowToast.reset();
        drawOutline(cropActivity.findViewById(R.id.imagecrop));
        // Reset drops the traced outline, so the second crop again has nothing to cut.
        cropActivity.findViewById(R.id.resetbtn).performClick();
        cropButton.performClick();
        assertEquals("Plz select the image to crop", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so that a start posted to it would be seen here.
        assertNull(shadowOf(cropActivity).getNextStartedActivity());
    }
}
