/*
 * Data of one reward: id, title, discount text, int price and stock, image URL, the promoter's
 * name, logo, description and website, restrictions, features, address, location description,
 * category, a java.util.Date expiration and a dynamic link. Redemption extends it and
 * NewsfeedNewBenefit holds one, so changes here reach both. Most fields have getters only;
 * redeemed and type are the two set through setters instead, and neither is read back in this
 * class.
 */
package com.belnera.tempo.model;

import java.util.Date;

public class Reward {

    private int id;

    private String title;

    private String discount;

    private int price;

    private int stock;

    private String imageUrl;

    private String promoter;

    private String promoterLogoUrl;

    private String promoterDescription;

    private String promoterWebsite;

    private String restrictions;

    private String features;

    private String address;

    private String locationDescription;

    private String rewardCategory;

    private Date expirationDate;

    private String dynamicLink;

    private boolean redeemed;

    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscount() {
        return discount;
    }

    public int getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromoter() {
        return promoter;
    }

    public String getPromoterLogoUrl() {
        return promoterLogoUrl;
    }

    public String getPromoterDescription() {
        return promoterDescription;
    }

    public String getPromoterWebsite() {
        return promoterWebsite;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public String getFeatures() {
        return features;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public String getRewardCategory() {
        return rewardCategory;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }

    public void setRedeemed(boolean redeemed) {
        this.redeemed = redeemed;
    }

    public void setType(int type) {
        this.type = type;
    }
}
