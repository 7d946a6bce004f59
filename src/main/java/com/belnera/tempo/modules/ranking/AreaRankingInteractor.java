/*
 * Sends the four area ranking requests through the shared API client and turns each reply into one
 * of two callback outcomes. Each request carries the logged-in user's token, the id and the page,
 * and is enqueued asynchronously. One Retrofit callback class reports onSuccess with the payload,
 * or onError with the server's message. It reports onError with null when the HTTP status fails,
 * the body is missing or the network call fails.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.AreaRankingResponse;
import com.belnera.tempo.model.AreaRanking;
import com.belnera.tempo.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaRankingInteractor extends BaseInteractor {

    /**
     * Implemented by the presenter, which receives exactly one of these calls per request.
     */
    interface AreaRankingCallback {
        void onSuccess(AreaRanking ranking);
        void onError(String message);
    }

    private class RetrofitRankingCallback implements Callback<AreaRankingResponse> {

        AreaRankingCallback mCallback;

        public RetrofitRankingCallback(AreaRankingCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<AreaRankingResponse> call, Response<AreaRankingResponse> response) {
            // A non-2xx status or an empty body yields onError(null), which the caller cannot tell
            // apart from a network failure.
            if (response.isSuccessful() && response.body() != null) {
                // A successful HTTP reply can still carry an application-level failure, which is
                // reported with the server's error message.
                if (response.body().isSuccess())
                    mCallback.onSuccess(response.body().getPayload());
                else
                    mCallback.onError(response.body().getErrorMessage());
            } else {
                mCallback.onError(null);
            }
        }

        @Override
        public void onFailure(Call<AreaRankingResponse> call, Throwable t) {
            // The stack trace is only printed, and the caller receives a null message.
            t.printStackTrace();
            mCallback.onError(null);
        }
    }

    public void getCompanyRankingByArea(int areaId, int page, AreaRankingCallback callback) {
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callback on the main thread.
        Call<AreaRankingResponse> call = mAPIClient.getCompanyRankingByArea(User.getLoggedUserToken(), areaId, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void searchCompanyRankingByArea(int areaId, String query, int page, AreaRankingCallback callback) {
        Call<AreaRankingResponse> call = mAPIClient.searchCompanyRankingByArea(User.getLoggedUserToken(), areaId, query, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void getOlympicRankingByArea(int areaId, int page, AreaRankingCallback callback) {
        Call<AreaRankingResponse> call = mAPIClient.getOlympicRankingByArea(User.getLoggedUserToken(), areaId, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void searchOlympicRankingByArea(int areaId, String query, int page, AreaRankingCallback callback) {
        Call<AreaRankingResponse> call = mAPIClient.searchOlympicRankingByArea(User.getLoggedUserToken(), areaId, query, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

}
