// Stand-in for the MoPub SDK, which can't be had here: no ad ever fills.
// Only a loaded ad is one of these, so none is ever made.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private NativeAd() {
    }

    public View createAdView(Context context, ViewGroup parent) {
        return null;
    }

    public void renderAdView(View view) {
    }

    public void prepare(View view) {
    }
}
