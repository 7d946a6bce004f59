/*
 * Realm-persisted company profile holding branding colors, logo and icon URLs, and current-week
 * totals kept as strings. Each static helper opens the default Realm on the calling thread, reads
 * the first stored Company, returns one value and closes the Realm in a finally block, so callers
 * need no Realm of their own. With no Company stored, the color helpers fall back to one fixed
 * string and the URL helpers return null.
 */
package com.belnera.tempo.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Company extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one Company per id; the helpers below take whichever one
     * findFirst returns.
     */
    @PrimaryKey
    private int id;

    private String name;

    private String logoUrl;

    private String colorPrimary;

    private String colorPrimaryDark;

    private String colorAccent;

    private String iconUrl;

    private String colorLogoBackground;

    /**
     * Weekly figures are kept as preformatted text; nothing here parses or adds them.
     */
    private String currentWeekDistance;

    private String currentWeekKcal;

    private String currentWeekTime;

    private String currentWeekActivityCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public String getColorAccent() {
        return colorAccent;
    }

    public void setColorAccent(String colorAccent) {
        this.colorAccent = colorAccent;
    }

    public static String getPrimaryColor() {
        // A fresh instance per call; the finally block closes it even if the query throws, keeping
        // opens and closes balanced.
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            // The return value is read from the managed object before finally runs close, which
            // matters because a managed Company cannot be read once its Realm is closed. A stored
            // Company whose colorPrimary is null still yields null, not the fallback.
            return company == null ? "#fe7c00" : company.getColorPrimary();
        } finally {
            realm.close();
        }
    }

    public static String getPrimaryDarkColor() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            // Same fallback as getPrimaryColor, so with no stored company both helpers return the
            // same string.
            return company == null ? "#fe7c00" : company.getColorPrimaryDark();
        } finally {
            realm.close();
        }
    }

    public static String getAccentColor() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            return company == null ? "#fe7c00" : company.getColorAccent();
        } finally {
            realm.close();
        }
    }

    public static String getLogoBackgroundColor() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            return company == null ? "#fe7c00" : company.getColorLogoBackground();
        } finally {
            realm.close();
        }
    }

    public static String getCurrentLogoUrl() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            // The URL helpers return null rather than a default when nothing is stored, so callers
            // must handle a missing logo or icon.
            return company == null ? null : company.getLogoUrl();
        } finally {
            realm.close();
        }
    }

    public static String getCurrentIconUrl() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Company company = realm.where(Company.class).findFirst();
            return company == null?null:company.getIconUrl();
        } finally {
            realm.close();
        }
    }

    public String getCurrentWeekDistance() {
        return currentWeekDistance;
    }

    public void setCurrentWeekDistance(String currentWeekDistance) {
        this.currentWeekDistance = currentWeekDistance;
    }

    public String getCurrentWeekKcal() {
        return currentWeekKcal;
    }

    public void setCurrentWeekKcal(String currentWeekKcal) {
        this.currentWeekKcal = currentWeekKcal;
    }

    public String getCurrentWeekTime() {
        return currentWeekTime;
    }

    public void setCurrentWeekTime(String currentWeekTime) {
        this.currentWeekTime = currentWeekTime;
    }

    public String getCurrentWeekActivityCount() {
        return currentWeekActivityCount;
    }

    public void setCurrentWeekActivityCount(String currentWeekActivityCount) {
        this.currentWeekActivityCount = currentWeekActivityCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getColorLogoBackground() {
        return colorLogoBackground;
    }

    public void setColorLogoBackground(String colorLogoBackground) {
        this.colorLogoBackground = colorLogoBackground;
    }

    @Ignore
    private AreaRanking ranking;

    @Ignore
    private Banner banner;

    public AreaRanking getRanking() {
        return ranking;
    }

    public void setRanking(AreaRanking ranking) {
        this.ranking = ranking;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }
}
