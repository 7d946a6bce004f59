/*
 * Sends ranking requests for a challenge, one page at a time with a gender filter. A request
 * covers either the global ranking or the friends ranking, with or without a search string. Each
 * request carries the id of the first User stored in the default Realm and the logged-in user's
 * token. All four share one callback factory that turns the reply into onSuccess, onEmpty or
 * onError on the listener. Requests are asynchronous, so the listener is called after the method
 * has returned.
 */
package com.belnera.tempo.modules.challenges.ranking;

import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChallengeRankingInteractor implements IChallengeRankingInteractor {
    private static final String TAG = ChallengeRankingInteractor.class.getSimpleName();
    BelneraAPI mClient;
    /**
     * Read once in the constructor, so a User must already be stored in Realm when this class is
     * created.
     */
    int mUserId;

    public ChallengeRankingInteractor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mClient = retrofit.create(BelneraAPI.class);

        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        mUserId = user.getId();
        realm.close();
    }

    @Override
    public void getGlobalRanking(int challengeId, int page, String gender, OnRankingRetreivedListener listener) {
        Util.log(TAG, "Getting global ranking with userId: " + mUserId + " challenge id: " + challengeId + " page: " + page);

                Call<RankingResponse> call = mClient.getGlobalRanking(mUserId, challengeId, page, User.getLoggedUserToken(), gender);
                call.enqueue(getRequestCallback(page, listener));
    }

    @Override
    public void getFriendsRanking(int challengeId, int page, String gender, OnRankingRetreivedListener listener) {
        Call<RankingResponse> call = mClient.getFriendsRanking(mUserId, challengeId, page, User.getLoggedUserToken(), gender);
        call.enqueue(getRequestCallback(page, listener));
    }

    @Override
    public void searchGlobalRanking(int challengeId, String search, int page, String gender, OnRankingRetreivedListener listener) {
        Call<RankingResponse> call = mClient.searchGlobalRanking(mUserId, challengeId, search, page, User.getLoggedUserToken(), gender);
        call.enqueue(getRequestCallback(page, listener));
    }

    @Override
    public void searchFriendsRanking(int challengeId, String search, int page, String gender, OnRankingRetreivedListener listener) {
        Call<RankingResponse> call = mClient.searchFriendsRanking(mUserId, challengeId, search, page, User.getLoggedUserToken(), gender);
        call.enqueue(getRequestCallback(page, listener));
    }

    /**
     * The page is captured so that an empty first page can be told apart from an empty later page.
     */
    private Callback<RankingResponse> getRequestCallback(int page, final OnRankingRetreivedListener listener) {
        return new Callback<RankingResponse>() {
            @Override
            public void onResponse(Call<RankingResponse> call, Response<RankingResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<UserRanking> ranking = response.body().getPayload();
                    // An empty first page means there is nothing to rank, which is reported as
                    // onEmpty. An empty later page, for example page 3, goes to onSuccess with an
                    // empty list, so the rows already shown stay.
                    if (ranking.isEmpty() && page == 1) {
                        listener.onEmpty();
                    } else {
                        listener.onSuccess(ranking);
                    }
                } else {
                    // An unsuccessful status or a missing body is reported as onError.
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<RankingResponse> call, Throwable t) {
                // On a transport failure the listener is told first, then the stack trace is
                // printed.
                listener.onError();
                t.printStackTrace();
            }
        };
    }

    private List<UserRanking> getFakeRanking(int page) {
        List<UserRanking> ranking = new ArrayList<>();
        for(int i = 1; i < 11; i++) {
            UserRanking user = new UserRanking();
            user.setId(1698);
            user.setName("Sample Runner");
            user.setDistance(33.5);
            user.setRank((page - 1) * 10 + i);
            user.setProfilePicUrl("https://images.service.example/modulo/resize/?width=200&height=200&path=perfil&name=1698_16_20_28.jpg");

            ranking.add(user);
        }

        return ranking;
    }
}
