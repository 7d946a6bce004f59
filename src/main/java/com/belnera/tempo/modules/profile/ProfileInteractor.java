/*
 * Loads a user for the profile screens. retreiveMyUserRemote asks get_my_info for the logged-in
 * user: an inactive user is reported as such, any other answer replaces the stored user and
 * company in Realm, as the login does. retreiveUserRemote asks get_user for another user, and
 * retreiveUserLocal reads a stored user from Realm.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.BaseInteractor;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.login.LoginResponse;

import io.realm.Realm;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileInteractor extends BaseInteractor implements IProfileInteractor {

    /**
     * Result channel of the profile presenters and of UpdateUserInfoService.
     */
    public interface RetreiveUserCallback extends OnUserRetreivedListener {
    }

    @Override
    public void retreiveUserRemote(int userId, int userToGet, final OnUserRetreivedListener listener) {
        // The caller's own id, the id of the user to load and the logged-in token go with the
        // request; only a successful reply with its success flag set and a payload reaches
        // onSuccess.
        mAPIClient.getUser(userId, userToGet, User.getLoggedUserToken()).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess() && response.body().payload != null) {
                    listener.onSuccess(response.body().payload);
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // A network or parse failure prints the trace and reports onError, the same as a
                // refused request.
                t.printStackTrace();
                listener.onError();
            }
        });
    }

    @Override
    public void retreiveUserLocal(int userId, OnUserRetreivedListener listener) {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).equalTo("id", userId).findFirst();
        if (user != null) {
            // The listener gets an unmanaged copy made before the realm closes below, so the
            // object stays readable afterwards, which a managed one would not.
            listener.onSuccess(realm.copyFromRealm(user));
        } else {
            listener.onError();
        }
        // The listener has already run synchronously by this close, within the same call.
        realm.close();
    }

    @Override
    public void retreiveMyUserRemote(final OnUserRetreivedListener listener) {
        // offset is the time zone's raw offset in seconds
        int offset = TimeZone.getDefault().getRawOffset() / 1000;
        // Example: a zone at UTC-5 has a raw offset of -18000000 ms, sent as -18000; the raw
        // offset leaves out daylight saving.
        mAPIClient.getMyInfo(User.getLoggedUserToken(), offset).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getPayload() != null && response.body().getPayload().getUser() != null) {
                    final User user = response.body().getPayload().getUser();
                    final Company company = response.body().getPayload().getCompany();
                    // An inactive user is reported before anything is stored, so the stored user
                    // and company stay as they were.
                    if (!user.isActive()) {
                        listener.onInactiveUser();
                        return;
                    }
                    Realm localRealm = Realm.getDefaultInstance();
                    try {
                        // copyToRealmOrUpdate inserts the object or overwrites the one with the
                        // same primary key; a missing company leaves the stored one unchanged.
                        localRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(user);
                                if (company != null) {
                                    realm.copyToRealmOrUpdate(company);
                                }
                            }
                        });
                    } finally {
                        // Closed in finally so that a failing transaction, which Realm rolls back,
                        // still releases the instance.
                        localRealm.close();
                    }
                    // The listener gets the unmanaged object parsed from the reply, not the Realm
                    // copy, so it stays usable after the realm closed above.
                    listener.onSuccess(user);
                } else {
                    // A reply without a user, or with its success flag off, is an error, and
                    // nothing is stored.
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                listener.onError();
            }
        });
    }
}
