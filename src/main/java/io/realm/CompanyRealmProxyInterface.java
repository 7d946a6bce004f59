/*
 * Declares a getter and setter pair for each stored field of a company record. The fields are an
 * int id, name, icon and logo URLs, four color values, and four current-week activity figures, all
 * held as Strings.
 */
package io.realm;

public interface CompanyRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    public String realmGet$colorLogoBackground();
    public void realmSet$colorLogoBackground(String value);
    public String realmGet$colorAccent();
    public void realmSet$colorAccent(String value);
    public String realmGet$colorPrimary();
    public void realmSet$colorPrimary(String value);
    public String realmGet$colorPrimaryDark();
    public void realmSet$colorPrimaryDark(String value);
    /**
     * The activity count, kilocalories, time and distance are all Strings, so callers must parse
     * them before doing any arithmetic.
     */
    public String realmGet$currentWeekActivityCount();
    public void realmSet$currentWeekActivityCount(String value);
    public String realmGet$currentWeekKcal();
    public void realmSet$currentWeekKcal(String value);
    public String realmGet$currentWeekTime();
    public void realmSet$currentWeekTime(String value);
    public String realmGet$currentWeekDistance();
    public void realmSet$currentWeekDistance(String value);
}
