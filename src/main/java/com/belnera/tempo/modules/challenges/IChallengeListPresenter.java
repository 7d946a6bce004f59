/*
 * Presenter for the challenge list: fetches every challenge and clears instances on activity
 * destroy.
 */
package com.belnera.tempo.modules.challenges;

public interface IChallengeListPresenter {

    /**
     * Retrieves challenges from interactor.
     */
    void getAllChallenges();

    /**
     * Call on activity Destroy in order to clear instances.
     */
    void onDestroy();

}
