/*
 * Sends a signup request through the shared API client and reports the outcome to a SignupCallback
 * asynchronously. A successful reply carries a user and a company, which are saved to the default
 * Realm before success is reported. HTTP errors, rejected signups and network failures become
 * onError.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.login.LoginResponse;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Response;

public class SignupInteractor extends BaseInteractor {

    private static final String TAG = SignupInteractor.class.getSimpleName();

    public interface SignupCallback{

        void onSuccess();

        void onError(String error);
    }

    /**
     * birthDate arrives already formatted as text, built by the presenter. This method returns at
     * once, and the callback runs later from Retrofit's enqueue callback.
     */
    public void signup(String idNumber, String idType, String firstName, String lastName, String email, String birthDate, String gender, String password, final SignupCallback callback){

        Call<LoginResponse> call = mAPIClient.signup(idNumber, idType, firstName, lastName, email, birthDate, gender, password);
        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if(response.isSuccessful()){
                    // An HTTP success can still be a rejected signup. In that case isSuccess is
                    // false and the server's error message is passed on, while HTTP errors and
                    // network failures pass null.
                    if(response.body().isSuccess()){
                        final User user = response.body().getPayload().getUser();
                        final Company company = response.body().getPayload().getCompany();
                        Realm realm = Realm.getDefaultInstance();
                        // Both objects are written in one transaction, inserting or replacing by
                        // primary key. The Realm is closed in finally even if the write throws; in
                        // that case the exception escapes and no callback runs.
                        try {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(user);
                                    realm.copyToRealmOrUpdate(company);
                                }
                            });
                        } finally {
                            realm.close();
                        }
                        callback.onSuccess();
                    } else{
                        callback.onError(response.body().getErrorMessage());
                    }
                } else{
                    callback.onError(null);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError(null);
            }
        });

    }
}
