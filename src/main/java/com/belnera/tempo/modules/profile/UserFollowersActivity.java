/*
 * Lists the followers of the user named in the intent, adding page after page as the scroll view
 * reaches its bottom. Loading goes through a UserNetworkPresenter, which calls back into the
 * progress, showResults and showError methods here. The logged user is read once from Realm at
 * creation and acts as the follower in follow and unfollow clicks; tapping a row opens that user's
 * profile. The Realm instance opened in onCreate is closed in onDestroy.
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

public class UserFollowersActivity extends AppCompatActivity implements IUserNetworkView,
        IUserNetworkView
                .OnItemClickListener, EndlessScrollListener, OnUserListItemInteraction {

    public static final String EXTRA_USER_ID = "extra_user_id";
    private static final String TAG = UserFollowersActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Created in onCreate with this activity as its view; the first load and every later page
     * request go through it.
     */
    IUserNetworkPresenter mPresenter;
    FollowUserAdapter mAdapter;
    /**
     * Id of the user whose followers are listed; it stays 0 when the intent carries no
     * EXTRA_USER_ID.
     */
    int mUserToGet;

    /**
     * Held open for the activity's lifetime so that mUser stays readable, and closed in onDestroy.
     */
    Realm mRealm;
    /**
     * The first User stored in Realm, used as the logged user; when it is null, the follow and
     * unfollow clicks do nothing.
     */
    User mUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_network);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_followers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mScrollView.setScrollViewListener(this);
        mAdapter = new FollowUserAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is off, so the outer EndlessNestedScrollView does all the scrolling and
        // its onScrollChanged callback can see when the list's end is reached.
        mRecyclerView.setNestedScrollingEnabled(false);
        mPresenter = new UserNetworkPresenter(this);
        if (getIntent() != null){
            mUserToGet = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        }
        // Starts the first page request; the users arrive later through showResults.
        mPresenter.getFollowers(mUserToGet);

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
        // Each page is appended to the adapter, so pages pile up in the order their responses
        // arrive instead of replacing the list.
        mAdapter.addData(data);
    }

    @Override
    public void showError() {
        Snackbar.make(findViewById(R.id.scrollView), R.string.toast_check_connection, Snackbar
                .LENGTH_LONG).show();
    }

    @Override
    public void onFollowBtnClicked(User user) {
        // Without a logged user in Realm there is no follower id to send, so the click is ignored.
        if(mUser != null) {
            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.followUser(mUser.getId(), user.getId());
        }
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        if(mUser != null) {
            FollowInteractor followInteractor = new FollowInteractor();
            followInteractor.unfollowUser(mUser.getId(), user.getId());
        }
    }

    @Override
    public void onItemClicked(User user) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        // The tapped user's id is passed to the profile screen under the EXTRA_USER_ID key.
        intent.putExtra(EXTRA_USER_ID, user.getId());
        startActivity(intent);
    }

    @Override
    public void onScrollChanged(EndlessNestedScrollView scrollView, int x, int y, int oldx, int
            oldy) {
        // Subtracting the visible bottom edge from the last child's bottom gives the scroll
        // distance left. For example, a child bottom of 2400 with a height of 1800 and a scrollY
        // of 600 gives 0, so the next page is requested. At scrollY 590 the diff is 10 and nothing
        // happens. Every scroll event that lands on exactly zero fires another request.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = view.getBottom()-(scrollView.getHeight()+scrollView.getScrollY());
        if (diff == 0){
            Util.log(TAG, "End reached");
            mPresenter.loadMoreFollowers(mUserToGet);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow acts like back, leaving this screen through onBackPressed.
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
