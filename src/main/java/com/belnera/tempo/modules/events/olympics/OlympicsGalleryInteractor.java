/*
 * Fetches one page of an olympics event's gallery through the API client using the logged user's
 * token. The call is asynchronous, and every outcome ends in exactly one callback: onGalleryLoaded
 * with the payload list, or onError with no detail.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.GalleryResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OlympicsGalleryInteractor extends BaseInteractor {

    private static final String TAG = OlympicsGalleryInteractor.class.getSimpleName();

    public interface LoadGalleryCallback {

        void onGalleryLoaded(List<String> gallery);

        void onError();
    }

    public void getGallery(int olympicId, int page, final LoadGalleryCallback callback) {
        // The user token is read at call time, so each request uses whoever is logged in then.
        Call<GalleryResponse> call = mAPIClient.getOlympicsGallery(User.getLoggedUserToken(),
                olympicId, page);

        // enqueue runs the request off the calling thread; Retrofit delivers the result on the
        // Android main thread.
        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // Success needs a 2xx status, a body and a non-null payload; an HTTP error, an
                // empty body or a null payload all end in onError.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getPayload() != null) {
                        callback.onGalleryLoaded(response.body().getPayload());
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                // Network failures are logged without the exception, and the callback learns
                // nothing about the cause.
                Util.log(TAG, "onFailure");
                callback.onError();
            }
        });
    }
}
