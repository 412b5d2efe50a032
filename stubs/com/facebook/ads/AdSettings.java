// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad ever fills.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
