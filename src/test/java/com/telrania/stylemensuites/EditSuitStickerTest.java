/*
 * Opens EditImageActivity on a blank 60 x 80 erased image and drives its panels. A suit picked
 * from the recycler becomes the overlay, and the photo under it follows a finger. A sticker from a
 * folder is added, dragged and removed by its delete handle, and an overlay tile adds a sticker
 * that share takes out of edit. Offline cases clear the active network first; the static touch
 * helper is also used by CanvasViewTest.
 */
package com.telrania.stylemensuites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrania.stylemensuites.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditSuitStickerTest {
    private EditImageActivity activity;

    @Before
    public void openEditor() {
        // The editor reads its photo from this static, so it must be set before every build.
        Preview_Activity.erasedImage = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the panels take their offline path, and the first overlay tile
        // toasts instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private void layOut() {
        // Advances the main looper's clock 100 ms so posted layout work runs and views get their
        // sizes.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same current uptime; each event is recycled once
        // dispatched.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void suitRowShowsThatSuitAndClosesThePanel() {
        activity.findViewById(R.id.suit).performClick();
        layOut();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.stickerRecycler);
        // Position 2 is the third suit, matching suitstyle3.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView overlay = (ImageView) activity.findViewById(R.id.overlay);
        assertEquals(R.drawable.suitstyle3, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.stickerFull).getVisibility());
        // The photo under the suit follows one finger.
        View photo = activity.findViewById(R.id.imageView);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 30);
        // Moving from 10,10 to 40,30 shifts the photo by 30 and 20.
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);
    }

    @Test
    public void offlineFolderStickerIsAddedMovedAndDeleted() {
        offline();
        activity.findViewById(R.id.sticker).performClick();
        ((LinearLayout) activity.findViewById(R.id.folder_layout)).getChildAt(3).performClick();
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.container);
        int before = container.getChildCount();
        ((LinearLayout) activity.findViewById(R.id.heart_pattern_layout)).getChildAt(0).performClick();
        assertEquals(before + 1, container.getChildCount());
        // The new sticker sits at index before, the first slot after the children that were
        // already there.
        StickerView sticker = (StickerView) container.getChildAt(before);
        layOut();

        // The sticker starts centred, shrunk to half the view when larger.
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.heart1);
        float w = sticker.getWidth(), h = sticker.getHeight();
        // Example: a 400 x 600 sticker view with a 300 x 300 picture gives k = min(1, 200/300,
        // 300/300) = 0.667, so a 200 x 200 drawing; left and top centre that drawing in the view.
        float k = Math.min(1f, Math.min(w / 2 / b.getWidth(), h / 2 / b.getHeight()));
        float left = sticker.getLeft() + (w - b.getWidth() * k) / 2;
        float top = sticker.getTop() + (h - b.getHeight() * k) / 2;
        float cx = sticker.getLeft() + w / 2, cy = sticker.getTop() + h / 2;
        // Dragging from the centre by 60, 40 in two steps moves the sticker, so its top-left
        // corner ends at left + 60, top + 40.
        touch(container, MotionEvent.ACTION_DOWN, cx, cy);
        touch(container, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(container, MotionEvent.ACTION_MOVE, cx + 60, cy + 40);
        touch(container, MotionEvent.ACTION_UP, cx + 60, cy + 40);
        // A drag must leave the sticker in the container.
        assertSame(container, sticker.getParent());

        // The delete handle went along with the sticker's corner.
        touch(container, MotionEvent.ACTION_DOWN, left + 60, top + 40);
        assertNull(sticker.getParent());
        assertEquals(before, container.getChildCount());
    }

    @Test
    public void offlineOverlayTileAddsStickerAndFirstTileToasts() {
        offline();
        activity.findViewById(R.id.overlayimageview).performClick();
        LinearLayout tiles = (LinearLayout) activity.findViewById(R.id.overlays_layout);
        tiles.getChildAt(0).performClick();
        // Offline, the first tile only toasts.
        assertEquals("Enable your internet for more Overlays", ShadowToast.getTextOfLatestToast());
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.container);
        int before = container.getChildCount();
        // The third tile adds one sticker and hides the overlay panel.
        tiles.getChildAt(2).performClick();
        assertEquals(before + 1, container.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.overlay_data).getVisibility());
        // Share takes the new sticker out of edit, so the capture shows no frame or handles.
        activity.findViewById(R.id.share).performClick();
        // isInEdit is read by reflection through its field name.
        assertFalse((Boolean) ReflectionHelpers.getField(container.getChildAt(before), "isInEdit"));
    }
}
