/*
 * Connects a gallery view to OlympicsGalleryInteractor. getImages asks for a page and shows the
 * spinner only for the first one. Results and errors reach the view only while it is attached, and
 * detachView cuts it off.
 */
package com.belnera.tempo.modules.events.olympics;

import java.util.List;

public class OlympicsGalleryPresenter implements OlympicsGalleryContract.Presenter,
        OlympicsGalleryInteractor.LoadGalleryCallback {

    OlympicsGalleryContract.View mView;
    OlympicsGalleryInteractor mInteractor;

    public OlympicsGalleryPresenter(OlympicsGalleryContract.View view) {
        mView = view;
        mInteractor = new OlympicsGalleryInteractor();
    }

    @Override
    public void getImages(int olympicId, int page) {
        if (mView != null) {
            // Later pages load without the full spinner, though both callbacks still call
            // hideProgress on every page.
            if (page == 1) {
                mView.showProgress();
            }
            mInteractor.getGallery(olympicId,page, this);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onGalleryLoaded(List<String> gallery) {
        // A response arriving after detachView is dropped.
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
