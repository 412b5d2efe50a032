// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad ever fills.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
