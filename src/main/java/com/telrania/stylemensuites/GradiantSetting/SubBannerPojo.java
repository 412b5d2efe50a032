package com.telrania.stylemensuites.GradiantSetting;

/**
 * One item of a category (a gradient or a background): name, change tag, image URL, product id.
 */
public class SubBannerPojo {
    String name;
    String changeTag;
    String image;
    String productId;

    public String getName() {
        return name;
    }

    public String getChangeTag() {
        return changeTag;
    }

    public String getImage() {
        return image;
    }

    public String getProductId() {
        return productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChangeTag(String changeTag) {
        this.changeTag = changeTag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
