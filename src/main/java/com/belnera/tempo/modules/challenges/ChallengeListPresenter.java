/*
 * Mediates between an IChallengeListView and a ChallengeInteractor. getAllChallenges shows
 * progress and starts the fetch, and the presenter itself is the listener that receives the
 * result. Every callback checks mView first because onDestroy nulls it, so a response arriving
 * after the screen is gone does nothing. The private helpers split a challenge list by start time,
 * end time and registration.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Challenge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChallengeListPresenter implements IChallengeListPresenter,
        IChallengeInteractor.OnChallengeListRetreivedListener  {

    IChallengeListView mView;
    IChallengeInteractor mInteractor;



    public ChallengeListPresenter(IChallengeListView view) {
        mView = view;
        // Building the interactor here means constructing a presenter already reads the stored
        // user from Realm.
        mInteractor = new ChallengeInteractor();
    }

    @Override
    public void getAllChallenges() {
        // After onDestroy no request is sent at all.
        if (mView != null) {
            mView.showProgress();
            mInteractor.getAllChallenges(this);
        }
    }


    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Challenge> challenges) {
        if (mView != null) {
            mView.hideProgress();
            // showResultsView is called before showResults on every success.
            mView.showResultsView();
            mView.showResults(challenges);
        }
    }

    /*
        Filters list of challenges to obtain only those that have an upcoming start date
     */
    private List<Challenge> filterUpcoming(List<Challenge> challenges) {
        List<Challenge> upcoming = new ArrayList<>();
        Date now = new Date();

        for (Challenge challenge : challenges) {
            // Start times are in Unix seconds, and multiplying by the long 1000L gives
            // milliseconds without int overflow: 1,700,000,000 × 1000 does not fit in an int.
            if (new Date(challenge.getStartDateUnixtime() * 1000L).after(now)) {
                // Registered challenges are left out here because filterParticipating collects
                // them regardless of date.
                if (!challenge.isUserRegistered()) {
                    upcoming.add(challenge);
                }
            }
        }

        return upcoming;
    }

    /*
        Filters list of challenges to obtain only those that are currently in an ongoing period
    */
    private List<Challenge> filterOngoing(List<Challenge> challenges) {
        List<Challenge> ongoing = new ArrayList<>();
        Date now = new Date();

        for (Challenge challenge : challenges) {
            // Both comparisons are strict, so a challenge whose start equals the current
            // millisecond is neither ongoing nor upcoming.
            if (now.after(new Date(challenge.getStartDateUnixtime() * 1000L))) {
                if (now.before(new Date(challenge.getEndDateUnixtime() * 1000L))) {
                    if (!challenge.isUserRegistered()) {
                        ongoing.add(challenge);
                    }
                }
            }
        }

        return ongoing;
    }

    /*
        Filters list of challenges to obtain only those the user is participating in
     */
    private List<Challenge> filterParticipating(List<Challenge> challenges) {
        List<Challenge> participating = new ArrayList<>();

        for (Challenge challenge : challenges) {
            // Registration alone decides this filter; start and end dates are not checked.
            if (challenge.isUserRegistered()) {
                participating.add(challenge);
            }
        }

        return participating;
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            // Bad HTTP status, missing body and transport failure all end in this one error
            // display.
            mView.showNetworkErrorMessage();
        }
    }

    @Override
    public void onEmpty() {
        // An empty result only stops the progress indicator, so whatever the view showed before,
        // such as an earlier list in the fragment, stays on screen.
        if (mView != null) {
            mView.hideProgress();
        }
    }
}
