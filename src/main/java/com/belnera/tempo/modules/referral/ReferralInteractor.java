/*
 * Sends the referral requests to the backend through Retrofit with Gson conversion, authenticated
 * by the logged-in user's token. Both calls run asynchronously through enqueue and report to one
 * ReferralCallback. Stats go to onReferralInfoSuccess, a redeemed code goes to onAddSuccess, and a
 * rejected code goes to onInvalidCode. Any HTTP failure, empty body or transport error goes to
 * onNetworkError.
 */
package com.belnera.tempo.modules.referral;

import com.google.gson.Gson;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReferralInteractor {

  private static final String TAG = ReferralInteractor.class.getSimpleName();
  BelneraAPI mApiClient;
  String mToken;

  public ReferralInteractor() {
    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/api/tempo/9/")
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    mApiClient = retrofit.create(BelneraAPI.class);
    // The token is captured once at construction and reused by every later request.
    mToken = User.getLoggedUserToken();
  }

  public void getReferralInfo(final ReferralCallback callback) {

    Call<ReferralInfoResponse> call = mApiClient.getReferralInfoResponse(mToken);

    call.enqueue(new Callback<ReferralInfoResponse>() {
      @Override
      public void onResponse(Call<ReferralInfoResponse> call, Response<ReferralInfoResponse> response) {

        // Logs the body as JSON before checking it, so a null body is logged as null.
        Util.log(TAG, new Gson().toJson(response.body()));

        // A well-formed reply whose success flag is false is reported as a network error, not as a
        // separate case.
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
          ReferralInfo referralInfo = response.body().getPayload();
          callback.onReferralInfoSuccess(referralInfo);
        } else {
          callback.onNetworkError();
        }
      }

      @Override
      public void onFailure(Call<ReferralInfoResponse> call, Throwable t) {
        callback.onNetworkError();
      }
    });
  }

  public void addCode(String newCode, final ReferralCallback callback) {

    Call<AddCodeResponse> call = mApiClient.addReferralCode(mToken, newCode);

    call.enqueue(new Callback<AddCodeResponse>() {
      @Override
      public void onResponse(Call<AddCodeResponse> call, Response<AddCodeResponse> response) {
        // Unlike the stats call, a body with a false success flag is treated as an invalid code
        // and carries the server's error message.
        if (response.isSuccessful() && response.body() != null) {
          if (response.body().isSuccess()) {
            AddCodeResult referralInfo = response.body().getPayload();
            callback.onAddSuccess(referralInfo);
          } else {
            callback.onInvalidCode(response.body().getErrorMessage());
          }
        } else {
          callback.onNetworkError();
        }
      }

      @Override
      public void onFailure(Call<AddCodeResponse> call, Throwable t) {
        callback.onNetworkError();
      }
    });
  }

  public interface ReferralCallback {

    void onReferralInfoSuccess(ReferralInfo referralInfo);

    void onAddSuccess(AddCodeResult referralInfo);

    void onInvalidCode(String errorMessage);

    void onNetworkError();
  }
}
