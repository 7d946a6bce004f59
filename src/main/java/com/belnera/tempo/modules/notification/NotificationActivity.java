/*
 * Shows the signed-in user's notifications in a pull-to-refresh, endlessly scrolling list, and
 * opens the screen each notification points to. onCreate reads the first User from Realm, builds a
 * NotificationAdapter over mNotifications, creates a NotificationPresenter and asks it for the
 * first page. The presenter answers through the INotificationView methods here. Reaching the
 * bottom of the scroll asks for the next page, while a pull refresh clears the list and loads
 * again. Every unread item that is shown gets marked read on the server, and a locally stored
 * unread counter is lowered to match.
 */
package com.belnera.tempo.modules.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.interfaces.EndlessScrollListener;
import com.belnera.tempo.model.Notification;
import com.belnera.tempo.model.SPActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.EndlessNestedScrollView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements INotificationView,
        EndlessScrollListener, SwipeRefreshLayout.OnRefreshListener,
        OnNotificationClickedListener {

    private static final String SCREEN_NAME = "Notifications";
    private static final String TAG = NotificationActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_no_results)
    TextView mTextViewNoResults;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    EndlessNestedScrollView mScrollView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefrehLayout;

    INotificationPresenter mPresenter;

    NotificationAdapter mAdapter;

    User mUser;
    int mUserID;

    /**
     * The adapter appends to and clears this same list, so this list is the single copy of what is
     * displayed.
     */
    List<Notification> mNotifications = new ArrayList<>();

    Realm mRealm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_notifications);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new NotificationAdapter(mNotifications, this, this);
        mRecyclerView.setAdapter(mAdapter);

        mRealm = Realm.getDefaultInstance();
        // findFirst returns null when no User is stored, and getId would then throw, so this
        // screen needs a user saved in Realm.
        mUser = mRealm.where(User.class).findFirst();
        mUserID = mUser.getId();
        mScrollView.setScrollViewListener(this);

        mSwipeRefrehLayout.setOnRefreshListener(this);
        mSwipeRefrehLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // The activity passes itself as the INotificationView that receives progress, results and
        // errors.
        mPresenter = new NotificationPresenter(this);
        mPresenter.load(mUserID);
    }


    @Override
    public void showProgress() {
        // During a pull refresh the swipe gesture already shows the spinner; setting it only when
        // idle covers the first load and loads triggered by scrolling.
        if (!mSwipeRefrehLayout.isRefreshing()) {
            mSwipeRefrehLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        mSwipeRefrehLayout.setRefreshing(false);
    }

    @Override
    public void showResults(List<Notification> notifications) {
        // Items are marked read as soon as they arrive, so loading a page is enough to count it as
        // read.
        int newlyRead = 0;

        //mark all notifications as read when they're loaded
        for(Notification notification : notifications) {
            if(!notification.isRead()) {
                mPresenter.markAsRead(mUserID, notification.getId());
                newlyRead++;
            }
        }

        //keep unread count consistent
        int count = PrefUtils.getInt(this, "con.belnera.unread_count", 0);
        // The result is clamped at zero. A stored count of 2 with 5 newly read items gives 0
        // rather than -3, while 5 with 2 gives 3.
        int newCount = count - newlyRead >=0 ? count - newlyRead : 0;
        PrefUtils.putInt(this, "con.belnera.unread_count", newCount);
        // Results are appended, not replaced, so each page extends the list; onRefresh clears the
        // list before reloading.
        mAdapter.addItems(notifications);
    }

    @Override
    public void clearResults() {
        mAdapter.clearList();
    }

    @Override
    public void showNoResultsMessage() {
        mTextViewNoResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoResultsMessage() {
        mTextViewNoResults.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorMessage() {
        Snackbar.make(mSwipeRefrehLayout, R.string.toast_check_connection, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onScrollChanged(EndlessNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // totalPadding is the gap between the last child's bottom edge and the bottom of the
        // visible area. For example, a bottom of 2000, a height of 800 and a scrollY of 1200 give
        // 0, so the end has been reached.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int totalPadding = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        // Only an exact 0 triggers a load, so a scroll that stops even one pixel short loads
        // nothing.
        if(totalPadding == 0) {
            Util.log(TAG, "End reached");
            mPresenter.loadMore(mUserID);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // Clearing first stops the restarted first page from being appended after the pages
        // already shown.
        clearResults();
        mPresenter.load(mUserID);
    }

    @Override
    public void onNotificationClicked(Notification notication) {
        // The redirect type picks the target screen: 1 opens an activity detail, 2 a user profile
        // and 3 a challenge detail. Any other value does nothing.
        int screen = notication.getRedirectType();
        switch(screen) {
            case 1: {
                Intent intent = new Intent(this, ActivityDetailActivity.class);
                // ActivityDetailActivity receives the activity as JSON, and only its activity id
                // and the logged user's id are set here.
                SPActivity a = new SPActivity();
                a.setActivityId(notication.getRedirectId());
                a.setUserId(User.getLoggedUserId());
                intent.putExtra("extra_activity", new Gson().toJson(a));
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, UserProfileActivity.class);
                // Integer.parseInt throws NumberFormatException unless the redirect id is a
                // decimal integer string, so types 2 and 3 need numeric ids.
                intent.putExtra("extra_user_id", Integer.parseInt(notication.getRedirectId()));
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(this, ChallengeDetailActivity.class);
                intent.putExtra("extra_challenge_id", Integer.parseInt(notication.getRedirectId()));
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release this view before the activity is torn down.
        mPresenter.onDestroy();
        mRealm.close();
        super.onDestroy();
    }
}
