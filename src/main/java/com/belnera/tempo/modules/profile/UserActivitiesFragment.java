/*
 * Shows a user's activity feed on top of the shared endless feed fragment, choosing the empty and
 * loading layouts and asking the presenter for activities page by page. When the viewed user is
 * the logged user, the empty state offers two actions: starting a workout and opening the app
 * connection screen. Starting a workout first makes sure fine location permission is granted. If
 * the permission prompt is denied, a toast appears instead of the workout screen.
 */
package com.belnera.tempo.modules.profile;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.appconnection.AvailableAppsActivity;
import com.belnera.tempo.modules.community.EndlessFeedFragment;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;
import com.belnera.tempo.utils.PermissionUtil;

public class UserActivitiesFragment extends EndlessFeedFragment {
    public static final String SCREEN_NAME = "Activities";
    /**
     * Request code attached to the location permission prompt that startWorkout raises.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void setEmptyStateResource() {
        // The user ids decide which layout the empty-state stub inflates. The own-activities
        // layout is the case in which setEmptyStateClickListener looks for buttons to wire.
        int id = (mUserId == mLoggedUserId) ? R.layout.empty_state_my_activities :
                R.layout.empty_state_activities_others;
        mStubEmptyState.setLayoutResource(id);
    }

    @Override
    protected void setLoadingStateResource() {
        mStubLoadingState.setLayoutResource(R.layout.shimmer_feed_activities);
    }

    @Override
    public void getData() {
        // Requests the activities of mUserId at page mPage, both fields inherited from the feed
        // base class, after the base class's own getData step has run.
        super.getData();
        mPresenter.loadUserFeedActivities(mUserId, mPage);
    }

    public void startWorkout(){
            // With fine location already granted, workout preparation opens at once. Otherwise the
            // fragment's own requestPermissions is used, so the answer comes back to this
            // fragment's onRequestPermissionsResult.
            if (PermissionUtil.hasSelfPermission(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                startActivity(new Intent(getActivity(), PrepareWorkoutActivity.class));
            } else {
                // Permission is missing and must be requested.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            }
        }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant results go through verifyPermissions: a pass opens workout preparation,
        // anything else shows a long toast. The super call afterwards still lets the base class
        // see the result.
        if (PermissionUtil.verifyPermissions(grantResults)){
            // User allowed location permission
            startActivity(new Intent(getActivity(), PrepareWorkoutActivity.class));
        } else {
            // User denied location permission
            Toast.makeText(getActivity(),R.string.toast_location_permission_denied,Toast
                    .LENGTH_LONG).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void setEmptyStateClickListener(View rootView) {
        // Open tracking activity when button to start a workout is clicked
        if (mUserId == mLoggedUserId) {
            // Buttons are wired only on the logged user's own feed; for other users the empty
            // state has no click handlers.
            View viewButton = rootView.findViewById(R.id.view_start_workout);
            // Null checks keep this working when the inflated empty layout lacks either view.
            if (viewButton!=null) {
                viewButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startWorkout();

                            }
                        });
            }

            // Open available apps activity when link to connect an app is clicked
            View connectButton = rootView.findViewById(R.id.tv_connect);
            if (connectButton!=null) {
                connectButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), AvailableAppsActivity
                                        .class));
                            }
                        });
            }
        }
    }

}
