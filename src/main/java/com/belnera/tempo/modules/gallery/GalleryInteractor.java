/*
 * Fetches one page of an Olympics gallery through the API client, using the logged-in user's
 * token, and reports the list of image strings or an error through GalleryCallback. The request is
 * enqueued, so the callback runs later, after this method has returned.
 */
package com.belnera.tempo.modules.gallery;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.GalleryResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryInteractor extends BaseInteractor {
    private static final String TAG = GalleryInteractor.class.getSimpleName();

    public interface GalleryCallback {
        void onSuccess(List<String> gallery);
        void onError(String message);
    }

    public void getOlympicsGallery(int olympicId, int page, final GalleryCallback callback) {
        Util.log(TAG, "Getting gallery. ID: " + olympicId + " - page: " + page);
        Call<GalleryResponse> call = mAPIClient.getOlympicsGallery(User.getLoggedUserToken(),
                olympicId, page);
        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // There are three outcomes. An HTTP failure or a missing body reports a null
                // message, a body without a payload reports the server's error message, and
                // otherwise the payload is passed on. A null message lets the view choose its own
                // generic text.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(null);
                } else {
                    if (response.body().getPayload() != null) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                callback.onError(null);
            }
        });
    }
}
