package com.belnera.tempo.modules.challenges.gallery;

import com.belnera.tempo.http.responsemodel.MyResponse;

import java.util.List;

public class GalleryResponse extends MyResponse {

    private List<String> payload;

    public List<String> getPayload() {
        return payload;
    }
}
