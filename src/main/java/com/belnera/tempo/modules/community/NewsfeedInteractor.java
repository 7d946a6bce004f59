/*
 * Fetches paged newsfeed lists from a REST backend through a Retrofit client and reports each
 * outcome to a NewsfeedCallback. The constructor builds the client once, with a Gson converter
 * that uses NewsfeedDeserializer for NewsfeedResponse, and caches the id of the first User stored
 * in Realm. Every fetch method builds a Call with the logged-in user's token and a page number,
 * enqueues it, and maps the result to exactly one of the four callback methods. The mapping is the
 * same in each method: a non-2xx status or a body whose isSuccess() is false gives onServerError,
 * a transport or conversion failure gives onNetworkError, and the payload decides between
 * onSuccess and onEmptyResponse.
 */
package com.belnera.tempo.modules.community;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belnera.tempo.http.NewsfeedDeserializer;
import com.belnera.tempo.http.NewsfeedResponse;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.NewsfeedItem;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsfeedInteractor {
    private static final String TAG = NewsfeedInteractor.class.getSimpleName();
    /**
     * Retrofit proxy for BelneraAPI, created once in the constructor and shared by every fetch
     * method.
     */
    BelneraAPI mApiClient;
    /**
     * Id of the first User row in the default Realm, read once at construction; only getNewsfeed
     * uses it, while the other methods resolve the user through User on each call.
     */
    int mUserId;

    /**
     * Outcome listener for one request; each enqueued call ends in exactly one of these four
     * methods.
     */
    public interface NewsfeedCallback {
        void onSuccess(List<NewsfeedItem> results);
        void onServerError();
        void onNetworkError();
        void onEmptyResponse();
    }

    /**
     * Must run where Realm.getDefaultInstance() works and a User is already stored, since getId()
     * is called directly on the result of findFirst().
     */
    public NewsfeedInteractor() {
        // The converter below hands every response body to this Gson instance, so parsing of each
        // NewsfeedResponse goes through NewsfeedDeserializer.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(NewsfeedResponse.class, new NewsfeedDeserializer())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-host.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        mApiClient = retrofit.create(BelneraAPI.class);
        //From Realm
        Realm realm = Realm.getDefaultInstance();
        // The Realm instance is closed in finally so it is released even if the query or getId()
        // throws; the id is a primitive int, so it stays usable after the close.
        try {
            mUserId = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }

    }

    /**
     * Page numbers start at 1, and page 1 is the only page on which an empty list counts as an
     * empty feed.
     */
    public void getCompanyFeedAll(final int page, final NewsfeedCallback callback){
        Call<NewsfeedResponse> call = mApiClient.getCompanyFeedAll(User.getLoggedUserToken(), page);
        Util.log(TAG, "Getting feed with page " + page);
        // enqueue runs the request asynchronously and returns at once, so callers learn the result
        // only through the callback.
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse");
                // isSuccessful() is true only for HTTP status 200-299; any other status, such as
                // 404 or 500, goes straight to onServerError without reading the body.
                if(response.isSuccessful()) {
                    // A 2xx reply can still carry a null body or a failure flag from the server;
                    // both are reported as a server error.
                    if(response.body() != null && response.body().isSuccess()){
                        // Re-serializes the parsed body with a plain Gson, without the custom
                        // adapter, only for the log.
                        Util.log(TAG, new Gson().toJson(response.body()));
                        List<NewsfeedItem> results = response.body().payload;
                        // Worked cases: page 1 with an empty list calls onEmptyResponse; page 3
                        // with an empty list calls onSuccess with that empty list, so a paging
                        // caller can see that the feed has ended; a null payload calls
                        // onEmptyResponse on any page.
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                        } else {
                            callback.onEmptyResponse();
                        }
                        Util.log(TAG, "onSuccessRank");
                    } else {
                        callback.onServerError();
                    }
                } else {
                    callback.onServerError();
                    Util.log(TAG, "onServerError");
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getCompanyFeedAll");
                callback.onNetworkError();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same request flow and outcome mapping as getCompanyFeedAll, against the following-only
     * endpoint, without logging the page or the body.
     */
    public void getCompanyFeedFollowing(final int page, final NewsfeedCallback callback){
        Call<NewsfeedResponse> call = mApiClient.getCompanyFeedFollowing(User.getLoggedUserToken(), page);
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse");
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                        } else {
                            callback.onEmptyResponse();
                        }
                        Util.log(TAG, "onSuccessRank");
                    } else {
                        callback.onServerError();
                    }
                } else {
                    callback.onServerError();
                    Util.log(TAG, "onServerError");
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getCompanyFeedFollowing");
                callback.onNetworkError();
                t.printStackTrace();
            }
        });
    }

    /**
     * Unlike the other feeds, this one identifies the user by the mUserId cached at construction
     * rather than by User.getLoggedUserId().
     */
    public void getNewsfeed(final int page, final NewsfeedCallback callback){
        // Argument order here is user id, page, token, whereas the other API methods take the
        // token first.
        Call<NewsfeedResponse> call = mApiClient.getCommunityNewsfeed(mUserId,
                                                                        page,
                                                                        User.getLoggedUserToken());
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse");
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                        } else {
                            callback.onEmptyResponse();
                        }
                        Util.log(TAG, "onSuccessRank");
                    } else {
                        callback.onServerError();
                    }
                } else {
                    callback.onServerError();
                    Util.log(TAG, "onServerError");
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getNewsfeed");
                callback.onNetworkError();
                t.printStackTrace();
            }
        });
    }

    /**
     * A userId of 0 selects the logged-in user and any other value is sent unchanged; for example
     * 0 becomes User.getLoggedUserId() while 42 stays 42.
     */
    public void getUserFeedAll(final int userId, final int page, final NewsfeedCallback callback){
        Util.log(TAG, "Getting feed for user " + userId);
        Call<NewsfeedResponse> call = mApiClient.getUserFeedAll(User.getLoggedUserToken(),
                                                                userId == 0 ? User.getLoggedUserId() : userId,
                                                                page);
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse " + response.toString());
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                            Util.log(TAG, "onSuccessRank");
                        } else {
                            callback.onEmptyResponse();
                            Util.log(TAG, "onEmptyResponse");
                        }
                    } else {
                        callback.onServerError();
                    }
                } else {
                    Util.log(TAG, "onServerError");
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getUserFeedAll");
                t.printStackTrace();
                callback.onNetworkError();
            }
        });
    }

    /**
     * Same 0-means-logged-in-user rule and outcome mapping as getUserFeedAll, for the activities
     * endpoint.
     */
    public void getUserFeedActivities(final int userId, final int page, final NewsfeedCallback callback){
        Util.log(TAG, "Getting activities for user " + userId);
        Call<NewsfeedResponse> call = mApiClient.getUserFeedActivities(User.getLoggedUserToken(),
                userId == 0 ? User.getLoggedUserId() : userId,
                page);
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse " + response.toString());
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                            Util.log(TAG, "onSuccessRank");
                        } else {
                            callback.onEmptyResponse();
                            Util.log(TAG, "onEmptyResponse");
                        }
                    } else {
                        callback.onServerError();
                    }
                } else {
                    Util.log(TAG, "onServerError");
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getUsersFeedActivities");
                t.printStackTrace();
                callback.onNetworkError();
            }
        });
    }

    /**
     * userId is passed through as given, with no substitution for 0, so callers must supply a real
     * id.
     */
    public void getRedemptions(final int userId, final int page, final NewsfeedCallback callback){
        Call<NewsfeedResponse> call = mApiClient.getRedemtionsFeed(User.getLoggedUserToken(), userId, page);
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse");
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                        } else {
                            callback.onEmptyResponse();
                        }
                        Util.log(TAG, "onSuccessRank");
                    } else {
                        callback.onServerError();
                    }
                } else {
                    Util.log(TAG, "onServerError");
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getRedemptions");
                t.printStackTrace();
                callback.onNetworkError();
            }
        });
    }

    /**
     * Same as getRedemptions, including passing userId unchanged, against the challenges endpoint.
     */
    public void getChallenges(final int userId, final int page, final NewsfeedCallback callback){
        Call<NewsfeedResponse> call = mApiClient.getChallengesFeed(User.getLoggedUserToken(), userId, page);
        call.enqueue(new Callback<NewsfeedResponse>() {
            @Override
            public void onResponse(Call<NewsfeedResponse> call, Response<NewsfeedResponse> response) {
                Util.log(TAG, "onResponse");
                if(response.isSuccessful()) {
                    if(response.body() != null && response.body().isSuccess()){
                        List<NewsfeedItem> results = response.body().payload;
                        if(results != null && (!results.isEmpty() || page != 1)){
                            callback.onSuccess(response.body().payload);
                        } else {
                            callback.onEmptyResponse();
                        }
                        Util.log(TAG, "onSuccessRank");
                    } else {
                        callback.onServerError();
                    }
                } else {
                    Util.log(TAG, "onServerError");
                    callback.onServerError();
                }
            }

            @Override
            public void onFailure(Call<NewsfeedResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getChallenges");
                t.printStackTrace();
                callback.onNetworkError();
            }
        });
    }

}
