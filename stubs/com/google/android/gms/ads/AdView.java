// Stand-in for the AdMob (Google Mobile Ads) SDK, which can't be had here: no ad ever fills.
// The banner stays empty: the code gives it no listener, so loadAd reports to no one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
