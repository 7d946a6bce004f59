package com.belnera.tempo.model;

public class Redemption {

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

    private String rewardCategory;

    private String dynamicLink;

    private String date;

    private String rewardImageUrl;

    private String code;

    private String instructions;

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

    public String getRewardCategory() {
        return rewardCategory;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }

    public String getDate() {
        return date;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getCode() {
        return code;
    }

    public String getInstructions() {
        return instructions;
    }
}
