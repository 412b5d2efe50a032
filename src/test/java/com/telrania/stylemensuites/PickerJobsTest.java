/*
 * Drives the editor's pickers against the backend. These are the ImageSection picker for
 * backgrounds and gradients, opened for a result, the sticker and overlay grids inside the editor,
 * and a list row that has no file. Parse, Volley, AsyncTask and Picasso work is awaited by polling
 * a condition while the main looper advances. Results reach the editor through statics such as
 * EditImageActivity.backDownloadedImage and imageLayout, which setUp resets before each test.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.telrania.stylemensuites.GradiantSetting.LoadingSticker;
import com.telrania.stylemensuites.GradiantSetting.ProgressDialogWithNativeAd;
import com.telrania.stylemensuites.GradiantSetting.StickerGridAdapter;
import com.telrania.stylemensuites.view.StickerView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Backgrounds, gradients, server stickers and overlays, against backend/start.sh. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
    private EditImageActivity editor;

    @Before
    public void setUp() {
        // The editor needs a photo before it can be built.
        Preview_Activity.erasedImage = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Cleared so the non-null check on a picked background cannot pass on an earlier test's
        // value.
        EditImageActivity.backDownloadedImage = null;
        editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    // Parse, Volley, AsyncTask and Picasso all deliver on the main looper.
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 400 rounds, about 20 s of looper time and 10 s of real sleep, before failing with
        // "timed out".
        for (int i = 0; !done.call(); i++) {
            assertTrue("timed out", i < 400);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private static GridView loaded(final GridView grid) throws Exception {
        // A grid counts as loaded once it has an adapter with at least one item.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    // Taps the picture of cell i as the grid shows it.
    private static void tap(GridView grid, int i) {
        // Idling lays out cells for the current adapter first; the index is shifted by the first
        // visible position because getChildAt counts only shown cells.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(i - grid.getFirstVisiblePosition()).findViewById(R.id.sticker_image).performClick();
    }

    private static Bitmap background() {
        Drawable shown = EditImageActivity.imageLayout.getDrawable();
        // Null when the editor shows nothing or a drawable that is not a BitmapDrawable.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    private ShadowActivity.IntentForResult pickerRequest;

    private ImageSection openPicker() {
        editor.findViewById(R.id.background).performClick();
        pickerRequest = shadowOf(editor).getNextStartedActivityForResult();
        // The request is kept so each test can return a result for this same request later.
        assertEquals(22, pickerRequest.requestCode);
        return Robolectric.buildActivity(ImageSection.class, pickerRequest.intent).setup().get();
    }

    @Test
    public void backgroundUnlockedPickedAndShownThenOpenedFromItsFolder() throws Exception {
        ImageSection picker = openPicker();
        GridView categories = loaded((GridView) picker.findViewById(R.id.stickerGridView));
        GridView items = (GridView) picker.findViewById(R.id.stickerGridViewCategory);
        tap(categories, 0);
        // The first category holds three pictures.
        assertEquals(3, loaded(items).getCount());
        tap(items, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialogWithNativeAd);
        final GridView saved = items;
        // The grid switching to StickerGridAdapter marks the download as done. By then the dialog
        // is closed and the three pictures are in the folder.
        await(() -> saved.getAdapter() instanceof StickerGridAdapter);
        assertFalse(progress.isShowing());
        // Folder path: the external storage root, then the stickername string, then "Studio".
        File folder = new File(Environment.getExternalStorageDirectory() + picker.getString(R.string.stickername) + "Studio");
        assertEquals(3, folder.list().length);
        assertEquals(3, items.getCount());

        // Now a tap picks the picture: the picker finishes and leaves the bitmap in
        // backDownloadedImage, which the editor shows once it gets RESULT_OK.
        tap(items, 1);
        assertTrue(picker.isFinishing());
        Bitmap picked = EditImageActivity.backDownloadedImage;
        assertNotNull(picked);
        shadowOf(editor).receiveResult(pickerRequest.intent, Activity.RESULT_OK, null);
        assertSame(picked, background());

        // Again: the category's folder exists, so its pictures show at once, with no download.
        picker = openPicker();
        categories = loaded((GridView) picker.findViewById(R.id.stickerGridView));
        items = (GridView) picker.findViewById(R.id.stickerGridViewCategory);
        tap(categories, 0);
        // No wait here: the adapter is a StickerGridAdapter straight after the tap.
        assertTrue(items.getAdapter() instanceof StickerGridAdapter);
        assertEquals(3, items.getCount());
        // Picking a category hides the category grid.
        assertEquals(View.GONE, categories.getVisibility());

        // Then a gradient: the editor keeps it when the picker's result comes back.
        picker.findViewById(R.id.gradientbtn).performClick();
        tap(loaded((GridView) picker.findViewById(R.id.gradientGridView)), 1);
        tap(loaded((GridView) picker.findViewById(R.id.gradientGridViewCategory)), 2);
        // The gradient arrives asynchronously, so the wait lasts until a new bitmap replaces the
        // picked one.
        await(() -> background() != null && background() != picked);
        Bitmap gradient = background();
        shadowOf(editor).receiveResult(pickerRequest.intent, Activity.RESULT_OK, null);
        // With the gradient shown, the OK result must not swap the background back to
        // backDownloadedImage.
        assertSame(gradient, background());
    }

    @Test
    public void gradientLoadsIntoTheEditorBackground() throws Exception {
        ImageSection picker = openPicker();
        picker.findViewById(R.id.gradientbtn).performClick();
        // Gradient mode hides the background container.
        assertEquals(View.GONE, picker.findViewById(R.id.backgroundContainer).getVisibility());
        tap(loaded((GridView) picker.findViewById(R.id.gradientGridView)), 1);
        GridView gradients = loaded((GridView) picker.findViewById(R.id.gradientGridViewCategory));
        // Cleared so the wait below can only pass on the gradient's bitmap.
        EditImageActivity.imageLayout.setImageDrawable(null);
        tap(gradients, 2);
        assertTrue(picker.isFinishing());
        await(() -> EditImageActivity.imageLayout.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backgroundsStillLoadWhenThePickerIsRecreated() throws Exception {
        openPicker();
        // The picker is built again and recreated before reading, so the categories must load on
        // the recreated instance.
        ImageSection picker = Robolectric.buildActivity(ImageSection.class, pickerRequest.intent).setup().recreate().get();
        loaded((GridView) picker.findViewById(R.id.stickerGridView));
    }

    @Test
    public void listRowWithoutAFileShowsNoFileAvail() throws Exception {
        // An AppXML row with refCode 998 and no file; it is deleted in finally even if the wait
        // times out.
        ParseObject row = new ParseObject("AppXML");
        row.put("refCode", 998);
        row.save();
        try {
            ImageSection picker = openPicker();
            // The anonymous subclass sets refCode in an initializer block before getDetail looks
            // up that row.
            new LoadingSticker(picker) {{ refCode = 998; }}.getDetail((GridView) picker.findViewById(R.id.gradientGridView),
                    (GridView) picker.findViewById(R.id.gradientGridViewCategory));
            await(() -> "No File Avail".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            row.delete();
        }
    }

    /**
     * Opens a panel by its button and checks the label of the given category cell, then taps it
     * and the first picture. It waits until the photo container gains a child, which must be a
     * StickerView, with both grids and hide_view gone.
     */
    private void addServerSticker(int button, int categoryGrid, int pictureGrid, int category, String name) throws Exception {
        final ViewGroup photo = (ViewGroup) editor.findViewById(R.id.container);
        final int before = photo.getChildCount();
        editor.findViewById(button).performClick();
        GridView categories = loaded((GridView) editor.findViewById(categoryGrid));
        // getView builds the cell directly from the adapter, so the position need not be one of
        // the grid's shown children.
        View cell = categories.getAdapter().getView(category, null, categories);
        assertEquals(name, ((TextView) cell.findViewById(R.id.sticker_image_text)).getText().toString());
        cell.findViewById(R.id.sticker_image).performClick();
        GridView pictures = loaded((GridView) editor.findViewById(pictureGrid));
        tap(pictures, 0);
        await(() -> photo.getChildCount() > before);
        assertTrue(photo.getChildAt(photo.getChildCount() - 1) instanceof StickerView);
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, pictures.getVisibility());
        assertEquals(View.GONE, editor.hide_view.getVisibility());
    }

    @Test
    public void serverStickerIsAddedToThePhoto() throws Exception {
        addServerSticker(R.id.sticker, R.id.stickerGridView, R.id.stickerGridViewCategory, 1, "Stars");
    }

    @Test
    public void overlayIsAddedToThePhotoAndHideViewClosesTheGrids() throws Exception {
        editor.findViewById(R.id.overlayimageview).performClick();
        GridView categories = loaded((GridView) editor.findViewById(R.id.overlayGridView));
        // hide_view closes the open category grid; the helper then opens the panel again.
        editor.hide_view.performClick();
        assertEquals(View.GONE, categories.getVisibility());
        addServerSticker(R.id.overlayimageview, R.id.overlayGridView, R.id.overlayGridViewCategory, 0, "Lights");
    }
}
