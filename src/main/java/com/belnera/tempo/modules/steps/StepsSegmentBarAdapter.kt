/*
 * Renders step segments as vertical bars in a RecyclerView. Each bar is scaled against the largest
 * step count in the list, and that maximum is computed once when the adapter is built.
 */
package com.belnera.tempo.modules.steps

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnera.tempo.R
import com.belnera.tempo.model.StepsSegment
import com.belnera.tempo.utils.Util

class StepsSegmentBarAdapter(segmentList: List<StepsSegment>, context: Context) : RecyclerView.Adapter<StepsSegmentBarAdapter.ViewHolder>() {

    val TAG = "StepsSegmentBarAdapter"

    var mSegmentList: List<StepsSegment> = segmentList
    var mContext: Context = context
    /**
     * Divisor for bar scaling; it stays 1 only when the list is empty.
     */
    var mMaxSteps = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_steps_segment_bar, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mSegmentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mSegmentList[position])
    }

    /**
     * Runs after the fields above are initialised, so it sees the constructor list. The maximum is
     * not recomputed if mSegmentList is reassigned later.
     */
    init {
        if (!mSegmentList.isEmpty()) {
            mMaxSteps = mSegmentList.maxBy {
                it.steps
            }?.steps ?: 1
        }
        Util.log(TAG, "Max steps: $mMaxSteps")
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var mSegment: StepsSegment

        val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
        val textViewValue = itemView.findViewById<TextView>(R.id.textViewValue)
        val viewBar = itemView.findViewById<View>(R.id.viewBar)

        fun bindItem(segment: StepsSegment) {
            mSegment = segment
            textViewTitle.text = mSegment.shortDate
            textViewValue.text = mSegment.steps.toString() + ""

            // Bar height is scaled relative to the highest step count, up to 90dp
            val layoutParams = viewBar.layoutParams
            // Example: with a maximum of 8000 steps, a 2000-step segment gets 0.25 × 90dp,
            // converted to pixels.
            val barHeight = (mSegment.steps.toFloat() / mMaxSteps) * Util.convertDpToPixel(90f)

            // A zero-step bar would otherwise get height 0, so it is drawn 1dp high to stay
            // visible; toInt drops any fractional pixel.
            layoutParams.height = if (barHeight > 0) barHeight.toInt() else Util.convertDpToPixel(1f).toInt()
            viewBar.layoutParams = layoutParams
        }
    }

}
