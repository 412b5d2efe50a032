/*
 * Shows a title-less dialog whose layout hosts a native ad. onCreate inflates the ad layout into
 * the dialog's ad container and then starts a MoPub native request. That request registers MoPub,
 * Facebook and Google Play Services renderers, which all share one view binder, so an ad from any
 * of those networks fills the same layout. On a load, the listener renders the ad into the outer
 * native view and prepares it there; on a failure nothing changes.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrania.stylemensuites.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

@SuppressWarnings("deprecation")
public class ProgressDialogWithNativeAd extends Dialog
{
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    /**
     * Kept from the constructor because onCreate's inflater, the MoPubNative request and the ad
     * unit string lookup all need it.
     */
    private Context context;
    MoPubInterstitial mInterstitial;
    private RelativeLayout parel, rel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog);
        // parel has to be set before nativemopu runs, because the load listener passes it to
        // createAdView.
        parel = (RelativeLayout) findViewById(R.id.adLayout);
        RelativeLayout nativeAdLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.native_ad1, parel, false);
        parel.addView(nativeAdLayout);
        // This lookup runs after addView, so the search covers both the dialog layout and the ad
        // layout that was just added.
        this.rel = (RelativeLayout) findViewById(R.id.native_outer_view);
        // Called last because the listener it builds reads rel and parel, which are assigned just
        // above.
        nativemopu();
    }

    public ProgressDialogWithNativeAd(Context context)
    {
        super(context);
        this.context = context;
    }

    private void nativemopu()
    {
        MoPubNative.MoPubNativeNetworkListener mbMoPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener()
        {

            // An empty body, so on a failed request the container keeps the inflated layout
            // without ad content.
            @Override
            public void onNativeFail(NativeErrorCode errorCode)
            {
            }

            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd)
            {
                // The yellow background marks the area being filled. The ad is then rendered into
                // rel, and prepare is called on that same view.
                rel.setBackgroundColor(Color.YELLOW);
                nativeAd.createAdView(context, parel);
                nativeAd.renderAdView(rel);
                nativeAd.prepare(rel);
            }

        };
        // The ad unit id comes from a string resource.
        MoPubNative mMoPubNative = new MoPubNative(context, context.getString(R.string.stickernative), mbMoPubNativeNetworkListener);
        // Maps each ad asset to a view id inside native_ad1, the same layout that onCreate
        // inflates.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad1).mainImageId(R.id.native_ad_main_image).iconImageId(R.id.native_ad_icon_image).titleId(R.id.native_ad_title).textId(R.id.native_ad_text).callToActionId(R.id.native_cta).privacyInformationIconImageId(R.id.native_privacy_information_icon_image).build();

        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        final FacebookAdRenderer facebookStaticNativeAdRenderer = new FacebookAdRenderer(viewBinder);
        final GooglePlayServicesAdRenderer googleStaticNativeAdRenderer = new GooglePlayServicesAdRenderer(viewBinder);
        // All three renderers share the binder above, so whichever network serves the ad draws
        // into the same view ids.
        mMoPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        mMoPubNative.registerAdRenderer(facebookStaticNativeAdRenderer);
        mMoPubNative.registerAdRenderer(googleStaticNativeAdRenderer);

        // The request asks for title, text, main image and icon, and sends them with fixed
        // keywords and a hand-built location.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE);
        // The location is built from fixed coordinates with 100 m accuracy rather than read from
        // the device.
        Location example_location2 = new Location("example_location");
        example_location2.setLatitude(22);
        example_location2.setLongitude(84);
        example_location2.setAccuracy(100);
        mMoPubNative.makeRequest(new RequestParameters.Builder()
                .keywords("gender:m,age:27")
                .location(example_location2)
                .desiredAssets(desiredAssets)
                .build());
    }
}
