/*
 * Plain data holder for one challenge as received in JSON: descriptive texts, schedule,
 * registration state and counts, prizes, ranking, winners and URLs. It is not a Realm object, so
 * instances live only in memory. Three schedule fields are stored as Unix seconds under
 * Gson-mapped names, and getStartDate, getEndDate and getStartInscriptionDate turn them into Date
 * objects on each call. The remaining members just store and return what they are given.
 */
package com.belnera.tempo.model;

import com.google.gson.annotations.SerializedName;
import com.belnera.tempo.modules.challenges.ChallengePrize;
import com.belnera.tempo.modules.challenges.ChallengeWinner;
import com.belnera.tempo.modules.challenges.ranking.UserRanking;

import java.util.Date;
import java.util.List;

public class Challenge {

    private int id;

    private String name;

    private String shortDescription;

    private String longDescription;

    /**
     * Gson fills this from the JSON key startDate; the value is treated as seconds since the
     * epoch, which getStartDate scales to milliseconds.
     */
    @SerializedName(value ="startDate")
    private long startDateUnixtime;

    /**
     * Mapped from the JSON key endDate, in the same seconds unit as the start date.
     */
    @SerializedName(value ="endDate")
    private long endDateUnixtime;

    /**
     * Mapped from startInscriptionDate; getStartInscriptionDate converts it the same way.
     */
    @SerializedName(value ="startInscriptionDate")
    private long startInscriptionDateUnixtime;

    private String bannerUrl;

    /**
     * The accessors drop the is prefix (isUserRegistered, setUserRegistered), but both read and
     * write this field.
     */
    private boolean isUserRegistered;

    private int numRegistered;

    private int rank;

    private String additionalInfo;

    /**
     * Prizes appear twice: this String array and prizes2 below, a list of ChallengePrize; the
     * class keeps them independent and never fills one from the other.
     */
    private String[] prizes;

    private String rules;

    private double distance;

    private String shareUrl;

    /**
     * The list reference is stored and returned as given, so a caller that changes it changes this
     * challenge's ranking too.
     */
    private List<UserRanking> ranking;

    private String challengeName;

    private String challengePromoter;

    private String formattedDates;

    private String certificateUrl;

    private String faq;

    private String bannerUrlSquare;

    private String logoUrl;

    private List<ChallengePrize> prizes2;

    private List<ChallengeWinner> winners;

    private String activePhaseDate;

    private String planUrl;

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

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public long getStartDateUnixtime() {
        return startDateUnixtime;
    }

    public void setStartDateUnixtime(long startDateUnixtime) {
        this.startDateUnixtime = startDateUnixtime;
    }

    public long getEndDateUnixtime() {
        return endDateUnixtime;
    }

    public void setEndDateUnixtime(long endDateUnixtime) {
        this.endDateUnixtime = endDateUnixtime;
    }

    public long getStartInscriptionDateUnixtime() {
        return startInscriptionDateUnixtime;
    }

    public void setStartInscriptionDateUnixtime(long startInscriptionDateUnixtime) {
        this.startInscriptionDateUnixtime = startInscriptionDateUnixtime;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public boolean isUserRegistered() {
        return isUserRegistered;
    }

    public void setUserRegistered(boolean userRegistered) {
        isUserRegistered = userRegistered;
    }

    public int getNumRegistered() {
        return numRegistered;
    }

    public void setNumRegistered(int numRegistered) {
        this.numRegistered = numRegistered;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String[] getPrizes() {
        return prizes;
    }

    public void setPrizes(String[] prizes) {
        this.prizes = prizes;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public Date getStartDate() {
        // Builds a new Date on each call from seconds times 1000, so 1700 seconds becomes 1700000
        // ms. A value absent from the JSON leaves the field at 0, which gives the epoch, and
        // values above Long.MAX_VALUE / 1000 overflow silently.
        return new Date(startDateUnixtime * 1000);
    }

    public Date getEndDate() {
        // Same seconds-to-milliseconds conversion as getStartDate, applied to endDateUnixtime.
        return new Date(endDateUnixtime * 1000);
    }

    public Date getStartInscriptionDate() {
        // Converts the inscription start the same way; callers get a fresh Date they can mutate
        // without touching the stored value.
        return new Date(startInscriptionDateUnixtime * 1000);
    }

    /**
     * Declared after the methods that use it, which Java allows anywhere in the class body.
     */
    private String slogan;

    public String getBannerUrlSquare() {
        return bannerUrlSquare;
    }

    public void setBannerUrlSquare(String bannerUrlSquare) {
        this.bannerUrlSquare = bannerUrlSquare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<UserRanking> getRanking() {
        return ranking;
    }

    public void setRanking(List<UserRanking> ranking) {
        this.ranking = ranking;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getFormattedDates() {
        return formattedDates;
    }

    public void setFormattedDates(String formattedDates) {
        this.formattedDates = formattedDates;
    }

    /**
     * certificateUrl, challengeName, challengePromoter and logoUrl have no setter in this class,
     * so they keep whatever the parser put in them.
     */
    public String getCertificateUrl() { return certificateUrl; }

    public String getChallengeName() {
        return challengeName;
    }

    public String getChallengePromoter() {
        return challengePromoter;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Typed prize list, separate from the String array returned by getPrizes.
     */
    public List<ChallengePrize> getPrizes2() {
        return prizes2;
    }

    public void setPrizes2(List<ChallengePrize> prizes2) {
        this.prizes2 = prizes2;
    }

    public List<ChallengeWinner> getWinners() {
        return winners;
    }

    public void setWinners(List<ChallengeWinner> winners) {
        this.winners = winners;
    }

    public String getActivePhaseDate() {
        return activePhaseDate;
    }

    public void setActivePhaseDate(String activePhaseDate) {
        this.activePhaseDate = activePhaseDate;
    }

    public String getPlanUrl() {
        return planUrl;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }
}
