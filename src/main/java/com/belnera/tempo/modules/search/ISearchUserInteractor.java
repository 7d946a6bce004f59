/*
 * Paged user search: an internal page index is reset with clearIndex, advanced with incrementIndex
 * and used by getSearchResult, which reports one outcome through OnSearchFinishedListener.
 */
package com.belnera.tempo.modules.search;

import android.content.Context;

import com.belnera.tempo.model.User;

import java.util.List;

public interface ISearchUserInteractor {

    void clearIndex();

    void incrementIndex();

    void performSearch(String query, Context context, OnSearchFinishedListener listener);

    void getSearchResult(int loggedUser, String query, final OnSearchFinishedListener listener);

    interface OnSearchFinishedListener {

        void onFirstLoad();

        void onSuccess(List<User> results);

        void onError();

        void onNoResults();
    }
}
