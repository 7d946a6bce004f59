/*
 * Declares a getter and setter pair for each stored field of an achievement. The fields are an int
 * id, a boolean achieved flag and six String fields, covering title, description, color, points,
 * date and image URL.
 */
package io.realm;

public interface AchievementRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * Points and the achieved date are held as Strings, not as numeric or date types.
     */
    public String realmGet$earnedPoints();
    public void realmSet$earnedPoints(String value);
    public String realmGet$achievedDate();
    public void realmSet$achievedDate(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public boolean realmGet$achieved();
    public void realmSet$achieved(boolean value);
}
