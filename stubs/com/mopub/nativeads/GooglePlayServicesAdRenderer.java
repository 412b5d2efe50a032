// Stand-in for the MoPub SDK, which can't be had here: no ad ever fills.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
    }
}
