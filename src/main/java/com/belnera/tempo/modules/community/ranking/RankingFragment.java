/*
 * Shows a ranking screen with a header holding the logged-in user's own rank and a paged list of
 * either all users or friends. On creation the fragment asks RankingPresenter for the user's rank
 * and for page 1 of the friends ranking, and the presenter answers through the
 * RankingContract.View callbacks. A scroll listener requests the next page when the list nears its
 * end, and showRanking appends each page, putting the user's own row first on page 1. The page
 * number, row counters, end flag and State are shared by the listener, the callbacks and
 * loadFirstPage, and together they decide when another page may be requested.
 */
package com.belnera.tempo.modules.community.ranking;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.search.FriendsSuggestion.FriendSuggestionActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment implements RankingContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = RankingFragment.class.getSimpleName();
    public static final String SCREEN_NAME = "Ranking";
    private static final int TAB_ALL = 0;
    private static final int TAB_FRIENDS = 1;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_all)
    TextView mTextViewAll;

    @BindView(R.id.tv_friends)
    TextView mTextViewFriends;

    @BindView(R.id.tv_name)
    TextView mTextViewName;

    @BindView(R.id.tv_location)
    TextView mTextViewLocation;

    @BindView(R.id.tv_rank)
    TextView mTextViewRank;

    @BindView(R.id.civ_profile)
    CircleImageView mImageViewProfile;

    @BindView(R.id.tv_points)
    TextView mTextViewPoints;

    @BindView(R.id.tv_month)
    TextView mTextViewMonth;

    @BindView(R.id.tv_km)
    TextView mTextViewKm;
    RankingUser mUserRank;

    @BindView(R.id.view_empty_state)
    View mViewEmptyState;


    @BindView(R.id.view_network_error)
    View mViewNetworkError;

    RankingPresenter mPresenter;
    RankingAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Next page to request. It starts at 1, and showRanking increments it after each page arrives.
     */
    int mPage = 1;
    /**
     * Friends is the default tab, which matches the first load in onCreateView.
     */
    int selectedTab = TAB_FRIENDS;

    private int mTotalItemCount = 0;
    /**
     * How many rows may remain below the visible ones before the next page is fetched.
     */
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0;
    /**
     * Size of the previous page. A page smaller than this, or an empty page, marks the list as
     * ended.
     */
    private int mPreviousResultsCount = 0;
    private State mState = State.UNINITIALISED;
    /**
     * Once this is set, the scroll listener stops requesting pages until loadFirstPage clears it.
     */
    private boolean mEndOfListReached = false;

    private void setState(State state) {
        if (mState != state) {
            mState = state;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_community_ranking, container, false);
        ButterKnife.bind(this, v);
        mAdapter = new RankingAdapter(new ArrayList<RankingUser>(), getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // The first User stored in Realm fills the header's name and location before the ranking
        // arrives. The Realm instance is closed right after the read.
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        mTextViewName.setText(user.getFullName());
        mTextViewLocation.setText(user.getUserLocation());
        realm.close();
        mPresenter = new RankingPresenter(this);
        mPresenter.getUserRank();
        // The friends ranking is loaded first, which matches selectedTab's default.
        mPresenter.loadRankingFriends(mPage);
        return v;
    }

    // Loads the next page once the list is scrolled near its end
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            if (mState == State.LOADING_PAGE) {
                // A page is in flight and the adapter now holds more rows than when it was
                // requested, so the request is treated as finished.
                if (mTotalItemCount > mPreviousTotal) {
                    mPreviousTotal = mTotalItemCount;
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    setState(State.LOADED);
                }
            }

            if (!mEndOfListReached &&
                    mState != State.SEARCHING &&
                    mState != State.LOADING_PAGE &&
                    mState != State.LOADING) {
                // For example, with 20 rows, 8 visible and the first visible at position 8, 20 - 8
                // = 12 is at most 5 + 8 = 13, so the next page is requested.
                if ((mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                    Util.log(TAG, "Getting data for page " + mPage);
                    if (selectedTab == TAB_ALL) {
                        mPresenter.loadRankingAll(mPage);
                    } else {
                        mPresenter.loadRankingFriends(mPage);
                    }
                    // Records the row count at request time so that the check above can tell when
                    // rows have been added.
                    mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                    // LOADING_PAGE blocks further requests until the page arrives or the row count
                    // grows.
                    setState(State.LOADING_PAGE);
                }
            }
        }
    };

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyState() {
        // Loading ends here. A user who follows nobody sees the empty-state view. Otherwise, if
        // the user's own rank is known, the list is reset to hold only that row.
        setState(State.LOADED);
        if (User.getLoggedUserNumFollowing() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mViewNetworkError.setVisibility(View.GONE);
            mViewEmptyState.setVisibility(View.VISIBLE);
        } else {
            if (mUserRank != null) {
                List<RankingUser> ranking = new ArrayList<>();
                ranking.add(0, mUserRank);
                mAdapter.resetData(ranking);
            }
        }
    }

    @Override
    public void showNetworkError() {
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServerError() {
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRanking(List<RankingUser> results) {
        // For example, with pages of 10, 10 and 7 rows, the 7 is below the stored 10, so the list
        // ends after it. An empty page ends the list too.
        if (!results.isEmpty() && results.size() >= mPreviousResultsCount) {
            mPreviousResultsCount = results.size();
        } else {
            mEndOfListReached = true;
        }

        // mPage still holds the page just received, so the fifth page is the last one that is ever
        // requested.
        if (mPage == 5) {
            mEndOfListReached = true;
        }
        setState(State.LOADED);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The counters take the adapter's size before this page is added.
        mPreviousTotal = mTotalItemCount = mAdapter.getItemCount();
        if (mViewEmptyState != null) {
            mViewEmptyState.setVisibility(View.GONE);
        }
        // Page 1 replaces the list instead of extending it, so a refresh or a tab switch starts
        // from an empty list.
        if (mPage == 1) {
            mAdapter.clearData();
        }
        mViewNetworkError.setVisibility(View.GONE);
        // Puts the user's own entry at the top of the first page. This inserts into the results
        // list that was passed in.
        if (mUserRank != null && mPage == 1) {
            results.add(0, mUserRank);
        }
        mAdapter.addData(results);
        mPage++;
    }

    @Override
    public void showUserRank(RankingUser user) {
        // Stored even when null, because showRanking and showEmptyState read it later.
        mUserRank = user;
        if (mUserRank != null) {
            Picasso.with(getActivity())
                    .load(user.getProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);
            mTextViewName.setText(user.getFirstName() + " " + user.getLastName());
            mTextViewRank.setText(user.getRank() == 0 ? "-" : String.valueOf(user.getRank()));
            mTextViewPoints.setText(String.valueOf(user.getPoints()));
            mTextViewKm.setText(String.valueOf(user.getKm()));
            mTextViewLocation.setText(user.getCity() + " - " + user.getCountry());
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getUserRank();
        loadFirstPage();
    }

    /**
     * Resets paging and the end flag so that page 1 of the selected tab is requested. Setting
     * LOADING_PAGE first stops the scroll listener from sending its own request in the meantime.
     */
    private void loadFirstPage() {
        mPresenter.getUserRank();
        this.mPage = 1;
        setState(State.LOADING_PAGE);
        mPreviousResultsCount = 0;
        mTotalItemCount = 0;
        mPreviousTotal = 0;
        mEndOfListReached = false;
        if (selectedTab == TAB_ALL) {
            mPresenter.loadRankingAll(this.mPage);
        } else {
            mPresenter.loadRankingFriends(this.mPage);
        }
    }

    @OnClick(R.id.tv_all)
    public void allClicked() {
        selectedTab = TAB_ALL;
        GAUtils.sendEvent(getActivity(), "Monthly ranking", "Filter monthly ranking", "All", -1L);
        mTextViewAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_rectangle_accent_filled));
        mTextViewFriends.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewFriends.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_rectangle_accent));
        loadFirstPage();
    }

    @OnClick(R.id.tv_friends)
    public void friendsClicked() {
        selectedTab = TAB_FRIENDS;
        GAUtils.sendEvent(getActivity(), "Monthly ranking", "Filter monthly ranking", "Friends", -1L);
        mTextViewFriends.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewFriends.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_rectangle_accent_filled));
        mTextViewAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_rectangle_accent));
        loadFirstPage();
    }

    @OnClick(R.id.tv_retry)
    public void retry() {
        // Appending an empty list only forces the adapter to redraw.
        mAdapter.addData(new ArrayList<RankingUser>());
        mViewNetworkError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mViewEmptyState != null) {
            mViewEmptyState.setVisibility(View.GONE);
        }
        loadFirstPage();
    }

    @OnClick(R.id.view_go_to_search)
    public void goToSearch() {
        startActivity(new Intent(getActivity(), FriendSuggestionActivity.class));
    }

    private enum State {
        UNINITIALISED, LOADING, SEARCHING, LOADING_PAGE, LOADED, LOADING_DETAIL
    }


    @Override
    public void onDestroy() {
        // Detaches this fragment from the presenter before the fragment is destroyed.
        mPresenter.detachView();
        super.onDestroy();
    }
}
