/*
 * Shows the "More" tab. It inflates the options layout, binds its views through ButterKnife,
 * paints the company logo and its background, and opens a separate activity for each tapped row:
 * tutorial, reminders, settings, earning points and help. The click methods are wired by
 * MoreOptionsFragment_ViewBinding, which ButterKnife.bind builds in onCreateView, so they can only
 * fire after the view exists. The fragment also empties the options menu and reports its screen
 * name to analytics whenever it resumes.
 */
package com.belnera.tempo.modules.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.modules.referral.HowToEarnPointsActivity;
import com.belnera.tempo.modules.reminders.SetReminderActivity;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

public class MoreOptionsFragment extends MainOptionFragment {

    private static final String SCREEN_NAME = "More";
    private static final int REQUEST_LOCATION_PERMISSION = 100;

    @BindView(R.id.view_root)
    View mRootView;
    @BindView(R.id.iv_company_logo)
    ImageView mImageViewCompanyLogo;
    @BindView(R.id.view_logo_bg)
    View mViewLogoBg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more_options, container, false);
        ButterKnife.bind(this, v);
        // Picasso loads the logo asynchronously, and only when a URL exists; otherwise the
        // ImageView keeps whatever the layout gives it.
        if(Company.getCurrentLogoUrl() != null) {
            Picasso.with(getActivity()).load(Company.getCurrentLogoUrl()).into(mImageViewCompanyLogo);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored background color must be in a form it accepts, such as "#RRGGBB".
        mViewLogoBg.setBackgroundColor(Color.parseColor(Company.getLogoBackgroundColor()));
        // Without this flag the host never calls onCreateOptionsMenu below, and the menu would not
        // be cleared.
        setHasOptionsMenu(true);
        return v;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before calling super removes items already added by the activity or by other
        // fragments, so this tab shows an empty toolbar menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }


    @OnClick(R.id.view_initial_tutorial)
    public void goToTutorial() {
        startActivity(new Intent(getActivity(), InitialTutorialActivity.class));
    }

    @OnClick(R.id.view_reminders)
    public void goToReminders() {
        startActivity(new Intent(getActivity(), SetReminderActivity.class));
    }

    @OnClick(R.id.view_settings)
    public void goToSettings() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    @OnClick(R.id.view_how_to_earn_points)
    public void goToChallenges() {
        startActivity(new Intent(getActivity(), HowToEarnPointsActivity.class));
    }

    @OnClick(R.id.view_help)
    public void goToHelp() {
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is sent on every resume, not only on creation, so coming back from one of the
        // opened activities counts as another view of this screen.
        GAUtils.sendScreenName(getActivity(), SCREEN_NAME);
    }
}
