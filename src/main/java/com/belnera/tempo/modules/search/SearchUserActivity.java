/*
 * Search screen that lists users matching the query in the toolbar's SearchView, with infinite
 * scroll and follow, unfollow and open-profile actions on each row. As the presenter's view, it
 * restarts every changed query at page 1 through SearchPresenter, and showResults adds each page
 * to the adapter and advances mPage. A scroll listener asks for mPage of the current query when
 * the user nears the end of the list, using mState and the item counters so it does not ask again
 * while a page is loading. Collapsing the search field closes the screen, and onDestroy detaches
 * the view from the presenter.
 */
package com.belnera.tempo.modules.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.List;

public class SearchUserActivity extends ATEActivity
        implements SearchContract.View,
        SearchView.OnQueryTextListener,
        OnUserListItemInteraction {

    private static final String SCREEN_NAME = "Search User";

    private static final String TAG = SearchUserActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_result_message)
    TextView mTextViewResultMessage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    LinearLayoutManager mLayoutManager;
    FollowUserAdapter mAdapter;

    SearchView searchView;

    User mUser;
    int mUserID;
    /**
     * The query whose pages are shown; the scroll listener asks for its next page. The first page can
     * arrive and be laid out before the toolbar menu, and with it searchView, exists.
     */
    String mSearch = "";
    Realm mRealm;
    /**
     * Next page to request; set to 1 for a new query and incremented by showResults after each
     * page is added.
     */
    int mPage = 1;

    private int mTotalItemCount = 0;
    /**
     * The next page is loaded once the last visible row is within this many rows of the end of the
     * list.
     */
    private int mLoadingTreshold = 5;
    /**
     * Item count recorded when a page was last requested or delivered; growth beyond it tells the
     * scroll listener that the requested page has arrived.
     */
    private int mPreviousTotal = 0;
    private int mPreviousResultsCount = 0;

    /**
     * Controls paging: while LOADING_PAGE, LOADING or SEARCHING, the scroll listener requests no
     * further page.
     */
    private State mState = State.UNINITIALISED;
    private boolean mEndOfListReached = false;

    SearchContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRealm = Realm.getDefaultInstance();
        // A User row must already exist in Realm, otherwise findFirst gives null and getId throws.
        mUser = mRealm.where(User.class).findFirst();
        mUserID = mUser.getId();

        mPresenter = new SearchPresenter(this);

        // Set up recycler view and adapter
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.hasFixedSize();
        mAdapter = new FollowUserAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);

        // An empty query fills the list before the user types anything.
        mPresenter.search("", mPage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_find_friends, menu);
        MenuItem searchItem = menu.findItem(R.id.search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(this);
        // Recolouring the inner text field depends on SearchView's internal view id, so any
        // failure is caught and the default colours stay.
        try {
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            editText.setTextColor(Color.WHITE);
            editText.setHintTextColor(getResources().getColor(R.color.md_text_secondary_light));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchItem.expandActionView();
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;  // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search closes the screen
                SearchUserActivity.this.finish();
                return true;  // Return true to collapse action view
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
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
        // Also empties the adapter, so an empty first page does not leave the previous query's
        // rows on screen.
        mAdapter.clearData();
        mTextViewResultMessage.setVisibility(View.VISIBLE);
        mTextViewResultMessage.setText(getString(R.string.no_results));
    }

    @Override
    public void showConnectionErrorMessage() {
        mTextViewResultMessage.setVisibility(View.VISIBLE);
        mTextViewResultMessage.setText(R.string.toast_check_connection);
    }

    @Override
    public void hideNoResultsMessage() {
        mTextViewResultMessage.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<User> results) {
        setState(State.LOADED);
        // Set internal counters
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        mEndOfListReached = results.size() == 0;
        // Page 1 belongs to a new query, so old rows are dropped first; later pages are appended.
        if (mPage == 1) {
            clearResults();
        }
        mAdapter.addData(results);
        mPage++;
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        Util.log(TAG, "Text submit: " + query);


        // Queries of one or two characters are ignored. An empty query reloads the default list,
        // and three or more characters start a new search from page 1.
        if (query.length() == 0 || query.length() > 2) {
            setState(State.LOADING_PAGE);
            mPage = 1;
            mSearch = query;
            mPresenter.search(query, mPage);
        }
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Util.log(TAG, "Text changed: " + newText);

        // Same length rule as on submit, so results follow the typing: "a" and "ab" send nothing,
        // but "abc" does.
        if (newText.length() == 0 || newText.length() > 2) {
            setState(State.LOADING_PAGE);
            mPage = 1;
            mSearch = newText;
            mPresenter.search(newText, mPage);
        }
        return false;
    }

    @Override
    public void onFollowBtnClicked(User user) {
        GAUtils.sendEvent(this, "Profile", "Follow", SCREEN_NAME, -1l);
        mPresenter.follow(user.getId());
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        GAUtils.sendEvent(this, "Profile", "Unfollow", SCREEN_NAME, -1l);
        mPresenter.unfollow(user.getId());
    }

    @Override
    public void onItemClicked(User user) {
        GAUtils.sendEvent(this, "Profile", "Go to profile", SCREEN_NAME, -1l);

        // Opens the tapped user's profile, passing their ID under extra_user_id.
        Intent intent = new Intent(SearchUserActivity.this, UserProfileActivity.class);
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    private void setState(State state) {
        if (mState != state) {
            mState = state;
        }
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            // A page requested earlier has arrived once the list grew beyond the recorded total,
            // so paging is turned back on.
            if (mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal) {
                mPreviousTotal = mTotalItemCount;
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADED);
            }
            // Example: with 20 items, 8 visible and the first visible at position 7, 20 - 8 = 12
            // is not more than 5 + 7 = 12, so page mPage is requested for the query shown.
            if (!mEndOfListReached
                    && mState != State.SEARCHING
                    && mState != State.LOADING_PAGE
                    && mState != State.LOADING
                    && (mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {

                Util.log(TAG, "Getting data for page " + mPage + " with query " + mSearch);
                mPresenter.search(mSearch, mPage);
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                // LOADING_PAGE blocks further requests until the list grows or showResults sets
                // LOADED.
                setState(State.LOADING_PAGE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The view is detached first so that search answers still in flight no longer touch this
        // destroyed activity's views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    private enum State {
        UNINITIALISED,
        LOADING,
        SEARCHING,
        LOADING_PAGE,
        LOADED,
        LOADING_DETAIL
    }
}
