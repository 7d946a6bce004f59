/*
 * Adds to the reply envelope a payload list of strings, null when absent.
 */
package com.belnera.tempo.http.responsemodel;

import java.util.List;

public class GalleryResponse extends MyResponse {

    private List<String> payload;

    public List<String> getPayload() {
        return payload;
    }
}
