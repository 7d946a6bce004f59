/*
 * Lists the users that the user named in the intent follows, asking for further pages whenever the
 * scroll view hits its bottom. A UserNetworkPresenter runs the requests and reports back through
 * the progress, results and error methods here. The logged user comes from Realm in onCreate and
 * is the one sending follow and unfollow requests for list rows. A tapped row opens that user's
 * profile, and the Realm instance is closed when the activity is destroyed.
 */
package com.belnera.tempo.modules.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.interfaces.EndlessScrollListener;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.FollowInteractor;
import com.belnera.tempo.modules.search.FollowUserAdapter;
import com.belnera.tempo.modules.search.OnUserListItemInteraction;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.EndlessNestedScrollView;

import io.realm.Realm;

import java.util.List;

public class UserFollowingActivity extends AppCompatActivity implements IUserNetworkView ,
        IUserNetworkView.OnItemClickListener, EndlessScrollListener, OnUserListItemInteraction{
    public static final String EXTRA_USER_ID = "extra_user_id";
    private static final String TAG = UserFollowingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Built in onCreate with this activity as its view; it handles both the first load and later
     * pages.
     */
    IUserNetworkPresenter mPresenter;
    FollowUserAdapter mAdapter;
    /**
     * Id of the user whose followed list is shown; it defaults to 0 when the intent lacks
     * EXTRA_USER_ID.
     */
    int mUserToGet;
    /**
     * Stays open from onCreate to onDestroy so that mUser can still be read during clicks.
     */
    Realm mRealm;
    /**
     * The first User found in Realm, treated as the logged user and used as the acting user for
     * follow changes.
     */
    User mUser;
    /**
     * True while a page request is awaiting its result or error.
     */
    boolean mLoading;
    /**
     * True once a page came back empty, so no further pages are requested.
     */
    boolean mNoMorePages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_network);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_following);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mScrollView.setScrollViewListener(this);
        mAdapter = new FollowUserAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        // Turning off nested scrolling leaves scrolling to EndlessNestedScrollView, whose callback
        // drives the paging below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mPresenter = new UserNetworkPresenter(this);
        if (getIntent() != null) {
            mUserToGet = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        }
        // The first page request; the progress bar shows until the presenter reports success.
        mLoading = true;
        mPresenter.getFollowing(mUserToGet);

        mRealm = Realm.getDefaultInstance();
        mUser = mRealm.where(User.class).findFirst();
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
    public void showResults(List<User> data) {
        // New users are appended, so the list grows one page at a time.
        mLoading = false;
        if (data == null || data.isEmpty()) {
            mNoMorePages = true;
        }
        mAdapter.addData(data);
    }

    @Override
    public void showError() {
        mLoading = false;
        Snackbar.make(findViewById(R.id.scrollView), R.string.toast_check_connection, Snackbar
                .LENGTH_LONG).show();
    }

    @Override
    public void onFollowBtnClicked(User user) {
        // A new FollowInteractor per click sends the follow with mUser's id as the follower and
        // the row's user as the target.
        FollowInteractor followInteractor = new FollowInteractor();
        followInteractor.followUser(mUser.getId(), user.getId());
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        FollowInteractor followInteractor = new FollowInteractor();
        followInteractor.unfollowUser(mUser.getId(), user.getId());
    }

    @Override
    public void onItemClicked(User user) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        // The tapped user's id travels to the profile screen under EXTRA_USER_ID.
        intent.putExtra(EXTRA_USER_ID, user.getId());
        startActivity(intent);
    }

    @Override
    public void onScrollChanged(EndlessNestedScrollView scrollView, int x, int y, int _x, int _y) {
        // Remaining distance is the last child's bottom minus the scroll view's height and
        // scrollY. For example, 3000 − (2000 + 1000) = 0 triggers loadMoreFollowing; 3000 − (2000
        // + 980) = 20 does not.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = view.getBottom()-(scrollView.getHeight()+scrollView.getScrollY());
        if (diff == 0 && !mLoading && !mNoMorePages){
            mLoading = true;
            Util.log(TAG, "End reached");
            mPresenter.loadMoreFollowing(mUserToGet);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home in the toolbar behaves like the back button; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }
}
