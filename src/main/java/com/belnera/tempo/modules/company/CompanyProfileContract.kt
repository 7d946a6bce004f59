/*
 * Pairs the presenter call that loads the company with the view calls that show progress, the
 * result or an error.
 */
package com.belnera.tempo.modules.company

import com.belnera.tempo.BasePresenter
import com.belnera.tempo.model.Company

interface CompanyProfileContract {
    interface Presenter: BasePresenter {
        fun getCompany()
    }
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showResult(company: Company)
        fun showError(message: String?)
    }
}
