/*
 * Mediates between a notification view and an interactor that loads notifications page by page.
 * load resets the view and the page index before it fetches, while loadMore advances the index and
 * fetches again. The interactor reports back through onSuccess, onError or onNoResults. Every view
 * call is guarded by a null check, so once onDestroy clears the view, late callbacks are ignored.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.model.Notification;

import java.util.List;

public class NotificationPresenter
        implements INotificationPresenter, INotificationInteractor.OnLoadNotificationListener {

    INotificationView mView;
    INotificationInteractor mInteractor;

    public NotificationPresenter(INotificationView view) {
        this.mView = view;
        mInteractor = new NotificationInteractor();
    }

    @Override
    public void load(int idPadre) {
        if (mView != null) {
            mView.clearResults();
            mView.showProgress();
            mView.hideNoResultsMessage();

            // Resetting the index makes a fresh load start from the first page rather than from
            // wherever loadMore left off.
            mInteractor.clearIndex();
            mInteractor.load(idPadre, this);
        }
    }

    @Override
    public void loadMore(int idPadre) {
        if (mView != null) {
            // The index moves before the request so the next page is fetched. Unlike load, nothing
            // is cleared and no progress is shown here.
            mInteractor.incrementIndex();
            mInteractor.load(idPadre, this);
        }
    }

    @Override
    public void markAsRead(int idPadre, String idNotificacion) {
        if (mView != null) {
            mInteractor.markAsRead(idPadre, idNotificacion);
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        if (mView != null) {
            mView.hideProgress();
            mView.showResults(notifications);
        }
    }

    @Override
    public void onError() {
        if (mView != null) {
            mView.hideProgress();
            mView.showNetworkErrorMessage();
        }
    }

    @Override
    public void onNoResults() {
        if (mView != null) {
            mView.hideProgress();
            mView.showNoResultsMessage();
        }
    }
}
