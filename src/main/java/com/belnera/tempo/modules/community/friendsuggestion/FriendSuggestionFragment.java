/*
 * Hosts a horizontal list of suggested users. On view creation it builds an empty adapter and
 * creates a presenter that is asked for suggestions, whose results replace the list through
 * showResults. It reads the stored user's id from Realm to send follow and unfollow requests for
 * taps the adapter reports. It also keeps a local broadcast receiver that re-fetches suggestions
 * on an action_refresh broadcast until onDestroy.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.search.FollowInteractor;
import com.belnera.tempo.utils.GAUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class FriendSuggestionFragment extends Fragment
        implements FriendSuggestionContract.View,
        FriendSuggestionAdapter.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    View mViewTitle;

    FriendSuggestionContract.Presenter mPresenter;
    FriendSuggestionAdapter mAdapter;
    BroadcastReceiver mBroadcastReceiver;

    int mUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friend_suggestion_horizontal, container, false);
        ButterKnife.bind(this, v);
        // The adapter starts empty, and this fragment is its click listener, so follow taps come
        // back to onFollowBtnClicked and onUnfollowBtnClicked.
        mAdapter = new FriendSuggestionAdapter(new ArrayList<User>(), getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new FriendSuggestionPresenter(this);
        mPresenter.getSuggested();
        Realm realm = Realm.getDefaultInstance();
        // Takes the id of the first stored User as the acting user; the finally block closes the
        // Realm instance even if the lookup throws.
        try {
            mUserId = realm
                    .where(User.class)
                    .findFirst().getId();
        } finally {
            realm.close();
        }
        // If the view is created again for the same fragment, the earlier receiver is removed
        // first so only one refresh receiver stays registered.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mBroadcastReceiver);
        }
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refetches on each action_refresh broadcast while a presenter exists.
                if (mPresenter != null) {
                    mPresenter.getSuggested();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter("action_refresh"));
        return v;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showResults(List<User> results) {
        // The title is visible from the first results onward. Clearing before adding makes the
        // list show only the latest response, so a refresh returning 3 users after 5 leaves 3
        // rows.
        mViewTitle.setVisibility(View.VISIBLE);
        mAdapter.clearItems();
        mAdapter.addItems(results);
    }

    @Override
    public void onFollowBtnClicked(User user) {
        // The request is skipped while mUserId is 0. Otherwise the event is logged and
        // FollowInteractor is given the acting user's id and the target's id.
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Follow",
                    "Newsfeed suggestion", -1L);
            new FollowInteractor().followUser(mUserId, user.getId());
        }
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        if (mUserId != 0) {
            GAUtils.sendEvent(getActivity(), "Profile", "Unfollow",
                    "Newsfeed suggestion", -1L);
            new FollowInteractor().unfollowUser(mUserId, user.getId());
        }
    }

    @Override
    public void onItemClicked(User user) {
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Removes the refresh receiver so broadcasts stop reaching this fragment once it is
        // destroyed.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
}
