/*
 * Pairs the steps view with its presenter: the presenter loads steps ranges page by page and
 * reports progress, results or errors back to View.
 */
package com.belnera.tempo.modules.steps

import com.belnera.tempo.BasePresenter
import com.belnera.tempo.model.StepsRange

interface StepsContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showResult(results: List<StepsRange>?)
        fun showError(error: String?)
    }

    interface Presenter : BasePresenter {
        fun getStepsByDay(page: Int)
    }
}
