/*
 * Defines the view and presenter roles for loading an olympics gallery as a list of image strings,
 * page by page.
 */
package com.belnera.tempo.modules.events.olympics;

import com.belnera.tempo.BasePresenter;

import java.util.List;

public interface OlympicsGalleryContract {

    interface View {

        void showProgress();

        void hideProgress();

        void showError();

        void showResults(List<String> gallery);
    }

    interface Presenter extends BasePresenter {

        void getImages(int olympicId, int page);
    }
}
