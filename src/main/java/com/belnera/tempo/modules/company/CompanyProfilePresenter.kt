/*
 * Links the company profile view to the interactor: getCompany starts the request, and as the
 * callback it hides progress and forwards the company or error.
 */
package com.belnera.tempo.modules.company

import com.belnera.tempo.model.Company

class CompanyProfilePresenter(view: CompanyProfileContract.View): CompanyProfileContract.Presenter,
        CompanyProfileInteractor.CompanyProfileCallback {

    var mView: CompanyProfileContract.View? = view
    val mInteractor: CompanyProfileInteractor = CompanyProfileInteractor()


    override fun getCompany() {
        mInteractor.getCompanyProfile(this)
    }

    override fun detachView() {
        // After this, replies are dropped because every view call here is a safe call on the
        // now-null reference.
        mView = null
    }

    override fun onSuccess(company: Company) {
        mView?.hideProgress()
        mView?.showResult(company)
    }

    override fun onError(message: String?) {
        mView?.hideProgress()
        mView?.showError(message)
    }
}
