/*
 * Holds ten string fields describing a promoted app package, each with a plain getter and setter
 * and no other logic. Each field is null until it is set.
 */
package com.telrania.stylemensuites;

import com.parse.ParseClassName;

/**
 * The annotation names the Parse class AppXML, but the class extends nothing, so its values come
 * only from its setters or from code in this package writing the fields.
 */
@ParseClassName("AppXML")
public class BannerPojo{
    /**
     * Fields have package access, so other classes in this package may read and write them without
     * the accessors.
     */
    String cta;
    String frameType;
    String icon;
    String imageNew;
    String packageDesc;
    String packageId;
    String packageName;
    String promoApp;
    String refCode;
    String version;

    public String getCta() {
        return cta;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageNew() {
        return imageNew;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPromoApp() {
        return promoApp;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getVersion() {
        return version;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageNew(String imageNew) {
        this.imageNew = imageNew;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPromoApp(String promoApp) {
        this.promoApp = promoApp;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
