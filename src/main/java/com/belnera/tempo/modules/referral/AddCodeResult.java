/*
 * Plain holder for the outcome of adding a code: points earned, a message and two body texts. It
 * has read-only getters and no setters.
 */
package com.belnera.tempo.modules.referral;

public class AddCodeResult {

    private int earnedPoints;
    private String message;
    private String body1;
    private String body2;

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public String getMessage() {
        return message;
    }

    public String getBody1() {
        return body1;
    }

    public String getBody2() {
        return body2;
    }
}
