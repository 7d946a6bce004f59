/*
 * A NewsfeedItem that also carries a list of Tip, null when absent.
 */
package com.belnera.tempo.model;

import java.util.List;

public class NewsfeedTips extends NewsfeedItem {
    private List<Tip> tips;

    public List<Tip> getTips() {
        return tips;
    }
}
