/*
 * Base screen that lists users in a RecyclerView nested in a scroll view, with paging when the
 * list is scrolled to the bottom. It implements IUserListView for results and feedback, and
 * OnUserListItemInteraction for row actions. getData is the hook subclasses fill to fetch page
 * mIndex, and it runs once on view creation and again each time the bottom is reached. Follow and
 * unfollow requests go to FollowInteractor with the stored user's id as the follower.
 */
package com.belnera.tempo.generic;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.interfaces.EndlessScrollListener;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.search.FollowInteractor;
import com.belnera.tempo.utils.AnimUtils;
import com.belnera.tempo.views.EndlessNestedScrollView;

import io.realm.Realm;

import java.util.List;

public class UserListFragment extends Fragment implements IUserListView, OnUserListItemInteraction,
        EndlessScrollListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    UserListAdapter mAdapter;
    int mUserID;
    /**
     * Page counter starting at 1; onScrollChanged raises it before each further load, and
     * showResults animates only page 1.
     */
    public int mIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_generic_user_list, container, false);
        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.hasFixedSize();
        mAdapter = new UserListAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the outer scroll view does the scrolling and reports
        // the bottom.
        mRecyclerView.setNestedScrollingEnabled(false);

        mScrollView.setScrollViewListener(this);

        Realm realm = Realm.getDefaultInstance();
        try {
            // Same lookup as the adapter: the first stored User's id, which needs at least one
            // User in Realm, used as the follower id.
            mUserID = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }
        getData();

        return v;
    }

    /**
     * Does nothing here; a subclass should load page mIndex and report through showResults or the
     * message methods.
     */
    public void getData() {
        // Override in child
    }

    @Override
    public void onScrollChanged(EndlessNestedScrollView scrollView,
                                int x, int y, int oldX, int oldY) {
        // We take the last son in the scrollview
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // Example: last child bottom 2000, view height 800, scrollY 1200 gives 2000 - 2000 = 0, so
        // the next page loads; only an exact 0 triggers it.
        int distanceToEnd = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        // If distanceToEnd = 0 then is at the bottom of scrollview
        if (distanceToEnd == 0 ) {
            mIndex++;
            getData();
        }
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
        // An empty result also wipes the rows already shown, not just the pending page.
        mAdapter.clearData();
        Toast.makeText(getActivity(), R.string.toast_no_results, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConnectionErrorMessage() {
        Toast.makeText(getActivity(), R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideNoResultsMessage() {
    }

    @Override
    public void showResults(List<User> results) {
        // Results are appended, so a new search needs clearResults and a reset mIndex first or the
        // pages will mix.
        mAdapter.addData(results);
        if (mIndex == 1) AnimUtils.animateViewFromBottomToTop(mRecyclerView, AnimUtils.ANIM_DURATION_SLOW, 0);
    }

    @Override
    public void clearResults() {
        mAdapter.clearData();
    }

    @Override
    public void onFollowBtnClicked(User user) {
        new FollowInteractor().followUser(mUserID, user.getId());
    }

    @Override
    public void onUnfollowBtnClicked(User user) {
        new FollowInteractor().unfollowUser(mUserID, user.getId());
    }

    @Override
    public void onItemClicked(User user) {
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        // UserProfileActivity must read the id under this same key.
        intent.putExtra("extra_user_id", user.getId());
        startActivity(intent);
    }
}
