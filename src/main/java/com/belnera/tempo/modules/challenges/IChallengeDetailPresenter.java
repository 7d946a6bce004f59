/*
 * Presenter for one challenge's detail screen: load it, register the user and clear instances on
 * destroy.
 */
package com.belnera.tempo.modules.challenges;

public interface IChallengeDetailPresenter {

    /**
     * Attempts to retrieve challenge from interactor.
     */
    void getChallenge();

    /**
     * Attempts to register a user for a challenge.
     */
    void register();

    /**
     * Call on activity Destroy in order to clear instances.
     */
    void onDestroy();

}
