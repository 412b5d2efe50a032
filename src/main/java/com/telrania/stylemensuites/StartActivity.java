/*
 * Runs the start screen: a pulsing start button, a looping slide-in caption, a native ad slot, a
 * button that opens another app, and a grid of promoted apps. When the network is up, onCreate
 * requests Facebook Audience Network native and interstitial ads, and MoPub ads act as fallbacks
 * when a Facebook load fails. The promo grid is filled in a chain: a Parse query returns a file
 * URL, a Volley request fetches that JSON, the entries are parsed into BannerPojo items, and
 * settingAdapter binds them to the grid. Tapping start shows a ready interstitial and opens
 * Preview_Activity with request code 14 once the ad is dismissed, or opens it at once when no ad
 * is ready. The callbacks share context, imageUtils, parel and rel, so onCreate must set these
 * before any ad or promo callback can arrive.
 */
package com.telrania.stylemensuites;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.stylemensuites.utils.ImageUtils;
import com.telrania.stylemensuites.view.FKnewGridView;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity implements Animation.AnimationListener {

    public static final String TAG = "StartActivity";
    /**
     * Request code passed with the permission request in onCreate.
     */
    int PERMISSION_ALL = 1;
    /**
     * Storage write, camera and storage read, all requested together when any one of them is not
     * yet granted.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    CallbackManager callbackManager;
    LayoutInflater inflater;
    LinearLayout web_layout;
    Animation slideRight;
    RelativeLayout parel;
    public InterstitialAd interstitialAd;
    TextView slide_right;
    Button start;
    private FKnewGridView iconGridView;
    /**
     * Starts empty in initViews and is replaced by the parsed promo list in settingAdapter.
     */
    public ArrayList<BannerPojo> bannerGridData;
    Animation buttonScaleAnimation;
    Button permotion_button2;
    RelativeLayout rel;
    private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private LinearLayout adView;
    private InterstitialAd fbinterstitial;
    /**
     * Fallback interstitial, loaded only after the Facebook interstitial reports an error and
     * shown by the start button when it is ready.
     */
    MoPubInterstitial mInterstitial;
    MoPubNative moPubNative;
    /**
     * Returns true below API 23 and when context or permissions is null, because the checks are
     * skipped. An empty array also returns true. Otherwise it returns false at the first
     * permission not granted; for example, if storage write is granted but camera is not, it stops
     * at camera and never checks storage read.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Each grid child rotates from -180 to 0 degrees over 500 ms, in list order. The delay is a
     * fraction of the child animation's duration, so each child starts 0.1 × 500 = 50 ms after the
     * one before it.
     */
    private static LayoutAnimationController getLayoutAnimationController() {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(-180.0f, 0.0f);
        rotateAnimation.setDuration(500L);
        animationSet.addAnimation(rotateAnimation);
        LayoutAnimationController animationController = new LayoutAnimationController(animationSet, 0.0F);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        animationController.setDelay(0.1F);
        animationController.willOverlap();
        return animationController;
    }

    /**
     * Download URL of the promo JSON file, taken from the Parse object in loadBanners and passed
     * to makeJsonObjectRequest.
     */
    private String urlJsonObj;
    /**
     * Rebuilt on every successful response, so a second response replaces the list instead of
     * adding to it.
     */
    private ArrayList<BannerPojo> mData;

    /**
     * Fetches the promo JSON with Volley through the application's request queue. The response
     * must hold imageUrl and promoPackages.packages; every entry with an accepted packageId
     * becomes one BannerPojo. A failed request is only logged, and the grid keeps whatever it
     * already shows.
     */
    private void makeJsonObjectRequest(String url) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        try {
                            // A fresh list per response, filled in the loop and handed to the
                            // adapter only after the loop finishes.
                            mData = new ArrayList<BannerPojo>();

                            // Base prefix for image paths. It is joined to each relative path by
                            // plain concatenation with no separator added, so a base of "B/" and
                            // an icon of "a.png" give "B/a.png".
                            String serverUrl = response.getString("imageUrl");
                            JSONObject jsonObject = response.getJSONObject("promoPackages");
                            JSONArray promoPackagesArray = jsonObject.getJSONArray("packages");
                            System.out.println("LLLLLLL"+promoPackagesArray.length());
                            // Any JSONException, such as a missing key or a non-object entry,
                            // jumps to the catch block. The whole response is then dropped and the
                            // adapter is never set, even for entries parsed before the error.
                            for (int i = 0; i < promoPackagesArray.length(); i++) {
                                BannerPojo item = new BannerPojo();
                                JSONObject promoPackage = promoPackagesArray.getJSONObject(i);

                                // Entries without a packageId are skipped entirely, so every
                                // listed item has a package ID for the store link in the adapter.
                                if(promoPackage.has("packageId")){
                                    // this package is never listed
                                    if(!promoPackage.getString("packageId").equals("com.telrania.babycollage")){

                                        // Each optional field is set only when present; absent
                                        // fields keep whatever default BannerPojo gives them.
                                        if (promoPackage.has("imageNew")) {
                                            item.setImageNew(serverUrl + promoPackage.getString("imageNew"));
                                        }

                                        if (promoPackage.has("promoApp")) {
                                            item.setPromoApp(promoPackage.getString("promoApp"));
                                        }
                                        if (promoPackage.has("refCode")) {
                                            item.setRefCode(promoPackage.getString("refCode"));
                                        }

                                        if (promoPackage.has("icon")) {
                                            item.setIcon(serverUrl + promoPackage.getString("icon"));
                                        }
                                        if (promoPackage.has("cta")) {
                                            item.setCta(promoPackage.getString("cta"));
                                        }
                                        if (promoPackage.has("version")) {
                                            item.setVersion(promoPackage.getString("version"));
                                        }
                                        if (promoPackage.has("packageDesc")) {
                                            item.setPackageDesc(promoPackage.getString("packageDesc"));
                                        }
                                        if (promoPackage.has("packageId")) {
                                            item.setPackageId(promoPackage.getString("packageId"));
                                        }
                                        if (promoPackage.has("packageName")) {
                                            item.setPackageName(promoPackage.getString("packageName"));
                                        }
                                        if (promoPackage.has("framesType")) {
                                            item.setFrameType(promoPackage.getString("framesType"));
                                        }
                                        // Added only after passing the packageId checks; items are
                                        // never de-duplicated, so repeated entries appear twice in
                                        // the grid.
                                        mData.add(item);
                                        System.out.println("IMG LIST" + mData);
                                    }
                                }

                            }

                            // The adapter touches views, so it is set on the UI thread. An empty
                            // result leaves the current grid untouched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mData.size() != 0) {
                                        settingAdapter(mData);
                                    }
                                }
                            });


                        } catch (JSONException e) {

                            // Parsing errors are only printed, and no message is shown to the
                            // user.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });


        // The request runs asynchronously on the shared queue, and its listeners run after this
        // method returns.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Sets up the screen, then starts the ad and promo loads that fill the screen later through
     * callbacks, then wires the two buttons.
     */
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The request is asynchronous and its outcome is not awaited; the screen goes on loading
        // whether or not the user grants the permissions.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
        // Every findViewById call below relies on this layout having been set first.
        setContentView(R.layout.activity_start);
        // Relaxes the thread policy to allow every operation on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must run before updateAnim and the click listeners, which use the start and
        // permotion_button2 fields that initViews assigns.
        initViews();

        // context and imageUtils must be set before the ad and promo methods below, which read
        // both.
        context = this;
        imageUtils = new ImageUtils(context);
        // Both interstitials are created even when offline, so the start button's isAdLoaded and
        // isReady checks never see null.
        fbinterstitial = new InterstitialAd(StartActivity.this, context.getString(R.string.fbfull));
        mInterstitial = new MoPubInterstitial(StartActivity.this, context.getString(R.string.fullscreen));
        // Without a network, no ads are requested and the native slot stays empty.
        if(imageUtils.isNetworkAvailable()) {
            showNativeAd();
            facebookfullAdd();

        }
        // The scale animation starts on both buttons whether or not ads are requested.
        updateAnim();
        parel = (RelativeLayout) findViewById(R.id.native_ad_container);
        inflater = LayoutInflater.from(this);

        // loadBanners also checks the network again before its JSON request, because the Parse
        // callback arrives later.
        if (imageUtils.isNetworkAvailable()) {
            loadBanners();
        }



       // The Facebook interstitial has priority and MoPub is second. When either is shown, its
       // dismissal callback opens Preview_Activity, so this handler opens the preview only when no
       // ad is ready.
       start.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
            if(fbinterstitial.isAdLoaded()){
                fbinterstitial.show();
                }else if (mInterstitial.isReady()){
                   mInterstitial.show();
            }else {
                 // Request code 14 matches the code used by both ad dismissal callbacks.
                 Intent intent = new Intent(StartActivity.this,Preview_Activity.class);
                 startActivityForResult(intent, 14);
            }

           }
       });

        permotion_button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Null means the target app is not installed. The launch intent is then replaced
                // by its Play Store page, or by a toast when offline.
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage("com.telrania.macho");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    if (imageUtils.isNetworkAvailable()) {
                        Intent updateintent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.telrania.macho&hl=en"));
                        startActivity(updateintent);
                    } else {
                        Toast.makeText(StartActivity.this,
                                "Please Enable Internet", Toast.LENGTH_SHORT)
                                .show();

                    }
                }

            }

        });

    }


    /**
     * Created in onCreate and used for the network checks in onCreate, the ad callbacks and
     * loadBanners.
     */
    ImageUtils imageUtils;
    private Context context;

    /**
     * Loads a Facebook native ad into the native_ad_container layout. If it fails while the
     * network is up, a MoPub native request takes the same slot through nativemopu.
     */
    private void showNativeAd() {

        // Registers this device ID as a test device with the Facebook ads library, which affects
        // which ads that device receives.
        AdSettings.addTestDevice("8668B33E62FD8A0748347A79F30AF0BD");

        nativeAd = new NativeAd(StartActivity.this, context.getString(R.string.fbfirstnative));
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
               // The fallback runs only when online, so an offline failure leaves the slot empty.
               if (imageUtils.isNetworkAvailable()){
                   inflater = LayoutInflater.from(StartActivity.this);
                   RelativeLayout nativeAdLayout = (RelativeLayout) inflater.inflate(R.layout.native_ad1, parel, false);
                   parel.addView(nativeAdLayout);

                   // rel must be found after native_ad1 is added to parel, because
                   // native_outer_view lives in that inflated layout; nativemopu renders into rel.
                   rel = (RelativeLayout) findViewById(R.id.native_outer_view);
                   nativemopu();
               }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The inflated ad layout is added to this container, and the container is the view
                // later registered for ad interaction.
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                // Add the Ad view into the ad container.
                adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAd, true);
                // The AdChoices container is looked up in the whole activity, so it must exist in
                // native_ad_layout after that layout is added.
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button respond to clicks; the media, icon
                // and body do not.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * One shared animation instance is started on both buttons, so they run in step.
     */
    private void updateAnim() {
        buttonScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

        start.startAnimation(buttonScaleAnimation);
        permotion_button2.startAnimation(buttonScaleAnimation);
    }

    /**
     * Sets the Facebook interstitial listener, then loads it. The listener must be set before
     * loadAd so that a load error reaches the MoPub fallback.
     */
    public void facebookfullAdd() {
        AdSettings.addTestDevice("8668B33E62FD8A0748347A79F30AF0BD");

        fbinterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Each Facebook load error, including one from a reload after dismissal, sets the
                // MoPub listener again and starts a new MoPub load.
                mopubInterstitialAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Opens the preview that the start button held back while the ad was shown.
                Intent intent = new Intent(StartActivity.this, Preview_Activity.class);
                startActivityForResult(intent, 14);
                // Reloads so that a later tap on start can show an ad again.
                requestFbAds();

            }

        });
        // Loading is asynchronous; until onAdLoaded fires, isAdLoaded returns false and the start
        // button skips this ad.
        fbinterstitial.loadAd();

    }


    /**
     * Also creates bannerGridData and sharedPreferences. Code that reads them has to run after this.
     */
    public void initViews(){

        start = (Button) findViewById(R.id.start);
        permotion_button2 = (Button) findViewById(R.id.permotion_button2);

        slide_right = (TextView) findViewById(R.id.slide_rigt);
        slideRight = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right);
        // With this activity as the listener, onAnimationEnd restarts the caption animation, which
        // keeps it looping.
        slideRight.setAnimationListener(this);
        slide_right.startAnimation(slideRight);
        callbackManager = CallbackManager.Factory.create();
        iconGridView = (FKnewGridView) findViewById(R.id.iconGridView);
        // The rotation animation from getLayoutAnimationController runs on the grid's children
        // when the grid is laid out.
        iconGridView.setLayoutAnimation(getLayoutAnimationController());
        iconGridView.setExpanded(true);
        bannerGridData = new ArrayList<>();
        sharedPreferences = getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);

    }


    /**
     * Looks up the first AppXML object with refCode 539 and fetches only its jsonFile and
     * jsonChangeTag fields. Its file URL feeds makeJsonObjectRequest. A Parse error, including
     * finding no match, makes the callback do nothing, and exceptions raised while the query is
     * set up are swallowed.
     */
    public void loadBanners(){
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 539);
            query.getFirstInBackground(new GetCallback<ParseObject>() {

                @Override
                public void done(ParseObject xmlObject,
                                 ParseException e) {

                    // Only a successful lookup continues; any other result leaves the grid empty
                    // without a message.
                    if (e == null) {
                        try {
                            System.out.println("XML FILE:"
                                    + xmlObject.get("jsonFile"));
                            System.out.println("changeTag:"
                                    + xmlObject.get("jsonChangeTag"));
                            try {
                                // If jsonFile is missing or is not a ParseFile, the toast is shown
                                // and no request is made.
                                ParseFile parse = (ParseFile) xmlObject.get("jsonFile");
                                // Stored in a field as well as passed on, so the URL is still
                                // available after the callback returns.
                                urlJsonObj = parse.getUrl();
                            } catch (Exception e1) {
                                Toast.makeText(StartActivity.this, "No File Avail",
                                        Toast.LENGTH_SHORT).show();
                                return;

                            }

                            System.out.println("PARSEOBJECTURLLL" + urlJsonObj);

                           // Checked again here because the network may have dropped since
                           // onCreate started the query.
                           if (imageUtils.isNetworkAvailable()) {
                                makeJsonObjectRequest(urlJsonObj);
                            }
                        } catch (IllegalStateException e1) {
                            // Shown when the Parse object rejects field access with
                            // IllegalStateException, for example a key left out by selectKeys.
                            Toast.makeText(StartActivity.this, "No File Avail",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Reloads the MoPub interstitial after it is dismissed, so it is ready for the next tap.
     */
    public void mobpubRequestAds() {
        mInterstitial.load();

    }


    /**
     * Sets the MoPub interstitial listener, then loads it. Only dismissal does anything: it
     * reloads the ad and opens the preview. A failed load is ignored, so the start button opens
     * the preview directly.
     */
    public void mopubInterstitialAds(){
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            @Override
            public void onInterstitialLoaded(MoPubInterstitial eMoPubInterstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial eMoPubInterstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial eMoPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial eMoPubInterstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial eMoPubInterstitial) {
                // The reload starts before the preview opens, so the next ad can load while the
                // preview is in front.
                mobpubRequestAds();
                Intent intent = new Intent(StartActivity.this, Preview_Activity.class);
                startActivityForResult(intent, 14);

            }

        });

        mInterstitial.load();
    }


    /**
     * Requests a MoPub native ad and, on success, renders it into rel, the view that
     * showNativeAd's error path inflated. It must only run after rel is set there. A failed
     * request leaves that inflated layout empty.
     */
    public void nativemopu(){

        MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener(){
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {

                // A yellow background marks the slot as holding a MoPub ad.
                rel.setBackgroundColor(Color.YELLOW);
                // The view is created under parel but rendered and prepared on rel, so rel, from
                // the native_ad1 layout, is what shows the ad and counts its clicks.
                nativeAd.createAdView(StartActivity.this, parel);
                nativeAd.renderAdView(rel);
                nativeAd.prepare(rel);

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }
        };

        // The listener is passed in when the object is created, so results from makeRequest reach
        // the code above.
        moPubNative = new MoPubNative(this,context.getString(R.string.firstnative), moPubNativeNetworkListener);


        // All three renderers share this binder, so an ad from any of those sources fills the same
        // views in native_ad1.
        final ViewBinder viewBinder =
                new ViewBinder.Builder(R.layout.native_ad1)
                        .mainImageId(R.id.native_ad_main_image)
                        .iconImageId(R.id.native_ad_icon_image)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_text)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build();
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(facebookAdRenderer);
        final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);

        // A fixed location passed to the request instead of the device's own position.
        final Location location = new Location("example_location");
        location.setLatitude(22);
        location.setLongitude(84);
        location.setAccuracy(100);

        // Asks the ad source for exactly these five assets, which match the five content views
        // bound above.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        // Keywords and location are sent with the request as targeting hints.
        final RequestParameters requestParameters = new RequestParameters.Builder() .keywords("gender:m,age:27") .location(location).desiredAssets(desiredAssets) .build();
        moPubNative.makeRequest(requestParameters);

    }

    /**
     * Only a result for request code 5 closes this screen; every other code, including 14, gets
     * just the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            finish();
        }
    }
    /**
     * Called after the Facebook interstitial is dismissed, so the next start tap can find a loaded
     * ad.
     */
    public void requestFbAds() {
        fbinterstitial.loadAd();
    }

    /**
     * Creates a new adapter for each call and also stores the list in the activity's field.
     * setGridData then sets the same list again and tells the grid to redraw.
     */
    public void settingAdapter(ArrayList<BannerPojo> mData) {
        bannerGridData = mData;
        BannerGridViewAdapter customGridAdapter = new BannerGridViewAdapter(this, R.layout.ad_banner_layout, this.bannerGridData);
        customGridAdapter.setGridData(bannerGridData);
        iconGridView.setAdapter(customGridAdapter);

    }

    /**
     * Waits 5 s after each run and then starts the caption again. Because that run ends here too,
     * the animation repeats every 5 s plus its own length for as long as the activity lives.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {
        // Created on the UI thread, where animation callbacks run, so the restart is posted back
        // to that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                slide_right.startAnimation(slideRight);
            }
        }, 5000);
    }

    /**
     * Binds each BannerPojo to a row of ad_banner_layout, showing two images, a description and a
     * call-to-action button that link to the app's store page.
     */
    public class BannerGridViewAdapter extends ArrayAdapter<BannerPojo> {

        private Context context;
        private int layoutResourceId;
        /**
         * The list that getView and getCount read; the constructor and setGridData each replace
         * it.
         */
        private ArrayList<BannerPojo> bannerGridData = new ArrayList<BannerPojo>();

        BannerGridViewAdapter(Context context, int layoutResourceId, ArrayList<BannerPojo> bannerGridData) {
            super(context, layoutResourceId, bannerGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.bannerGridData = bannerGridData;
        }


        /**
         * Reuses convertView and its ViewHolder when one is given, and inflates a new row only
         * when none is. Data and click listeners are bound again on every call, so a reused row
         * never keeps the previous item's values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            ViewHolder holder = null;

            // A null convertView means no view can be reused; the new holder is stored as the
            // row's tag so later calls can reuse it.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.banner_layout = (LinearLayout) row.findViewById(R.id.banner_layout);
                holder.appIcon = (ImageView) row.findViewById(R.id.banner_icon_imageview);
                holder.icon = (ImageView) row.findViewById(R.id.icon);
                holder.cta = (Button) row.findViewById(R.id.cta);
                holder.packageDesc = (TextView) row.findViewById(R.id.packageDesc);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();

            }

            // The final copy lets the click listeners below read the item at this position.
            final BannerPojo item = bannerGridData.get(position);
            holder.cta.setText(item.getCta());
            holder.packageDesc.setText(item.getPackageDesc());

            // Picasso loads both images asynchronously; when a row is reused, a new load into the
            // same ImageView takes the place of the old one.
            Picasso.with(context).load(item.getImageNew()).into(holder.appIcon);
            Picasso.with(context).load(item.getIcon()).into(holder.icon);
            // The image, the whole row and the button act alike: each opens the store page only
            // when promoApp is "1", and does nothing otherwise.
            holder.appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison is written as "1".equals, so a missing promoApp value gives
                    // false instead of an exception.
                    if ("1".equals(item.getPromoApp())) {
                        String appPackageName = item.getPackageId();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                    }
                }
            });

            holder.banner_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.getPromoApp())) {
                        String appPackageName = item.getPackageId();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                    }
                }
            });

            holder.cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.getPromoApp())) {
                        String appPackageName = item.getPackageId();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                    }
                }
            });

            return row;
        }

        // Counts the list that getView reads, which setGridData may replace.
        @Override
        public int getCount() {
            return bannerGridData.size();
        }

        /**
         * Swaps in a new list and has the grid redraw with it.
         */
        void setGridData(ArrayList<BannerPojo> mData) {
            this.bannerGridData = mData;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {

            LinearLayout banner_layout;
            ImageView appIcon, icon;
            Button cta;
            TextView packageDesc;
        }

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    SharedPreferences sharedPreferences;

    protected void onPause() {
        super.onPause();

    }

    /**
     * Releases the three Facebook and MoPub ad objects created in this activity before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        // Each object is checked for null because it is created only on some paths, such as
        // showNativeAd running only when online.
        if (fbinterstitial != null) {
            fbinterstitial.destroy();
        }
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
