/*
 * Defines how the gallery screen and its presenter talk. The presenter fetches one page of image
 * URLs for an Olympics event and reports back through the view's progress, error and result
 * callbacks.
 */
package com.belnera.tempo.modules.gallery;

import com.belnera.tempo.BasePresenter;

import java.util.List;

public interface GalleryContract {

    interface View {
        void showProgress();
        void hideProgress();
        void showError(String message);
        void showResults(List<String> results);
    }

    interface Presenter extends BasePresenter {
        void getOlympicsGallery(int olympicId, int page);
    }
}
