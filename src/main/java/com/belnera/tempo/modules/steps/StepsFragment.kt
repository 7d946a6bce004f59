/*
 * Shows steps ranges one at a time, each with a total, a seven-column bar grid and a card list
 * built from its segments. The presenter adds ranges to mStepsRangeList page by page, starting
 * with page 1 once the view exists. The arrow buttons move mCurrentPosition through that list, and
 * moving toward its end requests the next page. Today's live count from the arguments replaces
 * today's segment value.
 */
package com.belnera.tempo.modules.steps

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.gson.Gson
import com.belnera.tempo.R
import com.belnera.tempo.model.StepsRange
import com.belnera.tempo.model.StepsSegment
import com.belnera.tempo.utils.DateUtils
import com.belnera.tempo.utils.Util

import kotlinx.android.synthetic.main.fragment_steps.view.*

import java.util.ArrayList

class StepsFragment : Fragment(), StepsContract.View {

    lateinit var mBarAdapter : StepsSegmentBarAdapter
    lateinit var mCardAdapter : StepsSegmentCardAdapter
    var mCurrentPosition = 0
    var mTodaySteps = 0
    val mPresenter : StepsContract.Presenter = StepsPresenter(this)
    var mStepsRangeList = ArrayList<StepsRange>()
    /**
     * Next page to request. It advances on every showResult call, even one with null results, but
     * not on errors, so a failed page is requested again.
     */
    var mPage = 1
    val mTreshold = 2
    /**
     * LOADING blocks duplicate page requests; showResult and showError both set it back to LOADED.
     */
    var mState = State.UNINITIALISED
    val TAG = "StepsFragment"

    enum class State { UNINITIALISED, LOADING, LOADED }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater?.inflate(R.layout.fragment_steps, container, false)
        mTodaySteps = arguments.getInt(StepsActivity.EXTRA_TODAY_STEPS, 0)
        return v
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.getStepsByDay(mPage)
        events()
    }

    override fun showProgress() {
        // Only the first page shows the refresh spinner; later pages load silently while the user
        // browses.
        if(mPage == 1) {
            view.swipeRefreshLayout.isEnabled = true
            view.swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideProgress() {
        // Also disables the layout, so pull-to-refresh stays off outside the first load.
        view.swipeRefreshLayout.isEnabled = false
        view.swipeRefreshLayout.isRefreshing = false
    }

    override fun showError(error: String?) {
        mState = State.LOADED
        Toast.makeText(activity, error ?: getString(R.string.toast_check_connection), Toast.LENGTH_LONG).show()
    }

    override fun showResult(results: List<StepsRange>?) {
        mState = State.LOADED
        if(results != null && results.isNotEmpty()) {
            mStepsRangeList.addAll(results)
            // add to today steps to the total
            if(mPage == 1) mStepsRangeList[0].totalSteps += mTodaySteps
            updateUI()
        }
        mPage++
    }

    fun events() {

        view.imageViewLeft.setOnClickListener {
            // Left moves to higher indexes, toward ranges appended by later pages, and stops at
            // the last loaded range.
            if(mCurrentPosition < mStepsRangeList.size-1) {
                mCurrentPosition++
                updateUI()
                evaluateLoadMore()
            }
        }

        view.imageViewRight.setOnClickListener {
            if(mCurrentPosition > 0) {
                mCurrentPosition--
                updateUI()
            }
        }
    }

    private fun evaluateLoadMore() {
        // Fires only on exact equality: with 10 ranges loaded, stepping to position 8 gives 10 - 8
        // = 2 and requests the next page. Steps of one per tap cannot skip that position.
        if(mState != State.LOADING && mStepsRangeList.size - mCurrentPosition == mTreshold) {
            mState = State.LOADING
            mPresenter.getStepsByDay(mPage)
        }
    }

    private fun updateUI() {
        val stepsRange = mStepsRangeList[mCurrentPosition]
        stepsRange.segments?.map {
            // Overwrites today's segment with the live count; map is used here only for this side
            // effect.
            if (DateUtils.isToday(it.date)) it.steps = mTodaySteps
        }
        Util.log(TAG, Gson().toJson(stepsRange))
        view.textViewDateRange.text = stepsRange.dateRange
        view.textViewSteps.text = getString(R.string.steps_value, stepsRange.totalSteps)
        // recycler bar
        val list = stepsRange.segments ?: ArrayList<StepsSegment>()
        mBarAdapter = StepsSegmentBarAdapter(list, activity)
        view.recyclerViewBar.layoutManager = GridLayoutManager(activity, 7)
        view.recyclerViewBar.adapter = mBarAdapter
        // recycler card
        val list2 = stepsRange.segments ?: ArrayList<StepsSegment>()
        mCardAdapter = StepsSegmentCardAdapter(list2, activity)
        view.recyclerViewCard.layoutManager = LinearLayoutManager(activity)
        view.recyclerViewCard.adapter = mCardAdapter
        // Lets the enclosing scroll container handle scrolling of the card list.
        view.recyclerViewCard.isNestedScrollingEnabled = false
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }
}
