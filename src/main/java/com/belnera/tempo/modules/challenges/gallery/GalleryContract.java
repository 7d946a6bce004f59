/*
 * Pairs the gallery screen with its presenter: the presenter fetches one page of images by
 * challenge and page, and reports through the view's progress, result and error calls.
 */
package com.belnera.tempo.modules.challenges.gallery;

import com.belnera.tempo.BasePresenter;

import java.util.List;

public interface GalleryContract {
    public interface View {
        void showProgress();
        void hideProgress();
        void showResults(List<String> results);
        void showError();
    }

    public interface Presenter extends BasePresenter {
        void getImages(int challengeId, int page);
    }
}
