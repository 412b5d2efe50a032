// Stand-in for the MoPub SDK, which can't be had here: no ad ever fills.
package com.mopub.nativeads;

// The type MoPubNative.registerAdRenderer takes; the three renderers implement it.
public interface MoPubAdRenderer {
}
