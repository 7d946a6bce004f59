/*
 * Read-only referral stats: how many users were referred and how many points were earned.
 */
package com.belnera.tempo.modules.referral;

public class ReferralInfo {

  private int referredUsers;
  private int earnedPoints;

  public int getReferredUsers() {
    return referredUsers;
  }

  public int getEarnedPoints() {
    return earnedPoints;
  }
}
