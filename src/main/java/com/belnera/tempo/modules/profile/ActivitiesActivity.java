/*
 * Profile screen with two tabs, "all" and "activities", each a TextView acting as a button above
 * one fragment container. Clicking a tab recolors both tabs, records the choice in mTab and calls
 * replaceFragment. That method builds a fresh UserFeedAllFragment or UserActivitiesFragment for
 * the user id from the intent and swaps it in. onCreate selects the "all" tab, so a fragment shows
 * from the start.
 */
package com.belnera.tempo.modules.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class ActivitiesActivity extends ATEActivity {

    public static final String EXTRA_USER_ID = "extra_user_id";
    private static final String TAG = ActivitiesActivity.class.getSimpleName();
    /**
     * Values of mTab; any value other than TAB_ACTIVITIES shows the all-feed fragment.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_ACTIVITIES = 1;
    @BindView(R.id.tv_all)
    TextView mTextViewAll;
    @BindView(R.id.tv_activities)
    TextView mTextViewActivities;
    /**
     * Re-read from the intent by replaceFragment on every tab switch.
     */
    int mUserId;
    int mTab = TAB_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_activity_activities);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Selecting the first tab also creates its fragment; without this call the container stays
        // empty until a tab is tapped.
        allSelected();
    }

    private void replaceFragment() {
        FragmentManager fm = getFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        // With no EXTRA_USER_ID extra, the id falls back to the logged-in user, so the screen
        // shows the current user's own feed.
        if (getIntent() != null)
            mUserId = getIntent().getIntExtra(ActivitiesActivity.EXTRA_USER_ID, User.getLoggedUserId());

        Fragment fragment;

        if (mTab == TAB_ACTIVITIES)
            fragment = new UserActivitiesFragment();
        else {
            fragment = new UserFeedAllFragment();
        }

        // Each fragment gets the user id in its arguments under the same key the activity reads
        // from its intent.
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, mUserId);
        fragment.setArguments(args);

        // replace removes whatever fragment the container held, so switching tabs never stacks
        // fragments. The transaction is not added to the back stack, so back leaves the activity
        // instead of returning to the previous tab.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @OnClick(R.id.tv_all)
    public void allSelected() {
        // Change tab selection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Background tint lists need API 21. The selected tab gets the company's dark primary
            // color and the other gets white. Color.parseColor throws IllegalArgumentException if
            // the stored string is not a color it can parse.
            mTextViewAll.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewActivities.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            // Older versions apply the same colors to the existing background drawables through a
            // SRC color filter.
            mTextViewAll.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewActivities.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        // Text colors are the reverse of the backgrounds: the selected tab reads white on dark and
        // the other reads dark on white.
        mTextViewAll.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        mTextViewActivities.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        // mTab must be set before replaceFragment, since it decides which fragment is built.
        mTab = TAB_ALL;
        replaceFragment();
    }

    @OnClick(R.id.tv_activities)
    public void activitiexSelected() {
        // Change tab selection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mirror of allSelected with the two tabs' roles swapped.
            mTextViewActivities.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewAll.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewActivities.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewAll.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC);
        }

        mTextViewActivities.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        mTextViewAll.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        mTab = TAB_ACTIVITIES;
        replaceFragment();
    }
}
