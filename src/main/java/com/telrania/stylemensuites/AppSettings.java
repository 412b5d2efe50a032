package com.telrania.stylemensuites;

/**
 * One entry of the more-apps grid: its name, icon URL and the app id that a tap opens.
 */
public class AppSettings {
    String appName;
    String appiconImage;
    String appId;

    public AppSettings(String appName, String appiconImage, String appId) {
        this.appName = appName;
        this.appiconImage = appiconImage;
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppiconImage() {
        return appiconImage;
    }

    public String getAppId() {
        return appId;
    }
}
