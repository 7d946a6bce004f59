/*
 * Links the gallery view to GalleryInteractor. It forwards page requests and relays results or
 * errors to the view, hiding progress in both cases. detachView clears the view, so replies that
 * arrive afterwards are ignored.
 */
package com.belnera.tempo.modules.gallery;

import java.util.List;

public class GalleryPresenter implements GalleryContract.Presenter,
        GalleryInteractor.GalleryCallback {
    GalleryContract.View mView;
    GalleryInteractor mInteractor;

    public GalleryPresenter (GalleryContract.View v) {
        mView = v;
        mInteractor = new GalleryInteractor();
    }

    @Override
    public void getOlympicsGallery(int olympicId, int page) {
        // Only the first page shows the refresh spinner; later pages load without it.
        if(page == 1) {
            mView.showProgress();
        }
        mInteractor.getOlympicsGallery(olympicId, page, this);
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSuccess(List<String> results) {
        if(mView != null) {
            mView.hideProgress();
            mView.showResults(results);
        }
    }

    @Override
    public void onError(String message) {
        if(mView != null) {
            mView.hideProgress();
            mView.showError(message);
        }
    }
}
