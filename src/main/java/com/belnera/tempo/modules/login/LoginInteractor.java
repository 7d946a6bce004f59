/*
 * Sends the login request through a Retrofit client and turns the reply into a LoginCallback
 * outcome. A successful body with a payload has its user and company saved into the default Realm
 * before onSuccess is called. A body that reports failure with error code 3 (unknown ID) or 4 (wrong
 * password) gets its own callback; any other passes on its own error message. A
 * non-2xx status, a missing body or a network failure all give the same server-error string, read
 * from the supplied context.
 */
package com.belnera.tempo.modules.login;

import android.content.Context;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginInteractor {
    private static final String TAG = LoginInteractor.class.getSimpleName();

    /**
     * Built once in the constructor, with Gson turning JSON bodies into LoginResponse objects.
     */
    BelneraAPI mAPIClient;

    public LoginInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mAPIClient = retrofit.create(BelneraAPI.class);
    }

    public void login(String idType,
                      String idNumber,
                      String password,
                      final LoginCallback callback,
                      final Context context) {

        Call<LoginResponse> call = mAPIClient.login(
                idType,
                idNumber,
                password);

        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so the view updates they trigger happen there.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                // Success is checked at two levels: first the HTTP status and a non-null body,
                // then the body's own success flag below.
                if (response.isSuccessful() && response.body() != null) {
                    Util.log(TAG, new Gson().toJson(response.body()));
                    if (response.body().isSuccess() && response.body().getPayload() != null) {
                        final User user = response.body().getPayload().getUser();
                        final Company company = response.body().getPayload().getCompany();

                        Realm realm = Realm.getDefaultInstance();
                        // copyToRealmOrUpdate replaces stored objects that share a primary key, so
                        // logging in again overwrites the saved user and company instead of adding
                        // copies.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(user);
                                realm.copyToRealmOrUpdate(company);
                                callback.onSuccess();
                            }
                        });
                        realm.close();
                    } else if (response.body().getErrorCode() == 3) {
                        callback.onWrongIDNumber();
                    } else if (response.body().getErrorCode() == 4) {
                        callback.onWrongPassword();
                    } else {
                        callback.onError(response.body().getErrorMessage());
                    }
                } else {
                    callback.onError(context.getString(R.string.toast_server_error));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                // The context is used only to look up the message string.
                callback.onError(context.getString(R.string.toast_server_error));
            }
        });
    }

    /**
     * Result channel implemented by LoginPresenter; onError carries a message that is ready to
     * show to the user.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(String errorMessage);

        void onWrongIDNumber();

        void onWrongPassword();
    }
}
