/*
 * Loads the week, month and year statistics of a user, an area or a company.
 */
package com.belnera.tempo.modules.stats;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.StatsResponse;
import com.belnera.tempo.model.Stats;
import com.belnera.tempo.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsInteractor extends BaseInteractor {

    public interface StatsCallback {
        void onSuccess(Stats stats);

        void onError(String error);
    }

    public void getUserStats(int userId, StatsCallback callback) {
        mAPIClient.getUserStats(User.getLoggedUserToken(), userId).enqueue(answer(callback));
    }

    public void getAreaStats(int areaId, StatsCallback callback) {
        mAPIClient.getAreaStats(User.getLoggedUserToken(), areaId).enqueue(answer(callback));
    }

    public void getCompanyStats(int companyId, StatsCallback callback) {
        mAPIClient.getCompanyStats(User.getLoggedUserToken(), companyId).enqueue(answer(callback));
    }

    private Callback<StatsResponse> answer(final StatsCallback callback) {
        return new Callback<StatsResponse>() {
            @Override
            public void onResponse(Call<StatsResponse> call, Response<StatsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess() && response.body().getPayload() != null) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<StatsResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        };
    }
}
