/*
 * Sends ranking requests to the API client inherited from BaseInteractor. Each request carries the
 * logged-in user's token, the company, olympic or area id, the page, and for searches the query.
 * Calls are enqueued asynchronously, and every result passes through RetrofitRankingCallback. That
 * callback turns the response into either onSuccess with the ranking payload, or onError with a
 * message or null.
 */
package com.belnera.tempo.modules.ranking;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.SingleRankingResponse;
import com.belnera.tempo.model.SingleRanking;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleRankingInteractor extends BaseInteractor {

    private static final String TAG = SingleRankingInteractor.class.getSimpleName();

    public void getCompanyRankingByUser(int companyId, int page, SingleRankingCallback callback) {
        Call<SingleRankingResponse> call =
                mAPIClient.getCompanyRankingByUser(User.getLoggedUserToken(), companyId, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void searchCompanyRankingByUser(int companyId, String query, int page, SingleRankingCallback callback) {
        Call<SingleRankingResponse> call =
                mAPIClient.searchCompanyRankingByUser(User.getLoggedUserToken(), companyId, query, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void getOlympicRankingByUser(int olympicId, int page, SingleRankingCallback callback) {
        Util.log(TAG, "Getting ranking for");
        Call<SingleRankingResponse> call =
                mAPIClient.getOlympicRankingByUser(User.getLoggedUserToken(), olympicId, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void searchOlympicRankingByUser(int olympicId, String query, int page, SingleRankingCallback callback) {
        Call<SingleRankingResponse> call =
                mAPIClient.searchOlympicRankingByUser(User.getLoggedUserToken(), olympicId, query, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void getAreaRanking(int areaId, int page, SingleRankingCallback callback){
        Call<SingleRankingResponse> call =
                mAPIClient.getAreaRanking(User.getLoggedUserToken(), areaId, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    public void searchAreaRanking(int areaId, String query, int page, SingleRankingCallback callback){
        Call<SingleRankingResponse> call =
                mAPIClient.searchAreaRanking(User.getLoggedUserToken(), areaId, query, page);
        call.enqueue(new RetrofitRankingCallback(callback));
    }

    /**
     * Outcome of one ranking request: onError receives the server's message, or null when there is
     * none to show.
     */
    interface SingleRankingCallback {
        void onSuccess(SingleRanking ranking);
        void onError(String message);
    }

    /**
     * Adapts a Retrofit callback to SingleRankingCallback. One instance is created per call, and
     * it holds only the caller's callback.
     */
    private class RetrofitRankingCallback implements Callback<SingleRankingResponse> {

        SingleRankingCallback mCallback;

        public RetrofitRankingCallback(SingleRankingCallback callback){
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<SingleRankingResponse> call, Response<SingleRankingResponse> response) {
            // An HTTP success with a body still counts as an error when the body's own success
            // flag is false; the body's error message is then passed on.
            if(response.isSuccessful() && response.body() != null){
                if(response.body().isSuccess()){
                    mCallback.onSuccess(response.body().getPayload());
                } else {
                    mCallback.onError(response.body().getErrorMessage());
                }
            } else {
                // Non-2xx responses and missing bodies give a null message, so the view shows its
                // generic connection text.
                mCallback.onError(null);
            }
        }

        @Override
        public void onFailure(Call<SingleRankingResponse> call, Throwable t) {
            // Network or conversion failures are printed, then reported the same way as an HTTP
            // error, with a null message.
            t.printStackTrace();
            mCallback.onError(null);
        }
    }
}
