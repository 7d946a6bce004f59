/*
 * Drives the steps screen. Each request shows progress on the view and passes the presenter itself
 * to the interactor as the callback. Either callback then hides progress before showing the result
 * or the error.
 */
package com.belnera.tempo.modules.steps

import com.belnera.tempo.model.StepsRange

class StepsPresenter(view: StepsContract.View) : StepsContract.Presenter, StepsInteractor.StepsCallback {

    var mView: StepsContract.View? = null
    val mInteractor: StepsInteractor = StepsInteractor()

    init {
        mView = view
    }

    override fun getStepsByDay(page: Int) {
        if (mView != null) {
            mView?.showProgress()
            mInteractor.getStepsByDay(page, this)
        }
    }

    override fun onSuccess(result: List<StepsRange>?) {
        if (mView != null) {
            mView?.hideProgress()
            mView?.showResult(result)
        }
    }

    override fun onError(message:String?) {
        if (mView != null) {
            mView?.hideProgress()
            mView?.showError(message)
        }
    }

    /**
     * Once detached, a late callback finds mView null and does nothing.
     */
    override fun detachView() {
        mView = null
    }

}
