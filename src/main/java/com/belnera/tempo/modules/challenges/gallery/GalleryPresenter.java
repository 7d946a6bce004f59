/*
 * Passes gallery page requests from the view to the interactor and sends the interactor's result
 * or error back to the view, hiding the progress bar first in both cases.
 */
package com.belnera.tempo.modules.challenges.gallery;

import java.util.List;

public class GalleryPresenter implements GalleryContract.Presenter, GalleryInteractor.LoadGalleryCallback {
    GalleryContract.View mView;
    GalleryInteractor mInteractor;

    public GalleryPresenter(GalleryContract.View view) {
        mView = view;
        mInteractor = new GalleryInteractor();
    }

    @Override
    public void getImages(int challengeId, int page) {
        // After detachView the view is null, so new requests are not sent.
        if (mView != null) {
            // Only the first page shows the progress bar; later pages load without it.
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.getGallery(challengeId, page, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onGalleryLoaded(List<String> gallery) {
        // Replies that arrive after detachView are dropped here.
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(gallery);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showError();
        }
    }
}
