/*
 * Sends a password recovery request for an id document and reports the address the reset e-mail
 * went to, or the server's error message (null when the server could not be reached).
 */
package com.belnera.tempo.modules.passwordrecovery;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.http.responsemodel.RecoverPasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordRecoveryInteractor extends BaseInteractor {

    public interface RecoverPasswordCallback {
        void onSuccess(String email);

        void onError(String message);
    }

    public void recoverPassword(String idType, String idNumber, final RecoverPasswordCallback callback) {
        mAPIClient.recoverPassword(idType, idNumber).enqueue(new Callback<RecoverPasswordResponse>() {
            @Override
            public void onResponse(Call<RecoverPasswordResponse> call, Response<RecoverPasswordResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess() && response.body().getPayload() != null) {
                        callback.onSuccess(response.body().getPayload().getEmail());
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<RecoverPasswordResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });
    }
}
