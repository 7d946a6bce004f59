/*
 * Shows a ranking as an endlessly scrolling list, and leaves it to subclasses, through getData,
 * search and showSearchBox, to decide where the rows come from. Each request carries the current
 * page number. The presenter then calls back into showResults, which appends the rows and advances
 * mPage, while the presenter itself clears the list whenever page 1 is requested. A scroll
 * listener asks for the next page as the user nears the end, and mState, mPreviousTotal and
 * mEndOfListReached stop it from firing again while a page is in flight or after an empty page.
 * Typing in the search box and swipe-to-refresh both reset these counters and start again from
 * page 1, in either plain load or search mode.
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
import com.belnera.tempo.model.SingleRankingRow;
import com.belnera.tempo.utils.ContextUtils;
import com.belnera.tempo.utils.ThemeUtils;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleRankingFragment extends Fragment implements SingleRankingContract.View, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Selects which request the scroll listener and refresh repeat for the next page: getData
     * while in ACTION_LOAD, or search with mQuery while in ACTION_SEARCH.
     */
    public static final int ACTION_LOAD = 0;
    public static final int ACTION_SEARCH = 1;
    private static final String TAG = SingleRankingFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_ranking_unit)
    TextView mTextViewRankingUnit;

    @BindView(R.id.view_search) View mViewSearch;

    @BindView(R.id.et_search)
    EditText mEditTextSearch;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    SinglesRankingAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    protected SingleRankingContract.Presenter mPresenter;

    /**
     * Next page to request. It starts at 1 and rises by one in showResults for every response,
     * empty ones included. It goes back to 1 whenever the search text changes or the list is
     * refreshed.
     */
    private int mPage = 1;
    /**
     * Last search text long enough to be sent, kept so that later pages and refreshes repeat the
     * same search.
     */
    private String mQuery;

    int mAction = ACTION_LOAD;

    private int mTotalItemCount = 0;
    /**
     * How many rows short of the end the user may scroll before the next page is requested.
     */
    private int mLoadingTreshold = 5;
    private int mPreviousTotal = 0; // The total number of items in the dataset after the last load
    private int mPreviousResultsCount = 0;

    private State mState = State.UNINITIALISED;
    /**
     * Set once a page comes back empty, and blocks further page requests until a text change or
     * refresh resets it.
     */
    private boolean mEndOfListReached = false;

    private void setState(State state) {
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

            // A requested page has arrived once the adapter holds more rows than were counted when
            // it was asked for. Only then does the state go back to LOADED, so after an empty page
            // it stays LOADING_PAGE.
            if (mState == State.LOADING_PAGE && mTotalItemCount > mPreviousTotal) {
                mPreviousTotal = mTotalItemCount;
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADED);
            }

            // Requests the next page when the rows below the visible ones are within the
            // threshold. For example, with 20 items, 8 visible and the first visible at 7: 20 - 8
            // = 12 <= 7 + 5, so page mPage is fetched. Skipped while any load or search is running
            // or after the list has ended.
            if (!mEndOfListReached && mState != State.SEARCHING && mState != State.LOADING_PAGE && mState != State.LOADING && (mTotalItemCount - visibleItemCount) <= (firstVisibleItem + mLoadingTreshold)) {
                if(mAction == ACTION_SEARCH) {
                    search(mQuery, mPage);
                } else {
                    getData(mPage);
                }
                // Records the row count at request time, so the check above can tell when the new
                // page has been added.
                mPreviousTotal = mTotalItemCount = mLayoutManager.getItemCount();
                setState(State.LOADING_PAGE);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_single_ranking, container, false);
        ButterKnife.bind(this, root);
        // The presenter keeps this fragment as its view until onDestroy detaches it.
        mPresenter = new SingleRankingPresenter(this);
        mAdapter = new SinglesRankingAdapter(new ArrayList<SingleRankingRow>(), getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first page is requested at once in plain load mode, with the state already
        // LOADING_PAGE so that scrolling cannot request it a second time.
        setState(State.LOADING_PAGE);
        getData(mPage);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Util.log(TAG, "OnTextChanged " + charSequence.toString());
                // Every edit restarts paging from page 1 and clears the end-of-list flag, even
                // when no request follows.
                mPage = 1;
                mPreviousResultsCount = mPreviousTotal = mTotalItemCount = 0;
                mEndOfListReached = false;
                // Empty text returns to the unfiltered ranking. One or two characters send no
                // request and leave the mode unchanged, so a search starts only at three
                // characters: typing "ab" sends nothing, while "abc" searches page 1.
                if(charSequence.length() == 0){
                    mAction = ACTION_LOAD;
                    setState(State.LOADING_PAGE);
                    getData(mPage);
                } else if (charSequence.length() > 2) {
                    mQuery = charSequence.toString();
                    mAction = ACTION_SEARCH;
                    Util.log(TAG, "Query: " + charSequence.toString());
                    setState(State.LOADING_PAGE);
                    search(charSequence.toString(), mPage);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // The search key only hides the keyboard; the search itself has already run from
                // the text watcher.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ContextUtils.hideKeyboard(getActivity(), mEditTextSearch);
                    handled = true;
                }
                return handled;
            }
        });

        // Each subclass decides, through showSearchBox, whether the search field is shown at all.
        mViewSearch.setVisibility(showSearchBox() ? View.VISIBLE : View.GONE);
        mEditTextSearch.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.background_light), PorterDuff.Mode.SRC);
        ThemeUtils.setCursorColor(mEditTextSearch, ContextCompat.getColor(getActivity(), R.color.grey_dark));

        return root;
    }

    public abstract void getData(int page);
    public abstract void search(String query, int page);
    public abstract boolean showSearchBox();


    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        // A null message, which the interactor sends for HTTP and network failures, falls back to
        // the generic connection toast.
        Toast.makeText(getActivity(), (message == null) ?
                getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResults(List<SingleRankingRow> ranking) {
        // An empty page marks the end of the list. The page number still advances, and appending
        // the empty list changes nothing.
        if(!ranking.isEmpty()){
            mPreviousResultsCount = ranking.size();
        } else {
            mEndOfListReached = true;
        }
        mPage++;
        mAdapter.addItems(ranking);
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }

    @Override
    public void setUnit(String unit) {
        mTextViewRankingUnit.setText(unit);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Resets every paging counter, then requests page 1 again in the current mode and with the
     * current query; the presenter clears the old rows because the page is 1.
     */
    private void loadFirstPage() {
        mPage = 1;
        setState(State.LOADING_PAGE);
        mPreviousResultsCount = 0;
        mTotalItemCount = 0;
        mPreviousTotal = 0;
        mEndOfListReached = false;
        if(mAction == ACTION_SEARCH) {
            search(mQuery, mPage);
        } else {
            getData(mPage);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching first makes the presenter ignore any responses that arrive after the view is
        // gone.
        mPresenter.detachView();
        super.onDestroy();
    }
}
