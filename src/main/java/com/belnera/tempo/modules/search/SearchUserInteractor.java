/*
 * Implements ISearchUserInteractor by paging through search results with its own mIndex counter,
 * which callers reset with clearIndex and advance with incrementIndex before calling
 * getSearchResult. Each answer becomes one listener outcome, with onFirstLoad marking a non-empty
 * first page. Unlike SearchInteractor, it takes the logged user's ID as a parameter and reports
 * non-2xx responses as errors.
 */
package com.belnera.tempo.modules.search;

import android.content.Context;
import android.util.Log;

import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchUserInteractor implements ISearchUserInteractor {

    private static final String REQUEST_TAG = "request_search_user";

    public static final String TAG = SearchUserInteractor.class.getSimpleName();

    Retrofit mRetrofit;
    BelneraAPI mClient;

    Call<UserResponse> mCall;

    /**
     * 1-based page number sent with every request and shared by all searches on this instance.
     */
    int mIndex = 1;

    public SearchUserInteractor() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
    }

    @Override
    public void clearIndex() {
        mIndex = 1;
    }

    @Override
    public void incrementIndex() {
        mIndex++;
    }

    @Override
    public void performSearch(String query, Context context, OnSearchFinishedListener listener) {

    }


    @Override
    public void getSearchResult(final int loggedUser, String query, final OnSearchFinishedListener listener) {
        // The request uses the current mIndex; for example, after clearIndex and two
        // incrementIndex calls it asks for page 3.
        final int requestIndex = mIndex;
        mCall = mClient.searchUser(loggedUser, query, requestIndex, User.getLoggedUserToken());
        mCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.e(TAG, response.toString());

                if (response.isSuccessful()) {
                    UserResponse myResponse = response.body();
                    if (myResponse.isSuccess()) {
                        // The index captured when the request was made decides which branches run,
                        // so an incrementIndex call made in between does not change them.
                        Util.log(TAG, "Processin response with index " + requestIndex);
                        List<User> results = myResponse.payload;
                        if (results != null && !results.isEmpty()) {
                            // For page 1 only, onFirstLoad comes just before onSuccess; an empty
                            // later page is silent, while an empty page 1 gives onNoResults.
                            if (requestIndex == 1) {
                                listener.onFirstLoad();
                            }
                            listener.onSuccess(results);
                        } else {
                            if (requestIndex == 1) {
                                listener.onNoResults();
                            }
                        }

                    } else {
                        listener.onError();
                    }
                } else {
                    // Any non-2xx status counts as an error here.
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Network failures and timeouts both end in onError.
                if (t instanceof SocketTimeoutException) {
                    Util.log(TAG, "SockeTimeoutException");
                }
                Util.log(TAG, "onError");
                listener.onError();
            }
        });
    }

}
