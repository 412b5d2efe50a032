package com.telrania.stylemensuites.GradiantSetting;

/**
 * One category of a picture list. The id is the refCode of the AppXML row that holds its items.
 */
public class StickerCategoryPojo {
    String name;
    String version;
    String image;
    String packageId;
    String id;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getImage() {
        return image;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
