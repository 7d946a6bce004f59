/*
 * Hosts two tabs, drawn as TextViews, that swap a fragment in fragment_container: one lists a
 * user's achievements and the other their event trophies. onCreate works out which user to show,
 * using the logged-in user when the intent carries no id. It then clicks the achievements tab in
 * code, so that list appears at launch. Each click handler recolours both tabs, filling the chosen
 * one with the company's dark primary colour and white text and leaving the other white with
 * coloured text. It then replaces the container contents with a new fragment for mUserID.
 */
package com.belnera.tempo.modules.achievements;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belnera.tempo.modules.profile.UserAchievementsFragment;

public class AchievementsActivity extends ATEActivity {

    /**
     * Intent extra naming the user whose achievements are shown; when it is absent the logged-in
     * user's id is used instead.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.tv_achievements)
    TextView mTextViewAchievements;
    @BindView(R.id.tv_events)
    TextView mTextViewEvents;

    /**
     * Read by both click handlers, so it must be set before the first tab click that onCreate
     * triggers.
     */
    int mUserID;
    FragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

        ButterKnife.bind(this);

        mUserID = User.getLoggedUserId();
        if (getIntent() != null) {
            mUserID = getIntent().getIntExtra(EXTRA_USER_ID, User.getLoggedUserId());
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_achievements);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must be assigned before performClick below, because activeSelected uses it to begin a
        // fragment transaction.
        mFragmentManager = getFragmentManager();

        // Runs activeSelected through the bound click listener, so the achievements tab starts
        // selected and its fragment is loaded without any user input.
        mTextViewAchievements.performClick();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.tv_achievements)
    public void activeSelected(){

        // Background tint lists exist only from API 21; older devices tint the background drawable
        // with a colour filter instead, and SRC mode replaces its pixels with the solid colour.
        if (Build.VERSION.SDK_INT >= 21) {
            mTextViewAchievements.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewEvents.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewAchievements.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewEvents.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewAchievements.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        mTextViewEvents.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        // replace removes whatever fragment is in the container, so clicking the same tab again
        // builds a fresh fragment that loads its data again.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment listFragment = new UserAchievementsFragment();
        Bundle args = new Bundle();
        // The achievements fragment reads the user id from this "user_id" argument.
        args.putInt("user_id", mUserID);
        listFragment.setArguments(args);
        ft.replace(R.id.fragment_container, listFragment);
        ft.commit();
    }

    @OnClick(R.id.tv_events)
    public void pastSelected(){


        // Mirror of activeSelected with the roles of the two tabs swapped.
        if (Build.VERSION.SDK_INT >= 21) {
            mTextViewEvents.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Company.getPrimaryDarkColor())));
            mTextViewAchievements.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTextViewEvents.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
            mTextViewAchievements.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC);
        }
        mTextViewEvents.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        mTextViewAchievements.setTextColor(Color.parseColor(Company.getPrimaryDarkColor()));

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment listFragment = new com.belnera.tempo.modules.profile.EventTrophiesFragment();
        Bundle args = new Bundle();
        args.putInt(EventTrophiesFragment.EXTRA_USER_ID, mUserID);
        listFragment.setArguments(args);
        ft.replace(R.id.fragment_container, listFragment);
        ft.commit();
    }
}
