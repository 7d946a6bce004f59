/*
 * Shows a paged, searchable area ranking list and leaves the actual fetch to subclasses through
 * getData and search. Creating the view binds the widgets, creates the presenter, attaches the
 * adapter and scroll listener, and immediately requests page 1. Typing resets paging and either
 * reloads all rows when the field is empty or searches once it has more than two characters.
 * Scrolling near the end requests the next page with the current action, and pull-to-refresh
 * restarts at page 1. The paging state in mPage, mState and the count fields is shared between
 * these listeners and showResults, which advances the page after each delivered batch.
 */
package com.belnera.tempo.modules.ranking;

import android.app.Fragment;
import android.graphics.PorterDuff;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.State;
import com.belnera.tempo.model.AreaRankingRow;
import com.belnera.tempo.utils.ContextUtils;
import com.belnera.tempo.utils.ThemeUtils;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete subclasses decide what getData and search request, with mPresenter available to them.
 */
public abstract class AreaRankingFragment extends Fragment implements AreaRankingContract.View, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = AreaRankingFragment.class.getSimpleName();

    /**
     * Selects which request the scroll listener and refresh repeat: a plain load, or a search with
     * mQuery.
     */
    public static final int ACTION_LOAD = 0;
    public static final int ACTION_SEARCH = 1;

    protected AreaRankingContract.Presenter mPresenter;

    AreaRankingAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    @BindView(R.id.et_search)
    EditText mEditTextSearch;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_ranking_unit_1)
    TextView mTextViewRankingUnit;

    @BindView(R.id.tv_ranking_unit_2)
    TextView mTextViewRankingUnit2;

    /**
     * Page to request next; starts at 1 and is incremented by showResults after each batch.
     */
    private int mPage = 1;
    private String mQuery;
    int mAction = ACTION_LOAD;

    /**
     * Item counts used to tell when a requested page has arrived and when the user is near the
     * bottom.
     */
    private int mTotalItemCount = 0;
    /**
     * Loading starts when five or fewer items remain beyond the visible ones.
     */
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0;
    /**
     * Size of the last batch that did not end the list; a later batch that is smaller, or any
     * empty batch, marks the end.
     */
    private int mPreviousResultsCount = 0;
    private State mState = State.UNINITIALISED;
    /**
     * Once true, scrolling requests nothing more until typing or a refresh resets it.
     */
    private  boolean mEndOfListReached = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_area_ranking, container, false);

        ButterKnife.bind(this, v);

        //Set up presenter
        mPresenter = new AreaRankingPresenter(this);

        //Set up adapter for pagination
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AreaRankingAdapter(getActivity(), new ArrayList<AreaRankingRow>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Marks a load as in flight before the first request, so the scroll listener does not fire
        // a second one.
        setState(State.LOADING_PAGE);
        getData(mPage);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Util.log(TAG, "OnTextChanged " + charSequence.toString());
                // Any text change restarts paging at page 1 and clears the end-of-list flag, so
                // showResults replaces the old list with the new results.
                mPage = 1;
                mTotalItemCount = mPreviousTotal = mPreviousResultsCount = 0;
                mEndOfListReached = false;
                // One or two characters do nothing. Typing "ab" keeps the current list, "abc"
                // starts a search, and clearing the field reloads everything.
                if (charSequence.length() == 0) {
                    //Load all
                    mAction = ACTION_LOAD;
                    setState(State.LOADING_PAGE);
                    getData(mPage);
                } else if (charSequence.length() > 2) {
                    //Perform search
                    mQuery = charSequence.toString();
                    mAction = ACTION_SEARCH;
                    Util.log(TAG, "Query: " + charSequence.toString());
                    setState(State.LOADING_PAGE);
                    search(mQuery, mPage);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

                switch (id) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The search key only hides the keyboard, because the text watcher has
                        // already started the search.
                        ContextUtils.hideKeyboard(getActivity(), mEditTextSearch);
                        return true;
                }

                return false;
            }
        });

        // Tints the search field's background with the light background color.
        mEditTextSearch.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.background_light), PorterDuff.Mode.SRC);
        ThemeUtils.setCursorColor(mEditTextSearch, ContextCompat.getColor(getActivity(), R.color.grey_dark));

        return v;
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: with 20 items, 8 visible and the first visible at position 7, 20 - 8 = 12
            // is not above 5 + 7 = 12, so the next page is requested.
            int visibleItemCount = mLayoutManager.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            // While a page is pending, a larger item count means the page has arrived, so the
            // state returns to LOADED and new requests are allowed again.
            if (mState == State.LOADING_PAGE) {
                if (mTotalItemCount > mPreviousTotal) {
                    mPreviousTotal = mTotalItemCount;
                    mTotalItemCount = mLayoutManager.getItemCount();
                    mPreviousTotal = mTotalItemCount;
                    setState(State.LOADED);
                }
            }

            // Requests only when the end is not reached, no load or search is in flight, and the
            // items beyond the visible ones are within the threshold.
            if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING && (mTotalItemCount - visibleItemCount) <= (mLoadingTreshold + firstVisibleItem)) {
                if (mAction == ACTION_SEARCH) {
                    search(mQuery, mPage);
                } else {
                    getData(mPage);
                }

                // Records the current count so the check above can later tell when the new page's
                // rows have been added.
                mTotalItemCount = mPreviousTotal = mLayoutManager.getItemCount();
                setState(State.LOADING_PAGE);
            }
        }
    };

    private void setState(State state) {
        if (mState != state)
            mState = state;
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
    public void showResults(List<AreaRankingRow> results) {
        // Page 1 replaces the list and later pages append.
        if (mPage == 1)
            mAdapter.clearData();
        mAdapter.addItems(results);

        // Example: page 1 returns 20 rows, so mPreviousResultsCount becomes 20. Page 2 returning
        // 12 rows then marks the end, and an empty page always does.
        if (results.isEmpty() || results.size() < mPreviousResultsCount)
            mEndOfListReached = true;
        else
            mPreviousResultsCount = results.size();

        // Advances even when the end is reached, so any later request would ask for the following
        // page.
        ++mPage;
    }

    @Override
    public void setUnits(String unit1, String unit2) {
        mTextViewRankingUnit.setText(unit1);
        mTextViewRankingUnit2.setText(unit2);
    }

    @Override
    public void showError(String message) {
        // A null message, which the presenter passes on HTTP or network failures, falls back to
        // the generic connection text.
        Toast.makeText(getActivity(), message == null? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Same reset as a text change, but repeats the current action and reuses the last query when
     * searching.
     */
    private void loadFirstPage() {
        mPage = 1;
        setState(State.LOADING_PAGE);
        mTotalItemCount = mPreviousResultsCount = 0;
        mPreviousTotal = 0;
        mEndOfListReached = false;
        if (mAction == ACTION_SEARCH)
            search(mQuery, mPage);
        else
            getData(mPage);
    }

    public abstract void getData(int page);

    public abstract void search(String query, int page);

    @Override
    public void onDestroy() {
        // Detaches first, so presenter callbacks that arrive after destruction are skipped instead
        // of touching the released views.
        mPresenter.detachView();
        super.onDestroy();
    }
}
