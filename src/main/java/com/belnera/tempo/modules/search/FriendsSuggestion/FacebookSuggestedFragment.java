/*
 * Shows the signed-in user's Facebook friends in a list they can follow, unfollow or open.
 * onCreateView reads the first stored User from the default Realm. If that user has a Facebook id,
 * it loads friends at once through FacebookFriendsPresenter; otherwise it shows a connect button.
 * The button starts a FacebookAuthPresenter flow, and its activity results are forwarded back to
 * that presenter. A successful sign-in (showSuccess) reloads the list. Reaching the bottom of the
 * scroll view requests the next batch. The Realm is opened in onCreateView and closed in
 * onDestroyView, and the list presenter is released in onDestroy.
 */
package com.belnera.tempo.modules.search.FriendsSuggestion;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.facebookauth.FacebookAuthPresenter;
import com.belnera.tempo.facebookauth.FacebookAuthView;
import com.belnera.tempo.interfaces.EndlessScrollListener;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.search.FollowUserAdapter;
import com.belnera.tempo.modules.search.IFollowPresenter;
import com.belnera.tempo.modules.search.IListUsersView;
import com.belnera.tempo.modules.search.OnUserListItemInteraction;
import com.belnera.tempo.utils.AnimUtils;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.EndlessNestedScrollView;

import io.realm.Realm;

import java.util.List;

import org.json.JSONObject;

public class FacebookSuggestedFragment extends Fragment implements IListUsersView, EndlessScrollListener, OnUserListItemInteraction,
                                                                FacebookAuthView{

    private static final String TAG = FacebookSuggestedFragment.class.getSimpleName();
    public static final String SCREEN_NAME = "Facebook Friends";

    /**
     * Typed as IFollowPresenter for follow and unfollow calls. The Facebook-specific calls cast it
     * to FacebookFriendsPresenter, which holds because onCreateView only ever assigns that class.
     */
    IFollowPresenter mPresenter;
    FollowUserAdapter mAdapter;
    Realm mRealm;
    User mUser;
    /**
     * Id of the stored User, read once in onCreateView and passed to every presenter call in this
     * class.
     */
    int mUserID;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_connect_fb)
    Button mButtonConnectWithFacebook;
    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;

    SearchView searchView;

    /**
     * Created lazily, either on the first connect click or when an activity result arrives with no
     * presenter yet.
     */
    private FacebookAuthPresenter mFacebookPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_facebook_suggested, container, false);
        ButterKnife.bind(this, v);
        // Retaining the instance keeps fields such as mFacebookPresenter across configuration
        // changes. onDestroy then runs only when the fragment is really destroyed, while
        // onCreateView still runs again and rebuilds the views, Realm and list presenter.
        setRetainInstance(true);

        mRealm = Realm.getDefaultInstance();
        // findFirst yields the first stored User; the next line dereferences it, so a stored user
        // must exist before this screen opens.
        mUser = mRealm.where(User.class).findFirst();
        mUserID = mUser.getId();

        mPresenter = new FacebookFriendsPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.hasFixedSize();
        mAdapter = new FollowUserAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);

        // With nested scrolling off, the outer EndlessNestedScrollView does the scrolling, so its
        // onScrollChanged callback is what triggers paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mScrollView.setScrollViewListener(this);

        // Only a non-null, non-empty Facebook id loads friends right away. Otherwise the connect
        // button is shown and the first load waits for showSuccess.
        if(mUser.getFacebookId() != null && !mUser.getFacebookId().isEmpty()) {
            ((FacebookFriendsPresenter)mPresenter).getFacebookFriends(mUserID);
        }else{
            mButtonConnectWithFacebook.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Closes the Realm opened in onCreateView, so each open is paired with one close per view
        // lifecycle.
        mRealm.close();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(EndlessNestedScrollView scrollView, int x, int y, int oldx, int oldy){
        // The last child holds the content. Distance is the child's bottom minus the viewport
        // height plus scroll offset; for example, bottom 2000, height 800 and scrollY 1200 give 0.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int distanceToEnd = (view.getBottom()-(scrollView.getHeight()+scrollView.getScrollY()));

        // Every scroll callback that reports exactly 0 calls loadMore, which calls incrementIndex
        // before fetching.
        if(distanceToEnd == 0){
            Util.log(TAG,"End reached");
            ((FacebookFriendsPresenter)mPresenter).loadMore(mUserID);
        }

    }

    @Override
    public void onFollowBtnClicked(User user){
        // Analytics event tagged with this screen's name; -1 is passed as the event value.
        GAUtils.sendEvent(getActivity(), "Profile", "Follow", SCREEN_NAME, -1l);
        mPresenter.followUser(mUserID, user.getId());
    }

    @Override
    public void onUnfollowBtnClicked(User user){
        GAUtils.sendEvent(getActivity(), "Profile", "Unfollow", SCREEN_NAME, -1l);
        mPresenter.unfollowUser(mUserID, user.getId());
    }

    @Override
    public void onItemClicked(User user){
        GAUtils.sendEvent(getActivity(), "Profile", "Go to profile", SCREEN_NAME, -1l);
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        // The chosen user's id travels to the profile screen under the "extra_user_id" key.
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultsMessage() {
        // Here the "no results" state just empties the adapter, and hideNoResultsMessage does
        // nothing.
        mAdapter.clearData();
    }

    @Override
    public void hideNoResultsMessage() {
    }

    @Override
    public void showConnectionErrorMessage() {
        Toast.makeText(getActivity(), R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResults(List<User> results) {
        // The count is checked before adding, so the slide-in animation plays only while fewer
        // than 10 items are shown. For example, a first page into an empty list animates, but once
        // 10 or more are present, later pages append silently.
        if(mAdapter.getItemCount() < 10){
            AnimUtils.animateViewFromBottomToTop(mRecyclerView, AnimUtils.ANIM_DURATION_SLOW, 0);
        }
        mAdapter.addData(results);
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }

    @Override
    public void showPermissionDeniedMsg() {
        Toast.makeText(getActivity(), R.string.toast_facebook_permission_denied, Toast.LENGTH_LONG).show();
        // Re-shows the connect button that connectWithFacebook hid, so the user can retry.
        mButtonConnectWithFacebook.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToEmailComplete(JSONObject user, String token) {
        Util.log(TAG, "goToEmailComplete");
    }

    @Override
    public void showSuccess() {
        Util.log(TAG, "onSuccess");
        ((FacebookFriendsPresenter)mPresenter).getFacebookFriends(mUserID);
    }

    @OnClick(R.id.btn_connect_fb)
    public void connectWithFacebook(){
        mButtonConnectWithFacebook.setVisibility(View.GONE);
        // The auth presenter is reused, but its context is set on each click so it uses the
        // current activity.
        if(mFacebookPresenter == null) {
            mFacebookPresenter = new FacebookAuthPresenter(this);
        }
        mFacebookPresenter.setContext(getActivity());
        mFacebookPresenter.authenticate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "onActivityResult " + resultCode);
        // If no auth presenter exists yet, one is built here so the result is still delivered; in
        // both branches the result reaches the presenter before super handles it.
        if(mFacebookPresenter != null){
            Util.log(TAG, "Sending acivity result");
            mFacebookPresenter.onActivityResult(requestCode, resultCode, data);
        }else{
            Util.log(TAG, "Reinitializing facebook auth presenter sending acivity result");
            mFacebookPresenter = new FacebookAuthPresenter(this);
            mFacebookPresenter.setContext(getActivity());
            mFacebookPresenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
