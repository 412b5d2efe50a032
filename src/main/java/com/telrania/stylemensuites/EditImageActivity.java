/*
 * Builds an edited photo. The image from Preview_Activity.erasedImage is shown in the photo view,
 * which has a NewTouchListener attached, and a suit drawable is laid over it. Picture stickers and
 * text stickers are stacked in a container, and the share button snapshots that container and
 * hands it to AfterEffect_Activity. Each bottom-bar button calls setButtonHighlight, hides the
 * other panels and opens its own; the overlay and sticker buttons use a grid loaded over the
 * network, or a bundled thumbnail strip when offline. Added sticker views are tracked in mViews,
 * and setCurrentEdit keeps one of them in edit mode at a time. The background button tries a
 * Facebook interstitial, then MoPub, and ImageSection's chosen bitmap comes back through
 * backDownloadedImage on request code 22.
 */
package com.telrania.stylemensuites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.stylemensuites.OverlayStickerLoading.LoadingSticker;
import com.telrania.stylemensuites.TextSticker.BitmapStickerIcon;
import com.telrania.stylemensuites.TextSticker.DeleteIconEvent;
import com.telrania.stylemensuites.TextSticker.FlipHorizontallyEvent;
import com.telrania.stylemensuites.TextSticker.FlipVerticallyEvent;
import com.telrania.stylemensuites.TextSticker.FontProvider;
import com.telrania.stylemensuites.TextSticker.FontsAdapter;
import com.telrania.stylemensuites.TextSticker.Sticker;
import com.telrania.stylemensuites.TextSticker.TextImageSticker;
import com.telrania.stylemensuites.TextSticker.TextSticker;
import com.telrania.stylemensuites.TextSticker.ZoomIconEvent;
import com.telrania.stylemensuites.afterEffect.AfterEffect_Activity;
import com.telrania.stylemensuites.multitouch_utils.NewTouchListener;
import com.telrania.stylemensuites.utils.ImageUtils;
import com.telrania.stylemensuites.view.BubbleInputDialog;
import com.telrania.stylemensuites.view.BubbleTextView;
import com.telrania.stylemensuites.view.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditImageActivity extends Activity {
    /**
     * Static, so it can be reached without an instance of this activity. onCreate assigns it each
     * time, so it refers to the view of the activity created last, and onActivityResult puts
     * backDownloadedImage into it.
     */
    public static ImageView imageLayout;
    public static boolean condition;
    /**
     * Hand-off slot for the background bitmap. onActivityResult shows it in imageLayout after
     * request 22 and then sets it to null, so each value is applied to the view once.
     */
    public static Bitmap backDownloadedImage;
    public static Bitmap filteredImage;
    LinearLayout lovelayout, heartLayout, hatsLayout, beardlayout, hairlayout, folderLayout;
    /**
     * 25 drawables. lovechange makes one thumbnail per entry, and its switch has a case for each
     * index from 0 to 24, so every thumbnail adds the drawable at its own index.
     */
    int[] lovesArray = {R.drawable.loves1, R.drawable.loves2, R.drawable.loves3,
            R.drawable.loves4, R.drawable.loves5, R.drawable.loves6,
            R.drawable.loves7, R.drawable.loves8, R.drawable.loves9,
            R.drawable.loves10, R.drawable.loves11, R.drawable.loves12,
            R.drawable.loves13, R.drawable.loves14, R.drawable.loves15,
            R.drawable.loves16, R.drawable.loves17, R.drawable.loves18, R.drawable.loves19, R.drawable.loves20, R.drawable.loves21, R.drawable.loves22, R.drawable.loves23, R.drawable.loves24, R.drawable.loves25
    };
    /**
     * 10 drawables, matched one to one by the cases 0 to 9 in heartchange.
     */
    int[] heartArray = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10
    };
    /**
     * 20 drawables, ten with each prefix, matched one to one by the cases 0 to 19 in funnychange.
     */
    int[] funnyArray = {R.drawable.ear01_result, R.drawable.ear02_result, R.drawable.ear03_result
            , R.drawable.ear04_result, R.drawable.ear05_result, R.drawable.ear06_result,
            R.drawable.ear07_result, R.drawable.ear08_result, R.drawable.ear09_result,
            R.drawable.ear10_result, R.drawable.nose01_result, R.drawable.nose02_result,
            R.drawable.nose03_result, R.drawable.nose04_result, R.drawable.nose05_result,
            R.drawable.nose06_result, R.drawable.nose07_result, R.drawable.nose08_result,
            R.drawable.nose09_result, R.drawable.nose10_result
    };
    /**
     * 30 drawables, 18 beard and 12 mustache, matched one to one by the cases 0 to 29 in
     * beard_paternchange.
     */
    int[] beard_paternArray = {R.drawable.beard02_result, R.drawable.beard03_result,
            R.drawable.beard04_result, R.drawable.beard05_result, R.drawable.beard06_result,
            R.drawable.beard07_result, R.drawable.beard08_result, R.drawable.beard09_result,
            R.drawable.beard10_result, R.drawable.beard11_result, R.drawable.beard12_result,
            R.drawable.beard13_result, R.drawable.beard14_result, R.drawable.beard15_result,
            R.drawable.beard16_result, R.drawable.beard17_result, R.drawable.beard18_result,
            R.drawable.beard19_result, R.drawable.mustache05_result, R.drawable.mustache07_result,
            R.drawable.mustache08_result, R.drawable.mustache09_result, R.drawable.mustache10_result,
            R.drawable.mustache11_result, R.drawable.mustache14_result, R.drawable.mustache15_result,
            R.drawable.mustache16_result, R.drawable.mustache17_result, R.drawable.mustache18_result,
            R.drawable.mustache19_result};

    /**
     * 14 drawables, matched one to one by the cases 0 to 13 in hairchange.
     */
    int[] hairArray = {R.drawable.hair01, R.drawable.hair02, R.drawable.hair03,
            R.drawable.hair04, R.drawable.hair05, R.drawable.hair06,
            R.drawable.hair07, R.drawable.hair08, R.drawable.hair09,
            R.drawable.hair10, R.drawable.hair11, R.drawable.hair12,
            R.drawable.hair13, R.drawable.hair14
    };
    /**
     * 7 drawables for the offline overlay strip. In overlaychange, index 0 only shows a toast
     * asking for internet, and indices 1 to 6 add their drawable as a sticker.
     */
    int[] overlaysArray = {R.drawable.morew100, R.drawable.overlay01, R.drawable.overlay02, R.drawable.overlay03,
            R.drawable.overlay04, R.drawable.overlay05, R.drawable.overlay06,

    };
    /**
     * Read by showAdMob to choose how the banner request is built. It is set when the object is
     * constructed, before onCreate runs.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    AdView adView;
    /**
     * Snapshot of mContentRootView taken by the share button and passed to AfterEffect_Activity;
     * sample sets it back to null.
     */
    Bitmap frame1shot_save;
    RelativeLayout lLayout;
    /**
     * This field and the next two are written by SaveImage: the full file name, the File object,
     * and its path, which SaveImage also stores in shared preferences under "PATH".
     */
    String shareImageFileName;
    File savedImageFile;
    String path;
    // Adapter
    MyAdapter suitAdapter;
    ImageButton stcancel;
    LinearLayout cancelLayout, imageScroll;
    /**
     * Boxed copy of suitArray handed to MyAdapter. The suit button clears and refills it on each
     * click, so entries are not added twice.
     */
    ArrayList<Integer> suitStyleIds;
    RecyclerView stickerRecycler;
    LinearLayout hideLayout, stickerFull;
    String newText;
    String currentText;
    private ImageView image;
    /**
     * matrix is the transform shown on the image; savedMatrix is its value when a gesture starts.
     * Each move resets matrix to savedMatrix and applies the whole change since that start, so
     * small steps do not pile up errors.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Set to DRAG by the first finger, to ZOOM when a second finger lands more than 10 px from it,
     * and back to NONE when any finger lifts.
     */
    private int mode = NONE;
    // Remember some things for zooming
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    /**
     * Angle in degrees between the two fingers when the second one went down; newRot minus this is
     * the rotation applied on each move.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Finger positions saved when a second finger goes down, in the order x0, x1, y0, y1. It is
     * set to null on ACTION_DOWN and on any lift, and rotation is applied only while it is
     * non-null.
     */
    private float[] lastEvent = null;
    LayoutInflater inflater;
    ImageUtils imageUtils;
    Context context;
    LinearLayout suitStyles;
    /**
     * Read by the share button. When set, the current sticker or bubble view is taken out of edit
     * mode before the snapshot, so its handles are not captured.
     */
    boolean sticker_set = false, bubble_set = false;
    /**
     * Starts as the sample sticker built in onCreate and is replaced by a new one when the
     * double-tap dialog updates text. The font dialog tests this field, not the selected sticker,
     * before it applies a typeface.
     */
    private TextSticker textSticker;
    /**
     * Container for the text stickers. Every formatting button and seek bar acts on its
     * getCurrentSticker and then invalidates it so the change is drawn.
     */
    private TextImageSticker mainstickerview;
    private FontProvider fontProvider;
    //defining view objects
    Button addtext, italic, underline, bold, textfont, opacity, shadow, size, textcolor;
    HorizontalScrollView textbuttonscroll;
    LinearLayout shadowlayout, opacitylayout, sizelayout;
    SeekBar opacitybar, shadowbar, sizebar;
    TextView opacityok, shadowok, sizeok;
    ImageView overlay, overlayimageview, stickerbtn, background, textbtn;
    ImageView suit, share, erase;
    TextView sharetxt, suittxt, overlaytxt, backgroungtxt, texttxt, stickertxt;
    LinearLayout overlaydata, canceloverlay;
    LinearLayout sticker_data, sticker_scroll;
    LinearLayout overlaylayout;
    ImageButton canceldata;
    public ImageButton hide_view, hideSticker;
    /**
     * Colors read from resources for setButtonHighlight: the pressed button's icon and label get
     * activeColor, and the other four get deactiveColor.
     */
    int activeColor, deactiveColor;
    private GridView overlayGridViewCategory, overlayGridView, stickerGridView, stickerGridViewCategory;
    ImageButton removetext;
    /**
     * 24 suit drawables shown in the suit grid. For positions 0 to 23, changeSuitStyles sets the
     * entry at the same index, so position 5 shows suitstyle6.
     */
    Integer[] suitArray = {R.drawable.suitstyle1, R.drawable.suitstyle2, R.drawable.suitstyle3,
            R.drawable.suitstyle4, R.drawable.suitstyle5, R.drawable.suitstyle6,
            R.drawable.suitstyle7, R.drawable.suitstyle8, R.drawable.suitstyle9, R.drawable.suitstyle10,
            R.drawable.suitstyle11, R.drawable.suitstyle12, R.drawable.suitstyle13, R.drawable.suitstyle14,
            R.drawable.suitstyle15, R.drawable.suitstyle16, R.drawable.suitstyle17, R.drawable.suitstyle18,
            R.drawable.suitstyle19, R.drawable.suitstyle20, R.drawable.suitstyle21, R.drawable.suitstyle22,
            R.drawable.suitstyle23, R.drawable.suitstyle24,
    };
    LinearLayout buttonbar;
    private RelativeLayout mContentRootView;
    private BubbleTextView mCurrentEditTextView;
    private BubbleInputDialog mBubbleInputDialog;
    /**
     * Picture and bubble views added to mContentRootView, in the order kept by onTop. The delete
     * callbacks remove a view from both this list and the container.
     */
    private ArrayList<View> mViews;
    /**
     * Together with mCurrentEditTextView above, names the view now in edit mode. setCurrentEdit
     * turns both off before it enables the new one.
     */
    private StickerView mCurrentView;
    private static final String TOAST_TEXT = "Test ads are being shown. " + "To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";
    private String TAG = "EditImageActivity Activity";
    /**
     * fbinterstitial is loaded first, and mInterstitial is loaded only from its onError callback.
     */
    private InterstitialAd fbinterstitial;
    //for mopub ads
    MoPubInterstitial mInterstitial;
    /**
     * Sets up a full-screen portrait window, the banner, both interstitials, the view lookups, the
     * suit grid, and the text sticker container with its icons. It then attaches one click or seek
     * listener to each control. No panel is open until a button is pressed; the suit overlay
     * starts as suitstyle1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws. showAdMob
        // must come after setContentView because it looks up adView by id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_image);
        showAdMob();
        context = EditImageActivity.this;
        // Both ads are created before facebookfullAdd runs. That method attaches a listener to
        // fbinterstitial, and its error path calls mopubInterstitialAds on mInterstitial.
        fbinterstitial = new InterstitialAd(this, context.getString(R.string.fbfull));
        mInterstitial = new MoPubInterstitial(this, getString(R.string.fullscreen));

        //facebook ads integration
        facebookfullAdd();
        image = (ImageView) findViewById(R.id.imageView);
        imageScroll = (LinearLayout) findViewById(R.id.imageScroll);
        inflater = LayoutInflater.from(EditImageActivity.this);
        overlay = (ImageView) findViewById(R.id.overlay);
        buttonbar = (LinearLayout) findViewById(R.id.buttonbar);
        //defining text views:
        sharetxt = (TextView) findViewById(R.id.share_textV);
        suittxt = (TextView) findViewById(R.id.frame_textV);
        overlaytxt = (TextView) findViewById(R.id.overlay_textV);
        backgroungtxt = (TextView) findViewById(R.id.background_textV);
        texttxt = (TextView) findViewById(R.id.text_textV);
        stickertxt = (TextView) findViewById(R.id.sticker_textV);
        activeColor = getResources().getColor(R.color.blue);
        deactiveColor = getResources().getColor(R.color.colorSecondaryText);

        sticker_scroll = (LinearLayout) findViewById(R.id.sticker_scroll);
        sticker_data = (LinearLayout) findViewById(R.id.sticker_data);
        mContentRootView = (RelativeLayout) findViewById(R.id.container);
        overlayimageview = (ImageView) findViewById(R.id.overlayimageview);
        mViews = new ArrayList<>();
        adView = (AdView) findViewById(R.id.adView);
        lLayout = (RelativeLayout) findViewById(R.id.editImageLayout);
        imageLayout = (ImageView) findViewById(R.id.imagelayout);
        overlay.setImageResource(R.drawable.suitstyle1);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        stcancel = (ImageButton) findViewById(R.id.cancelSticker);
        overlaydata = (LinearLayout) findViewById(R.id.overlay_data);
        canceloverlay = (LinearLayout) findViewById(R.id.cancel_overlay);
        canceldata = (ImageButton) findViewById(R.id.canceldata);
        overlayGridViewCategory = (GridView) findViewById(R.id.overlayGridViewCategory);
        overlayGridView = (GridView) findViewById(R.id.overlayGridView);
        stickerGridView = (GridView) findViewById(R.id.stickerGridView);
        stickerGridViewCategory = (GridView) findViewById(R.id.stickerGridViewCategory);
        hide_view = (ImageButton) findViewById(R.id.hide_view);
        hideSticker = (ImageButton) findViewById(R.id.hideSticker);
        hideLayout = (LinearLayout) findViewById(R.id.hideLyout);
        stickerFull = (LinearLayout) findViewById(R.id.stickerFull);
        stickerRecycler = (RecyclerView) findViewById(R.id.stickerRecycler);
        // Two columns, spaced by the 10 dp from dpToPx with outer edges included;
        // GridSpacingItemDecoration shows how each gap is split between neighbours.
        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(this, 2);
        stickerRecycler.setLayoutManager(mLayoutManager);
        stickerRecycler.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(), true));
        stickerRecycler.setItemAnimator(new DefaultItemAnimator());
        suitStyleIds = new ArrayList<>();
        addtext = (Button) findViewById(R.id.addbutton);
        italic = (Button) findViewById(R.id.italicbutton);
        underline = (Button) findViewById(R.id.underlinebutton);
        bold = (Button) findViewById(R.id.boldbutton);
        textfont = (Button) findViewById(R.id.textfont);
        opacity = (Button) findViewById(R.id.textopacity);
        opacityok = (TextView) findViewById(R.id.opacityok);
        shadow = (Button) findViewById(R.id.textshadow);
        shadowok = (TextView) findViewById(R.id.shadowok);
        size = (Button) findViewById(R.id.textsize);
        sizeok = (TextView) findViewById(R.id.sizeok);
        textcolor = (Button) findViewById(R.id.textcolorbutton);
        opacitybar = (SeekBar) findViewById(R.id.opacitybar);
        shadowbar = (SeekBar) findViewById(R.id.shadowbar);
        sizebar = (SeekBar) findViewById(R.id.sizebar);
        mainstickerview = (TextImageSticker) findViewById(R.id.thmainstickerview);

        shadowlayout = (LinearLayout) findViewById(R.id.shadowlayout);
        opacitylayout = (LinearLayout) findViewById(R.id.opacitylayout);
        sizelayout = (LinearLayout) findViewById(R.id.sizelayout);
        textbuttonscroll = (HorizontalScrollView) findViewById(R.id.textbuttonsscroll);
        fontProvider = new FontProvider(getResources());
        removetext = (ImageButton) findViewById(R.id.removetext);
        imageUtils = new ImageUtils(this);
        NewTouchListener touchListener = new NewTouchListener();
        //move and zoom

        image.setImageBitmap(Preview_Activity.erasedImage);
        // NewTouchListener receives the touches on the photo view, whose bitmap comes from
        // Preview_Activity.erasedImage.
        image.setOnTouchListener(touchListener);

        // Replaces whatever imageScroll holds with suit_layout. Because attachToRoot is false, the
        // inflated view is added by hand after the old children are removed.
        if (imageScroll != null) {
            if (imageScroll.getParent() != null) {
                suitStyles = (LinearLayout) inflater.inflate(R.layout.suit_layout, imageScroll, false);
                imageScroll.removeAllViews();
                imageScroll.addView(suitStyles);
            }
        }

        // Own Drawable
        BitmapStickerIcon deleteIconDefault = new BitmapStickerIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.icon_delete), 1);
        deleteIconDefault.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIconDefault = new BitmapStickerIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.icon_resize), 3);
        zoomIconDefault.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIconDefault = new BitmapStickerIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.icon_flip), 0);
        flipIconDefault.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon flipVerticalIconDefault = new BitmapStickerIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.flipbtn), 2);
        flipVerticalIconDefault.setIconEvent(new FlipVerticallyEvent());
        // Each icon pairs a drawable with the event object that runs when it is tapped on a
        // selected sticker; setIcons installs all four on mainstickerview at once.
        mainstickerview.setIcons(Arrays.asList(deleteIconDefault, zoomIconDefault, flipIconDefault, flipVerticalIconDefault));
        // Set to remove locked sticker
        mainstickerview.setLocked(false);
        //set whether is constrained or not
        mainstickerview.setConstrained(true);
        // Sample text sticker, centred on a transparent background. resizeText must follow setText
        // so the size fits the new text. It is kept in the field and not added to mainstickerview
        // here.
        textSticker = new TextSticker(EditImageActivity.this);
        textSticker.setDrawable(android.support.v4.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textSticker.setText("Hello, world!");
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        // Only two callbacks act: a double tap on a text sticker opens an edit dialog, and a tap
        // outside any sticker redraws. The other callbacks only log.
        mainstickerview.setOnStickerOperationListener(new TextImageSticker.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }
            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }
            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }
            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                // The dialog is built only when the selected sticker is a TextSticker. Its input
                // starts with that sticker's current text, so the user edits the text rather than
                // retyping it.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    LayoutInflater li = LayoutInflater.from(EditImageActivity.this);
                    View promptsView = li.inflate(R.layout.custom_dailog, null);
                    currentText = ((TextSticker) mainstickerview.getCurrentSticker()).getText();
                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(EditImageActivity.this);
                    alertDialogBuilder.setView(promptsView);
                    final EditText userInputDialogEditText = (EditText) promptsView.findViewById(R.id.dialogEditText);
                    userInputDialogEditText.setText(currentText);
                    userInputDialogEditText.requestFocus();
                    // Not cancelable, so the dialog closes only through Update Text or Cancel;
                    // Cancel leaves the sticker as it was.
                    alertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton("Update Text", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Replaces the textSticker field with a new, empty sticker.
                                    // The typed text goes to the sticker returned by
                                    // getCurrentSticker, and resizeText refits that sticker before
                                    // the redraw.
                                    textSticker = new TextSticker(getApplicationContext());
                                    newText = userInputDialogEditText.getText().toString();
                                    ((TextSticker) mainstickerview.getCurrentSticker()).setText(newText);
                                    ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                    mainstickerview.invalidate();
                                }
                            })
                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    // create the alert dialog and show it
                    alertDialogBuilder.create().show();
                }
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }
            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }
            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }
            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }
            @Override
            public void onStickerNotClicked() {
                // Redraws only when the sticker that stays selected is a text sticker.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    mainstickerview.invalidate();
                    Log.d(TAG, "onStickerNotClicked");
                }
            }
        });

        // Closes the suit grid panel opened by the suit button.
        hideSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
            }
        });
        suit = (ImageView) findViewById(R.id.suit);
        suit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the suit button, hides every other panel and toolbar, then rebuilds
                // the adapter from suitArray and shows the grid.
                setButtonHighlight(0);

                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);

                suitStyleIds.clear();
                for (int suitStyle : suitArray) {
                    suitStyleIds.add(suitStyle);
                }

                // A new adapter is made on each click and replaces the one the recycler held.
                suitAdapter = new MyAdapter(EditImageActivity.this, suitStyleIds);
                stickerRecycler.setAdapter(suitAdapter);
                hideLayout.setVisibility(View.VISIBLE);
                stickerFull.setVisibility(View.VISIBLE);
            }
        });
        share = (ImageView) findViewById(R.id.share);
        // Prepares the snapshot for AfterEffect_Activity: it clears edit mode, hides all panels,
        // then hides the button bar and banner before reading the container's drawing cache.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sticker_set && mCurrentView != null)
                    mCurrentView.setInEdit(false);
                if (bubble_set)
                    mCurrentEditTextView.setInEdit(false);
                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);

                // Enabling the drawing cache lets getDrawingCache return a bitmap of what the
                // container currently draws.
                mContentRootView.setDrawingCacheEnabled(true);
                // The snapshot is taken only while the button bar is showing. If the bar is
                // already hidden, frame1shot_save keeps whatever it held before. onRestart shows
                // the bar and banner again.
                if (buttonbar.getVisibility() == View.VISIBLE) {
                    buttonbar.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    frame1shot_save = Bitmap.createBitmap(mContentRootView.getDrawingCache());
                    System.out.println("IMMMG " + frame1shot_save);
                }

                // The bitmap is passed through a static setter rather than the Intent. This screen
                // finishes right after starting the next one, and the drawing cache is released
                // last.
                AfterEffect_Activity.setBitmap(frame1shot_save);
                Intent intent = new Intent(EditImageActivity.this, AfterEffect_Activity.class);
                startActivityForResult(intent, 201);
                finish();
                mContentRootView.destroyDrawingCache();
            }
        });

        background = (ImageView) findViewById(R.id.background);
        // Highlights the button and closes all panels, then opens ImageSection with request 22. It
        // opens at once if no interstitial is ready, or from the dismissed callback of the ad that
        // is shown, Facebook first and MoPub second.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonHighlight(4);
                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                // isAdLoaded and isReady are checked at tap time, so an ad that finishes loading
                // later is used only on a later tap.
                if (fbinterstitial.isAdLoaded()) {
                    fbinterstitial.show();
                } else if (mInterstitial.isReady()) {
                    mInterstitial.show();
                }else{
                    Intent intent = new Intent(EditImageActivity.this, ImageSection.class);
                    startActivityForResult(intent, 22);
                }
            }
        });
        // Closes the network grids and hides itself. hide_view is also passed to both loaders'
        // getDetail.
        hide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

            }
        });
        //overlay
        overlayimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a network connection, OverlayStickerLoading.LoadingSticker fills the
                // overlay grids. Without one, the bundled overlays layout is inflated into
                // overlaydata and overlaychange fills it from overlaysArray.
                setButtonHighlight(1);
                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                // imageUtils.isNetworkAvailable is asked again on each press, so the same button
                // can take either path.
                if (imageUtils.isNetworkAvailable()) {
                    overlayGridView.setVisibility(View.VISIBLE);
                    overlayGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);
                    LoadingSticker loadingSticker = new LoadingSticker(context);
                    loadingSticker.getDetail(overlayGridView, overlayGridViewCategory, hide_view);
                } else {
                    canceloverlay.setVisibility(View.VISIBLE);
                    overlaydata.setVisibility(View.VISIBLE);
                    // Old children are removed first, so repeated taps do not stack layouts.
                    // overlaychange must run after addView because it finds overlays_layout
                    // through the activity's view tree.
                    overlaydata.removeAllViews();
                    overlaylayout = (LinearLayout) inflater.inflate(R.layout.overlays, overlaydata, false);
                    overlaydata.addView(overlaylayout);
                    overlaychange();
                    Toast.makeText(context, "Enable Internet to enjoy more Overlays", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the offline overlay strip.
        canceldata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
            }
        });
        //stickers
        stickerbtn = (ImageView) findViewById(R.id.sticker);
        stickerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same pattern as the overlay button. The network path runs
                // ServerStickerLoading.LoadingSticker on the sticker grids; the offline path shows
                // the cancel bar and a folder strip built by stickerButtonClick.
                setButtonHighlight(2);
                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                if (imageUtils.isNetworkAvailable()) {
                    stickerGridView.setVisibility(View.VISIBLE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);
                    com.telrania.stylemensuites.ServerStickerLoading.LoadingSticker serverLoadingSticker =
                            new com.telrania.stylemensuites.ServerStickerLoading.LoadingSticker(EditImageActivity.this);
                    serverLoadingSticker.getDetail(stickerGridView, stickerGridViewCategory, hide_view);
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.enable, Toast.LENGTH_LONG).show();
                    if (sticker_scroll.getVisibility() == View.VISIBLE) {
                        sticker_scroll.setVisibility(View.GONE);
                    }
                    if (cancelLayout.getVisibility() == View.GONE) {
                        cancelLayout.setVisibility(View.VISIBLE);
                    }
                    // The folder layout replaces sticker_data's children. stickerButtonClick runs
                    // after addView because it looks up folder_layout and scroll_me by id.
                    sticker_data.setVisibility(View.VISIBLE);
                    sticker_data.removeAllViews();
                    inflater = LayoutInflater.from(EditImageActivity.this);
                    folderLayout = (LinearLayout) inflater.inflate(R.layout.folder, sticker_data, false);
                    sticker_data.addView(folderLayout);
                    stickerButtonClick();
                }

            }
        });
        // Closes the offline sticker panels and the cancel bar, and brings the button bar back if
        // it was hidden.
        stcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sticker_data.getVisibility() == View.VISIBLE) {
                    sticker_data.setVisibility(View.GONE);
                }
                if (sticker_scroll.getVisibility() == View.VISIBLE) {
                    sticker_scroll.setVisibility(View.GONE);
                }
                if (cancelLayout.getVisibility() == View.VISIBLE) {
                    cancelLayout.setVisibility(View.GONE);
                }
                if (buttonbar.getVisibility() == View.GONE) {
                    buttonbar.setVisibility(View.VISIBLE);

                }
            }
        });
        textbtn = (ImageView) findViewById(R.id.bubble);
        textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the text toolbar and its close button. The slider panels keep their
                // current state until one of the toolbar buttons toggles them.
                setButtonHighlight(3);

                hideLayout.setVisibility(View.GONE);
                stickerFull.setVisibility(View.GONE);
                canceloverlay.setVisibility(View.GONE);
                overlaydata.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.GONE);
                overlayGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.VISIBLE);
                removetext.setVisibility(View.VISIBLE);

            }
        });
        // The completion callback casts the view it receives to BubbleTextView and sets the
        // entered text on it, so that view must be a BubbleTextView.
        mBubbleInputDialog = new BubbleInputDialog(this);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View view, String data) {
                BubbleTextView bubbleTextView = (BubbleTextView) view;
                bubbleTextView.setText(data);
            }
        });
        //textilities
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the slider panels, then adds a new sample text sticker. This local
                // shadows the textSticker field, so the field is left unchanged.
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                TextSticker textSticker = new TextSticker(EditImageActivity.this);
                textSticker.setText("Hello, world!");
                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
                textSticker.setDrawable(drawable);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();
                // addSticker places the sticker in mainstickerview. The toast says the text is
                // edited by double tap, which the operation listener above handles.
                mainstickerview.addSticker(textSticker);
                Toast.makeText(EditImageActivity.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });

        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);

                // Every formatting button follows this shape: it acts only when the selected
                // sticker is a TextSticker, and otherwise shows the R.string.selected toast.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setStyle(-0.25f);
                    mainstickerview.invalidate();

                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Underline here and bold below only ever pass true, so neither button switches its style
        // off.
        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setUnderline(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }

            }
        });
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) mainstickerview.getCurrentSticker()).setBold(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }

            }
        });
        textfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);

                // Lists fontProvider's names in a dialog. Picking item n loads the asset named
                // fonts.get(n) plus ".ttf", so a name F is read from F.ttf; the text is then refit
                // and redrawn.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    final List<String> fonts = fontProvider.getFontNames();
                    FontsAdapter fontsAdapter = new FontsAdapter(EditImageActivity.this, fonts, fontProvider);
                    new android.support.v7.app.AlertDialog.Builder(EditImageActivity.this)
                            .setTitle("SELECT FONT")
                            .setAdapter(fontsAdapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    // Reads the textSticker field, which onCreate sets and which
                                    // later code only replaces with a new TextSticker, so this
                                    // check passes once onCreate has run. The typeface goes to the
                                    // selected sticker.
                                    if (textSticker instanceof TextSticker) {
                                        String fontName = fonts.get(item);

                                        fontName += ".ttf";
                                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontName);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setTypeface(typeface);
                                        ((TextSticker) mainstickerview.getCurrentSticker()).resizeText();
                                        mainstickerview.invalidate();
                                    }
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }
            }
        });
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shadow, opacity and size buttons only open their own slider panel and close
                // the other two; the value is applied by the matching seek bar listener.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {

                    shadowlayout.setVisibility(View.VISIBLE);
                    opacitylayout.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.GONE);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The OK labels only close their panel; the slider value already applied stays on the
        // sticker.
        shadowok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shadowlayout.setVisibility(View.GONE);
            }
        });
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    opacitylayout.setVisibility(View.VISIBLE);
                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }
            }
        });
        opacityok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opacitylayout.setVisibility(View.GONE);
            }
        });
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    sizelayout.setVisibility(View.VISIBLE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }
            }
        });
        sizeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizelayout.setVisibility(View.GONE);
            }
        });
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    // Opens a circular color wheel that starts at white. The OK handler checks the
                    // selection again, since it may have changed while the dialog was open; Cancel
                    // does nothing.
                    com.flask.colorpicker.builder.ColorPickerDialogBuilder
                            .with(EditImageActivity.this)
                            .setTitle("select color")
                            .initialColor(Color.WHITE)
                            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                            .density(8)
                            .setPositiveButton("ok", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                                        ((TextSticker) mainstickerview.getCurrentSticker()).setTextColor(selectedColor);
                                        mainstickerview.invalidate();
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, R.string.selected, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Set before the listener is attached, so this starting value is not sent to any sticker.
        opacitybar.setProgress(255);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    // Divides progress by 1.2 and truncates: progress 255 gives 212, 120 gives 100
                    // and 0 gives 0.
                    int alpha = (int) (i / 1.2);
                    ((TextSticker) mainstickerview.getCurrentSticker()).setAlpha(alpha);
                    mainstickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        shadowbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    // Integer division by 8: progress 100 gives 12, and any progress from 0 to 7
                    // gives 0.
                    int shadow = i / 8;
                    ((TextSticker) mainstickerview.getCurrentSticker()).setShadow(shadow);
                    mainstickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    // Adds 100 to the progress, so progress 0 gives size 100 and progress 50 gives
                    // 150.
                    int size = i + 100;
                    ((TextSticker) mainstickerview.getCurrentSticker()).setTextsize(size);
                    mainstickerview.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Closes the whole text toolbar, its slider panels and this button itself.
        removetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches the MoPub listener and starts loading. Only the dismissed callback acts: it opens
     * ImageSection with request 22, as the Facebook path does. This method runs from the Facebook
     * onError, so a MoPub ad is loaded only after the Facebook load fails.
     */
    public void mopubInterstitialAds() {
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {}

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {}

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {}

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Intent intent = new Intent(EditImageActivity.this, ImageSection.class);
                startActivityForResult(intent, 22);
            }
        });
        mInterstitial.load();
    }
    //facebook Interstitial
    public void facebookfullAdd(){
        // Registers a test device id with AdSettings, attaches the listener and starts loading.
        // Dismissing a shown ad opens ImageSection for request 22, and a load error starts the
        // MoPub fallback.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        fbinterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Intent intent = new Intent(EditImageActivity.this, ImageSection.class);
                startActivityForResult(intent, 22);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                mopubInterstitialAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        fbinterstitial.loadAd();
    }


    /**
     * Drops the snapshot reference, clears lLayout's disappearing children and drawing cache, then
     * asks for a garbage collection. It does nothing when no snapshot is held. SaveImage calls it
     * after each write.
     */
    private void sample() {
        if (frame1shot_save != null) {
            frame1shot_save = null;
            lLayout.clearDisappearingChildren();
            lLayout.destroyDrawingCache();
            System.gc();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 closes this screen whatever the result code. The code 22 check below is
        // separate and still runs.
        if (requestCode == 21) {
            finish();
        }
        // Code 22 applies the static backDownloadedImage once when it is set, then clears it, so
        // a later return (a gradient, or No) keeps what it shows. resultCode is not checked.
        if ((requestCode == 22) && (backDownloadedImage != null)) {
            imageLayout.setImageBitmap(backDownloadedImage);
            backDownloadedImage = null;
        }
    }
    @Override
    public void onBackPressed() {
        // The result is set before the dialog, so it is in place whichever button is chosen. super
        // is not called, so back only asks, and only Yes finishes the screen.
        setResult(RESULT_OK);
        AlertDialog.Builder builder = new AlertDialog.Builder(EditImageActivity.this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher).setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                setResult(RESULT_OK);
                finish();
            }

        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel(); // The user clicked on "No"
            }
        });
        // The dialog is built and shown right away; No only dismisses it and the editor stays
        // open.
        AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the button bar and banner again on return to this screen, since the share button
        // hides both to take its snapshot.
        if (buttonbar.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
            buttonbar.setVisibility(View.VISIBLE);
        }
        System.gc();
    }
    @Override
    protected void onPause() {
        // Asks for a garbage collection on each pause, as onRestart and sample also do.
        super.onPause();
        System.gc();
    }
    /**
     * Drag, pinch and rotate handler for an ImageView: it updates matrix according to the gesture
     * state and applies it with setImageMatrix. It always returns true, so the view keeps
     * receiving the rest of the gesture.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on this view first hides the suit thumbnail strip.
        if (imageScroll.getVisibility() == View.VISIBLE) {
            imageScroll.setVisibility(View.INVISIBLE);
        }
        ImageView view = (ImageView) v;
        float scale;
        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Snapshots matrix and the touch point, so ACTION_MOVE can measure the drag from here.
            case MotionEvent.ACTION_DOWN: // first finger down only
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_UP: // first finger lifted
            // After one of two fingers lifts, moves of the remaining finger do nothing until all
            // fingers lift and a new ACTION_DOWN starts a drag.
            case MotionEvent.ACTION_POINTER_UP: // second finger lifted
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // Zoom starts only when the fingers are more than 10 px apart. This keeps oldDist
                // away from zero, since it later divides newDist; rotation tracking below starts
                // either way.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Records pointers 0 and 1 and the angle between them; these feed the rotation
                // step in ACTION_MOVE.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);

                break;
            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) { // movement of first finger
                    matrix.set(savedMatrix);
                    // The offset is measured from the first touch, not from the previous move,
                    // because matrix was reset to savedMatrix above. A finger moved from (100,
                    // 100) to (130, 90) translates the image by (30, -10).
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) { // pinch zooming
                    // The scale is relative to the spacing when the second finger went down,
                    // applied about mid: oldDist 200 and newDist 300 give 1.5. When the fingers
                    // are 10 px apart or closer, the scale step is skipped.
                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        scale = newDist / oldDist; // setting the scaling of the
                        // matrix...if scale > 1 means
                        // zoom in...if scale < 1 means
                        // zoom out
                        matrix.postScale(scale, scale, mid.x, mid.y);

                    }
                    // Rotation runs only after a second finger has gone down and while exactly two
                    // pointers are present, and it is applied after the scale.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        // Angle change since the second finger went down. Angles wrap at ±180, so
                        // startRotation = 170 and newRot = -170 give r = -340, which turns the image
                        // the same way as +20.
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // The pivot is the image origin in view space plus half the view size
                        // times values[0], the x scale entry of the matrix, used for both axes.
                        // With tx 50, ty 80, scale 2 and a 400 x 600 view, xc is 400, yc is 600
                        // and the pivot is (450, 680). The halves use integer division, so a width
                        // of 401 gives 200.
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        // Applied after every event, including down and up, so the view always shows the current
        // matrix.
        view.setImageMatrix(matrix);

        return true; // indicate event was handled
    }
    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    /**
     * Calculate the degree to be rotated by.
     *
     * @param event rotation
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    // for overlay image sticker
    public void overlaychange() {
        // Fills overlays_layout, which must already be attached, with one 100 x 100 thumbnail per
        // overlaysArray entry. A click hides canceloverlay; index 0 then only shows a toast,
        // indices 1 to 6 add that overlay as a sticker, and overlaydata is hidden after either.
        LinearLayout ll = (LinearLayout) findViewById(R.id.overlays_layout);
        for (int i = 0; i < overlaysArray.length; i++) {
            ImageView im = new ImageView(EditImageActivity.this);
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), overlaysArray[i]);
            // Scaling to a fixed 100 x 100 ignores the aspect ratio, so a 200 x 400 drawable is
            // squeezed before CENTER_INSIDE places it.
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im.setImageBitmap(compressedBitmap);
            im.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im);
            // Copy of the loop index, because an anonymous class can only capture an effectively
            // final local.
            final int finalI = i;
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    canceloverlay.setVisibility(View.GONE);
                    switch (finalI) {
                        case 0:
                            Toast.makeText(EditImageActivity.this, "Enable your internet for more Overlays", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        case 2:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        case 3:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        case 4:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        case 5:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        case 6:
                            addStickerView(overlaysArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    overlaydata.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Positions are 0 suit, 1 overlay, 2 sticker, 3 text and 4 background. That button's icon and
     * label get activeColor and the other four get deactiveColor; any other value leaves all
     * colors as they are.
     */
    public void setButtonHighlight(int position) {
        switch (position) {
            case 0:
                suit.setColorFilter(activeColor);
                suittxt.setTextColor(activeColor);
                overlayimageview.setColorFilter(deactiveColor);
                overlaytxt.setTextColor(deactiveColor);
                stickerbtn.setColorFilter(deactiveColor);
                stickertxt.setTextColor(deactiveColor);
                textbtn.setColorFilter(deactiveColor);
                texttxt.setTextColor(deactiveColor);
                background.setColorFilter(deactiveColor);
                backgroungtxt.setTextColor(deactiveColor);
                break;
            case 1:
                suit.setColorFilter(deactiveColor);
                suittxt.setTextColor(deactiveColor);
                overlayimageview.setColorFilter(activeColor);
                overlaytxt.setTextColor(activeColor);
                stickerbtn.setColorFilter(deactiveColor);
                stickertxt.setTextColor(deactiveColor);
                textbtn.setColorFilter(deactiveColor);
                texttxt.setTextColor(deactiveColor);
                background.setColorFilter(deactiveColor);
                backgroungtxt.setTextColor(deactiveColor);
                break;
            case 2:
                suit.setColorFilter(deactiveColor);
                suittxt.setTextColor(deactiveColor);
                overlayimageview.setColorFilter(deactiveColor);
                overlaytxt.setTextColor(deactiveColor);
                stickerbtn.setColorFilter(activeColor);
                stickertxt.setTextColor(activeColor);
                textbtn.setColorFilter(deactiveColor);
                texttxt.setTextColor(deactiveColor);
                background.setColorFilter(deactiveColor);
                backgroungtxt.setTextColor(deactiveColor);
                break;
            case 3:
                suit.setColorFilter(deactiveColor);
                suittxt.setTextColor(deactiveColor);
                overlayimageview.setColorFilter(deactiveColor);
                overlaytxt.setTextColor(deactiveColor);
                stickerbtn.setColorFilter(deactiveColor);
                stickertxt.setTextColor(deactiveColor);
                textbtn.setColorFilter(activeColor);
                texttxt.setTextColor(activeColor);
                background.setColorFilter(deactiveColor);
                backgroungtxt.setTextColor(deactiveColor);
                break;
            case 4:
                suit.setColorFilter(deactiveColor);
                suittxt.setTextColor(deactiveColor);
                overlayimageview.setColorFilter(deactiveColor);
                overlaytxt.setTextColor(deactiveColor);
                stickerbtn.setColorFilter(deactiveColor);
                stickertxt.setTextColor(deactiveColor);
                textbtn.setColorFilter(deactiveColor);
                texttxt.setTextColor(deactiveColor);
                background.setColorFilter(activeColor);
                backgroungtxt.setTextColor(activeColor);
                break;
            default:
                break;
        }
    }
    /**
     * Position n sets suitstyle(n + 1) on the overlay view for n from 0 to 26, so position 0 shows
     * suitstyle1; any other value changes no image. In every case the suit panel is then closed.
     */
    public void changeSuitStyles(int position) {
        switch (position) {
            case 0:
                overlay.setImageResource(R.drawable.suitstyle1);
                break;
            case 1:
                overlay.setImageResource(R.drawable.suitstyle2);
                break;
            case 2:
                overlay.setImageResource(R.drawable.suitstyle3);
                break;
            case 3:
                overlay.setImageResource(R.drawable.suitstyle4);
                break;
            case 4:
                overlay.setImageResource(R.drawable.suitstyle5);
                break;
            case 5:
                overlay.setImageResource(R.drawable.suitstyle6);
                break;
            case 6:
                overlay.setImageResource(R.drawable.suitstyle7);
                break;
            case 7:
                overlay.setImageResource(R.drawable.suitstyle8);
                break;
            case 8:
                overlay.setImageResource(R.drawable.suitstyle9);
                break;
            case 9:
                overlay.setImageResource(R.drawable.suitstyle10);
                break;
            case 10:
                overlay.setImageResource(R.drawable.suitstyle11);
                break;
            case 11:
                overlay.setImageResource(R.drawable.suitstyle12);
                break;
            case 12:
                overlay.setImageResource(R.drawable.suitstyle13);
                break;
            case 13:
                overlay.setImageResource(R.drawable.suitstyle14);
                break;
            case 14:
                overlay.setImageResource(R.drawable.suitstyle15);
                break;
            case 15:
                overlay.setImageResource(R.drawable.suitstyle16);
                break;
            case 16:
                overlay.setImageResource(R.drawable.suitstyle17);
                break;
            case 17:
                overlay.setImageResource(R.drawable.suitstyle18);
                break;
            case 18:
                overlay.setImageResource(R.drawable.suitstyle19);
                break;
            case 19:
                overlay.setImageResource(R.drawable.suitstyle20);
                break;
            case 20:
                overlay.setImageResource(R.drawable.suitstyle21);
                break;
            case 21:
                overlay.setImageResource(R.drawable.suitstyle22);
                break;
            case 22:
                overlay.setImageResource(R.drawable.suitstyle23);
                break;
            case 23:
                overlay.setImageResource(R.drawable.suitstyle24);
                break;
            case 24:
                overlay.setImageResource(R.drawable.suitstyle25);
                break;
            case 25:
                overlay.setImageResource(R.drawable.suitstyle26);
                break;
            case 26:
                overlay.setImageResource(R.drawable.suitstyle27);
                break;
            default:
                break;
        }
        hideLayout.setVisibility(View.GONE);
        stickerFull.setVisibility(View.GONE);
    }

    /**
     * Catches IndexOutOfBoundsException thrown during a layout pass and logs it instead of letting
     * it end the app; that pass is then left as far as it got.
     */
    public class MyGridLayoutManager extends GridLayoutManager {
        MyGridLayoutManager(Context context, int i) {
            super(context, i);
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

    /**
     * Adds spacing around grid items. With includeEdge, spanCount 2 and spacing 30, column 0 gets
     * left 30 and right 15, and column 1 gets left 15 and right 30, so both outer edges and the
     * gap between columns are 30. The first row also gets top 30, and every item gets bottom 30.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column from the adapter position: position 5 in 2 columns is column 1.
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Integer arithmetic multiplies before dividing. With spacing 25 and 2 columns,
                // column 0 gets right 12 and column 1 gets left 13, so the two halves differ by a
                // pixel but still add up to 25.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 30 px in 2 columns gives column 0 right 15 and column 1 left 15,
                // with nothing on the outer sides, and every row after the first gets top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts 10 dp to whole pixels for the current display: density 3.0 gives 30, 1.5 gives 15,
     * and 1.33 gives 13.3, rounded to 13.
     */
    private int dpToPx() {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
    }

    public void stickerButtonClick() {
        // Fills folder_layout with five 100 x 100 folder thumbnails, one from each sticker set,
        // and starts the scroll animation. Tapping folder n swaps sticker_scroll's content for a
        // new layout and runs the matching fill method, which looks up its own container by id, so
        // the layout must be added first.
        LinearLayout ll = (LinearLayout) findViewById(R.id.folder_layout);
        HorizontalScrollView scrollme = (HorizontalScrollView) findViewById(R.id.scroll_me);
        focusOnView(scrollme);
        Integer[] folders = {R.drawable.beard02_result, R.drawable.ear01_result, R.drawable.hair01,
                R.drawable.heart1, R.drawable.loves1
        };
        for (int i = 0; i < folders.length; i++) {
            ImageView im1 = new ImageView(EditImageActivity.this);
            im1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Decodes the full drawable only to make a 100 x 100 thumbnail.
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), folders[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im1.setImageBitmap(compressedBitmap);
            im1.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im1);
            final int finalI = i;
            im1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each case pairs a layout with its fill method: 0 bow with
                    // beard_paternchange, 1 hats_layout with funnychange, 2 love with hairchange,
                    // 3 heart with heartchange, and 4 insects with lovechange.
                    switch (finalI) {
                        case 0:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            beardlayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(beardlayout);
                            beard_paternchange();
                            break;
                        case 1:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            funnychange();
                            break;
                        case 2:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            hairlayout = (LinearLayout) inflater.inflate(R.layout.love, sticker_scroll, false);
                            sticker_scroll.addView(hairlayout);
                            hairchange();
                            break;
                        case 3:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
                            sticker_scroll.addView(heartLayout);
                            heartchange();
                            break;
                        case 4:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            lovelayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
                            sticker_scroll.addView(lovelayout);
                            lovechange();
                            break;
                    }
                }
            });
        }
    }
    /**
     * Scrolls the strip sideways once. post delays the start until after layout, and the timer
     * ticks every scrollPeriod ms for totalScrollTime ms, each tick moving x to the elapsed time;
     * at 5 ms steps the strip reaches about 1000 px after one second.
     */
    private void focusOnView(final HorizontalScrollView scrollme) {
        scrollme.post(new Runnable() {
            @Override
            public void run() {
                CountDownTimer mCountDownTimer = new CountDownTimer(totalScrollTime, scrollPeriod) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished counts down, so the total minus it is the elapsed
                        // time: 995 ms left puts x at 5, and 500 ms left puts it at 500.
                        scrollme.scrollTo((int) (totalScrollTime - millisUntilFinished), 0);
                    }
                    @Override
                    public void onFinish() {
                    }
                };
                mCountDownTimer.start();
            }
        });
    }


    // totalScrollTime in milliseconds, scrollPeriod in milliseconds
    final long totalScrollTime = 1000;
    /**
     * Two hundred ticks over the one second of totalScrollTime.
     */
    final int scrollPeriod = 5;

    public void lovechange() {
        // Lets the share button clear the current sticker's edit state. addStickerView and
        // addStickerViewBitmap set it too.
        sticker_set = true;
        // insect_layout must already be attached by the folder click before this lookup. Each
        // thumbnail is decoded and scaled to 100 x 100, as in the other strips.
        LinearLayout ll = (LinearLayout) findViewById(R.id.insect_layout);
        for (int i = 0; i < lovesArray.length; i++) {
            ImageView im1 = new ImageView(EditImageActivity.this);
            im1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), lovesArray[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im1.setImageBitmap(compressedBitmap);
            im1.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im1);
            final int finalI = i;
            im1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A thumbnail tap hides the cancel bar and adds the sticker at its own index.
                    // It then brings back the button bar and closes both sticker panels.
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    switch (finalI) {
                        case 0:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 1:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 2:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 3:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 4:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 5:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 6:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 7:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 8:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 9:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 10:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 11:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 12:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 13:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 14:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 15:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 16:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 17:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 18:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 19:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 20:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 21:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 22:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 23:
                            addStickerView(lovesArray[finalI]);
                            break;
                        case 24:
                            addStickerView(lovesArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

    public void heartchange() {
        // Same flow as lovechange, for heartArray in heart_pattern_layout, and it also sets
        // sticker_set.
        sticker_set = true;
        LinearLayout ll = (LinearLayout) findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartArray.length; i++) {
            ImageView im1 = new ImageView(EditImageActivity.this);
            im1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), heartArray[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im1.setImageBitmap(compressedBitmap);
            im1.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im1);
            final int finalI = i;
            im1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    switch (finalI) {
                        case 0:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 1:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 2:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 3:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 4:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 5:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 6:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 7:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 8:
                            addStickerView(heartArray[finalI]);
                            break;
                        case 9:
                            addStickerView(heartArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);

                }


            });

        }
    }

    /**
     * Adds a resource drawable as a full-size StickerView on mContentRootView, records it at the
     * end of mViews and makes it the view in edit mode. Its listener removes it on delete, moves
     * edit mode to it on edit, and moves it to the end of mViews on onTop; only the list is
     * reordered there, not the container's children.
     */
    private void addStickerView(int resourceId) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resourceId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // mCurrentView is non-null here because setCurrentEdit assigned it when this view
                // was added. Before that, any text bubble in edit mode is switched off.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the view to the end of mViews: calling onTop on A turns [A, B, C] into [B,
                // C, A]. A view that is already last is left alone.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, lp);
        // The container and the list receive the view in the same order, so the list matches the
        // drawing order until onTop reorders the list.
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    private void addBubble() {
        bubble_set = true;
        final BubbleTextView bubbleTextView = new BubbleTextView(this, Color.WHITE, 0L);
        bubbleTextView.setImageResource(R.mipmap.bubble_7_rb);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onDeleteClick() {
                mViews.remove(bubbleTextView);
                mContentRootView.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView bubbleTemp = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), bubbleTemp);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(bubbleTextView, lp);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }
    /**
     * Keeps at most one view in edit mode: both current views are switched off before the new
     * sticker takes over. mCurrentEditTextView still points to the old bubble afterwards.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }
    /**
     * Bubble counterpart of the method above. mCurrentView keeps its old value but is no longer in
     * edit mode.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }

        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }

    public void showAdMob() {
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."

        adView = (AdView) findViewById(R.id.adView);
        final AdRequest request;
        // Loads the banner. Above API 23 (M) the request carries a request agent; at 23 or below
        // it adds a test device, so API 24 takes the first branch and API 23 the second.
        if (currentapiVersion > android.os.Build.VERSION_CODES.M) {
            request = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template")
                    .build();
        } else {
            // Devices up to Build.VERSION_CODES.M use a test device
            request = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
        }
        adView.loadAd(request);
    }
    // beard sticker images data
    public void beard_paternchange() {
        // Same as lovechange, for beard_paternArray into bow_layout, but it leaves sticker_set to
        // addStickerView.
        LinearLayout ll = (LinearLayout) findViewById(R.id.bow_layout);
        for (int i = 0; i < beard_paternArray.length; i++) {
            ImageView im = new ImageView(EditImageActivity.this);
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), beard_paternArray[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im.setImageBitmap(compressedBitmap);
            im.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im);
            final int finalI = i;
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    switch (finalI) {
                        case 0:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 1:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 2:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 3:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 4:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 5:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 6:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 7:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 8:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 9:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 10:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 11:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 12:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 13:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 14:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 15:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 16:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 17:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 18:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 19:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 20:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 21:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 22:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 23:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 24:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 25:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 26:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 27:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 28:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        case 29:
                            addStickerView(beard_paternArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);

                }


            });

        }
    }

    public void funnychange() {
        // Same flow as lovechange, for funnyArray in sticker_layout. It does not set sticker_set
        // itself; addStickerView sets it when a thumbnail is tapped.
        LinearLayout ll = (LinearLayout) findViewById(R.id.sticker_layout);
        for (int i = 0; i < funnyArray.length; i++) {
            ImageView im = new ImageView(EditImageActivity.this);
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), funnyArray[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im.setImageBitmap(compressedBitmap);
            im.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im);
            final int finalI = i;
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    switch (finalI) {
                        case 0:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 1:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 2:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 3:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 4:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 5:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 6:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 7:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 8:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 9:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 10:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 11:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 12:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 13:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 14:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 15:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 16:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 17:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 18:
                            addStickerView(funnyArray[finalI]);
                            break;
                        case 19:
                            addStickerView(funnyArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);

                }


            });

        }
    }

    public void hairchange() {
        // Same flow as lovechange, for hairArray in love_layout, which is the layout the folder
        // click at index 2 inflates.
        LinearLayout ll = (LinearLayout) findViewById(R.id.love_layout);
        for (int i = 0; i < hairArray.length; i++) {
            ImageView im = new ImageView(EditImageActivity.this);
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), hairArray[i]);
            Bitmap compressedBitmap = Bitmap.createScaledBitmap(bimap, 100, 100, true);
            im.setImageBitmap(compressedBitmap);
            im.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(im);
            final int finalI = i;
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelLayout.getVisibility() == View.VISIBLE) {
                        cancelLayout.setVisibility(View.GONE);
                    }
                    switch (finalI) {
                        case 0:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 1:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 2:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 3:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 4:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 5:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 6:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 7:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 8:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 9:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 10:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 11:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 12:
                            addStickerView(hairArray[finalI]);
                            break;
                        case 13:
                            addStickerView(hairArray[finalI]);
                            break;
                        default:
                            return;
                    }
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);

                }


            });

        }
    }
    /**
     * Writes bmp1 as a JPEG at the given quality to CapturedImages/name.jpg under external
     * storage. It stores the path in the "PREFERENCE_NAME" preferences under "PATH", asks the
     * media scanner to index the file, and drops the snapshot through sample. It returns false if
     * opening, writing or closing the file throws IOException.
     */
    public boolean SaveImage(String name, int quality, Bitmap bmp1) {
        String baseLoc = Environment.getExternalStorageDirectory().toString() + "/CapturedImages/";
        File f = new File(baseLoc);
        // mkdirs creates the folder and any missing parents. Its result is not checked, and a
        // folder that already exists is fine.
        f.mkdirs();
        try {
            shareImageFileName = baseLoc + name + ".jpg";
            savedImageFile = new File(baseLoc, name + ".jpg");
            // The file is opened before the stream is wrapped, so an IOException from opening
            // skips the writing and returns false.
            FileOutputStream fos = new FileOutputStream(savedImageFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                // Quality is passed to compress, which takes 0 to 100. A null bmp1 throws
                // NullPointerException here; it is caught, so the stream is still closed and the
                // method continues.
                bmp1.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
            } catch (NullPointerException e) {
            } finally {
                bos.close();
            }
            // After a write, shareImageFileName, savedImageFile and path all name the same file.
            path = savedImageFile.getPath();
            SharedPreferences pref = getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
            // commit writes the preference synchronously, before the scan starts.
            pref.edit().putString("PATH", path).commit();
            // The scan callback is empty, and SaveImage returns without waiting for it.
            MediaScannerConnection.scanFile(this, new String[]{savedImageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            this.sample();


        } catch (IOException e) {
            return false;
        }

        // Reached only when the file was written; an IOException returns false above.
        return true;


    }

    /**
     * Returns a new ARGB_8888 bitmap holding src, with the watermark drawable drawn at its
     * bottom-left corner and scaled to 5 percent of src's height. With h 1000 and a 40 x 20
     * watermark, the target height is 50, scale is 2.5, the mapped rect is 100 x 50, and the mark
     * is moved down by 950.
     */
    public static Bitmap addWatermark(Resources res, Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(src, 0, 0, paint);
        Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.watermark);
        float watermarkHeight = (float) (h * 0.05);
        // Uniform scale factor. A 50 px tall watermark with watermarkHeight = 100 gives
        // scale = 2.0, and the width scales by the same amount, so the aspect ratio holds.
        float scale = watermarkHeight / watermark.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        RectF rect = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // mapRect gives the rectangle its scaled size, and that height sets how far above the
        // bottom edge the mark starts.
        matrix.mapRect(rect);
        matrix.postTranslate(0, h - rect.height());
        canvas.drawBitmap(watermark, matrix, paint);
        // The decoded watermark is recycled once it is drawn. src is not touched, and the caller
        // still owns it.
        watermark.recycle();
        return result;
    }
    /**
     * Same as addStickerView, but for a bitmap from the caller. Its onEdit switches mCurrentView
     * without first clearing mCurrentEditTextView.
     */
    public void addStickerViewBitmap(Bitmap bmp) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bmp);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);

                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

}
