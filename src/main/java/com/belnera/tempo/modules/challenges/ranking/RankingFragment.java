/*
 * Shows a challenge's ranking as an endless scrolling list with pull-to-refresh, type-ahead search
 * and a gender filter, and opens a tapped user's profile. Results arrive through the IRankingView
 * callbacks: showResults appends a page to the adapter and advances mPage. getData and search set
 * the state to LOADING_PAGE, which blocks further page requests until the scroll listener sees the
 * item count grow. Refresh, the filter buttons and text edits reset the shared paging counters.
 * mAction then chooses whether the next request goes through getData or search.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment implements IRankingView, RankingAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG       = RankingFragment.class.getSimpleName();
    private static final String GENDER_MALE = "m";
    private static final String GENDER_FEMALE = "f";
    private static final String GENDER_ALL = "%";

    public static final String  BROADCAST_INTENT_ACTION = "rankingScrollEvent";
    public static final int EVENT_TOP_REACHED = 10;
    public static final int EVENT_SCROLL_UP = 20;
    public static final String EXTRA_RANKING_EVENT = "extra_ranking_event";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.et_search) EditText mEditTextSearch;
    @BindView(R.id.iv_search) ImageView mImageViewSearch;
    @BindView(R.id.view_filters) View mViewFilters;
    @BindView(R.id.tv_men) TextView mTextViewMen;
    @BindView(R.id.tv_women) TextView mTextViewWomen;
    @BindView(R.id.tv_all) TextView mTextViewAll;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    RankingAdapter mAdapter;
    public static final String EXTRA_CHALLENGE = "ranking_extra_challenge";
    Challenge mChallenge;

    LinearLayoutManager mLayoutManager;

    /**
     * One-based number of the next page. It is reset to 1 by loadFirstPage and by any text edit,
     * and increased after each page in showResults.
     */
    int mPage = 1;

    public static final int ACTION_LOAD = 0;
    public static final int ACTION_SEARCH = 1;

    /**
     * Becomes ACTION_SEARCH only for queries longer than two characters, and returns to
     * ACTION_LOAD when the search field is emptied.
     */
    int mAction = ACTION_LOAD;

    String mSearch = "";

    /**
     * Holds one of the three gender codes above; only the filter buttons change it.
     */
    String mGender = GENDER_ALL;

    private int mTotalItemCount = 0;
    /**
     * How many items before the end of the list the next page is requested.
     */
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0;
    /**
     * Size of the largest page received since the last reset; an empty page or a smaller one marks
     * the end of the list.
     */
    private int mPreviousResultsCount = 0;

    private State mState = State.UNINITIALISED;

    /**
     * Once set, scrolling requests no more pages until a refresh, a filter change or a text edit
     * clears it.
     */
    private boolean mEndOfListReached = false;

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Sets LOADING_PAGE before requesting, so the scroll listener cannot send a duplicate request
     * while page one is pending. Resets the counters so the end-of-list check starts fresh.
     */
    private void loadFirstPage() {
        mPage = 1;
        setState(State.LOADING_PAGE);
        mPreviousResultsCount = 0;
        mTotalItemCount = 0;
        mPreviousTotal = 0;
        mEndOfListReached = false;
        if(mAction == ACTION_SEARCH)
            search(mSearch);
        else
            getData();
    }

    private enum State {
        UNINITIALISED,
        LOADING,
        SEARCHING,
        LOADING_PAGE,
        LOADED,
        LOADING_DETAIL
    }

    private void setState(State state){
        if(mState != state){
            mState = state;
        }
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            // A pending request counts as done once the adapter holds more items than when it was
            // sent. The new total is then stored and the state returns to LOADED. If a page adds
            // nothing, the state stays LOADING_PAGE and scrolling requests nothing more.
            if(mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal){
                mPreviousTotal = mTotalItemCount;
                mTotalItemCount = mLayoutManager.getItemCount();
                mPreviousTotal = mTotalItemCount;
                setState(State.LOADED);
            }
            // Request the next page once the end of the list is within the loading threshold
            if(!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING && mTotalItemCount - visibleItemCount
                    <= (firstVisibleItem + mLoadingTreshold)){
                Util.log(TAG, "Getting data for page " + mPage);
                if(mAction == ACTION_SEARCH)
                    search(mSearch);
                else
                    getData();
                // Records the count at request time so the arrival check above can tell when the
                // adapter grows past it.
                mTotalItemCount = mLayoutManager.getItemCount();
                mPreviousTotal = mTotalItemCount;
                setState(State.LOADING_PAGE);
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ranking, container, false);

        ButterKnife.bind(this, v);

        // The challenge arrives as a JSON string under EXTRA_CHALLENGE; without arguments
        // mChallenge stays null.
        if (getArguments() != null)
            mChallenge = new Gson().fromJson(getArguments().getString(EXTRA_CHALLENGE), Challenge.class);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new RankingAdapter(new ArrayList<UserRanking>(), getActivity(), this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // Requests the first page during view creation, before the text and editor listeners are
        // attached.
        getData();

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Util.log(TAG, "OnTextChanged " + charSequence.toString());
                // Every edit restarts paging from page one, even one that sends no request.
                mPage = 1;
                mTotalItemCount = mPreviousTotal = mPreviousResultsCount = 0;
                mEndOfListReached = false;
                // Length 0 returns to the plain ranking. Lengths 1 and 2 only reset the counters
                // and keep mAction as it was. From three characters on, every keystroke starts a
                // new search: "ab" does nothing, "abc" searches.
                if(charSequence.length() == 0) {
                    mAction = ACTION_LOAD;
                    getData();
                }
                else if(charSequence.length() > 2)
                {
                    mSearch = charSequence.toString();
                    mAction = ACTION_SEARCH;
                    Util.log(TAG, "Query: " + charSequence.toString());
                    search(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // The keyboard's search key only hides the keyboard, since searching already
                // happens while typing; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });

        return v;
    }

    private void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so hiding the keyboard is skipped in that case.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(mEditTextSearch.getWindowToken(), 0);
        }
    }

    public void search(String search) {
        setState(State.LOADING_PAGE);
    }

    /**
     * Each filter button shows itself as filled with white text, resets the other two to outlined
     * with dark grey text, stores its gender code and reloads from page one.
     */
    @OnClick(R.id.tv_all)
    public void onAllSelected() {
        mGender = GENDER_ALL;
        mTextViewAll.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent_filled);
        mTextViewAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewMen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewMen.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewWomen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewWomen.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        loadFirstPage();
    }

    @OnClick(R.id.tv_men)
    public void onMenSelected() {
        mGender = GENDER_MALE;
        mTextViewAll.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewMen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent_filled);
        mTextViewMen.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        mTextViewWomen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewWomen.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        loadFirstPage();
    }

    @OnClick(R.id.tv_women)
    public void onWomenSelected() {
        mGender = GENDER_FEMALE;
        mTextViewAll.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewMen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent);
        mTextViewMen.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
        mTextViewWomen.setBackgroundResource(R.drawable.bg_rounded_rectangle_accent_filled);
        mTextViewWomen.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));
        loadFirstPage();
    }

    public void getData() {
        setState(State.LOADING_PAGE);
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResults(List<UserRanking> results) {
        // Example with pages of 20, 20 and 7: the first two pages raise mPreviousResultsCount to
        // 20, and the 7-item page is smaller, so the end is reached. Its items are still added,
        // and mPage still advances.
        if(!results.isEmpty() && results.size() >= mPreviousResultsCount)
            mPreviousResultsCount = results.size();
        else mEndOfListReached = true;

        mAdapter.addItems(results);
        mPage++;
    }

    @Override
    public void clearResults() {
        mAdapter.clearList();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(int userId) {
        // Tapping the logged-in user's own row does nothing; any other row opens that user's
        // profile with the id under "extra_user_id".
        if (userId != User.getLoggedUserId()) {
            Intent i = new Intent(getActivity(), UserProfileActivity.class);
            i.putExtra("extra_user_id", userId);
            startActivity(i);
        }
    }

    @OnClick(R.id.iv_search)
    public void onSearchIconClicked() {
        hideKeyboard();
    }
}
