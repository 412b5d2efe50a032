// Stand-in for the MoPub SDK, which can't be had here: no ad ever fills.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
