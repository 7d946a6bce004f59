/*
 * Response type whose payload holds the mixed newsfeed items built by NewsfeedDeserializer.
 */
package com.belnera.tempo.http;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.NewsfeedItem;

import java.util.List;

public class NewsfeedResponse extends MyResponse {

    public List<NewsfeedItem> payload;

}
