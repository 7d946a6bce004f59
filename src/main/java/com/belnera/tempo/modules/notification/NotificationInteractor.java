/*
 * Fetches notifications and unread counts from the REST service with Retrofit and Gson, and posts
 * read flags. A page cursor, mIndex, starts at 1 and is sent with every load. incrementIndex and
 * clearIndex change it, so callers must set the page before calling load. Every request carries
 * the logged-in user's token, runs asynchronously through enqueue and answers through the
 * listeners of INotificationInteractor.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Notification;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationInteractor implements INotificationInteractor {

    private static final String TAG = NotificationInteractor.class.getSimpleName();

    /**
     * Page number for the next load. Page 1 is the only page on which an empty answer counts as no
     * results.
     */
    int mIndex = 1;

    Retrofit mRetrofit;
    BelneraAPI mClient;

    public NotificationInteractor() {
        // Each interactor builds its own Retrofit client with a Gson converter, so response fields
        // such as payload are filled from JSON by name.
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl("https://fitness-service.example/api/tempo/9/")
                        .addConverterFactory(GsonConverterFactory.create());

        mRetrofit = builder.build();

        mClient = mRetrofit.create(BelneraAPI.class);
    }

    @Override
    public void load(int userID, final OnLoadNotificationListener listener) {
        // The page number is read when the call is built, so changing mIndex afterwards does not
        // affect this request.
        Call<NotificationResponse> call = mClient.getNotifications(userID, mIndex, User.getLoggedUserToken());

        Util.log(TAG, userID + " "  + mIndex );
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // When the status is unsuccessful or the body is null, no listener method is
                // called.
                if(response.isSuccessful()) {
                    if(response.body()!=null) {
                        List<Notification> notificationList = response.body().payload;
                        // An empty page reports onNoResults only on page 1. An empty later page
                        // means the list has ended, and no callback is made.
                        if(notificationList==null || notificationList.isEmpty()) {
                            if(mIndex == 1) {
                                listener.onNoResults();
                            }
                        } else {
                            listener.onSuccess(notificationList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                Util.log(TAG, "onError");
                // Network and conversion failures reach onError; the stack trace is printed only
                // when the throwable carries a message.
                listener.onError();
                if(t!=null && t.getMessage()!=null) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void incrementIndex() {
        mIndex++;
    }

    @Override
    public void clearIndex() {
        mIndex = 1;
    }

    @Override
    public void markAsRead(int userID, String notificationID) {
        // The outcome is only logged; nothing is reported back to the caller.
        Call<MyResponse> call = mClient.markAsRead(userID, notificationID, User.getLoggedUserToken());

        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                if(response.isSuccessful()) {
                    Util.log(TAG, "Notification mark as read");
                }
            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "Read notification onError");
            }
        });

    }

    @Override
    public void getUnreadCount(final OnUpdateCounterListener listener) {

        Realm realm = Realm.getDefaultInstance();
        // The user id comes from the first User in Realm rather than from a parameter, so a stored
        // user must exist.
        User user = realm.where(User.class).findFirst();

        Call<NotificationCountResponse> call = mClient.getUnreadCount(user.getId(), User.getLoggedUserToken());
        call.enqueue(new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {

                // The count is reported only when both the HTTP status and the body's own success
                // flag hold; otherwise, and on failure, no listener method is called.
                if(response.isSuccessful() && response.body().isSuccess()) {
                    int unreadCount = response.body().payload;
                    Util.log(TAG, "unread count " + unreadCount);
                    listener.onSuccess(unreadCount);
                }
            }

            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {

            }
        });
    }


}
