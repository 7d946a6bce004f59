/*
 * Fetches one page of a challenge's gallery over HTTP, using Retrofit with a Gson converter and
 * the logged-in user's token, and reports the list of image strings or an error to a callback.
 * enqueue runs the request asynchronously, so getGallery returns at once and the callback fires
 * later.
 */
package com.belnera.tempo.modules.challenges.gallery;

import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GalleryInteractor {
    private static final String TAG = GalleryInteractor.class.getSimpleName();
    Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl("https://api.service.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    BelneraAPI mApiClient = mRetrofit.create(BelneraAPI.class);

    public void getGallery(int challengeId, int page, final LoadGalleryCallback callback) {
        Call<GalleryResponse> call = mApiClient.getChallengeGallery(User.getLoggedUserToken(), challengeId, page);

        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // Any outcome other than a successful response with a body and a non-null payload
                // becomes onError, so each request ends in exactly one of the two callbacks.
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
                Util.log(TAG, "onFailure");
                // Network and conversion failures also end in onError, with only a log line kept.
                callback.onError();
            }
        });
    }


    public interface LoadGalleryCallback {
        void onGalleryLoaded(List<String> gallery);

        void onError();
    }
}
