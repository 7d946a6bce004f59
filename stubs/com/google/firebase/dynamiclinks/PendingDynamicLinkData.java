/*
 * Stand-in for Firebase's com.google.firebase.dynamiclinks.PendingDynamicLinkData: the deep link a dynamic link
 * opened the app with.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final String link;

    PendingDynamicLinkData(Uri link) {
        this.link = link.toString();
    }

    public Uri getLink() {
        return Uri.parse(link);
    }
}
