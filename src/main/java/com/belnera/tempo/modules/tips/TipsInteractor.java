package com.belnera.tempo.modules.tips;

import com.google.gson.Gson;
import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.TipsResponse;
import com.belnera.tempo.model.Tip;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipsInteractor extends BaseInteractor {

    private static final String TAG = TipsInteractor.class.getSimpleName();

    public interface TipsCallback {
        void onSuccess(List<Tip> results);
        void onError(String message);
    }

    public void getTips(int page, final TipsCallback callback) {
        Call<TipsResponse> call = mAPIClient.getAllTips(User.getLoggedUserToken(), page);

        call.enqueue(new Callback<TipsResponse>() {
            @Override
            public void onResponse(Call<TipsResponse> call, Response<TipsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Util.log(TAG, new Gson().toJson(response.body()));

                    if (response.body().isSuccess()) {
                        callback.onSuccess(response.body().getPayload());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<TipsResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }
}
