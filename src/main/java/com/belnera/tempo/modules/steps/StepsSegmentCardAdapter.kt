/*
 * Shows step segments as cards with the step count, long date and earned points. Only segments
 * whose visible flag is set are kept, and adapter positions index into that filtered list.
 */
package com.belnera.tempo.modules.steps

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belnera.tempo.R
import com.belnera.tempo.model.StepsSegment

class StepsSegmentCardAdapter(segments: List<StepsSegment>, context: Context) : RecyclerView.Adapter<StepsSegmentCardAdapter.ViewHolder>() {

    /**
     * Filtered once at construction, so a segment whose visible flag changes later is not added or
     * removed until a new adapter is built.
     */
    var mSegmentList: List<StepsSegment> = segments.filter {
        it.visible
    }

    var mContext: Context = context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_steps_segment_card, parent, false)
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return mSegmentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mSegmentList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var mSegment: StepsSegment

        val textViewSteps = itemView.findViewById<TextView>(R.id.textViewSteps)
        val textViewDate = itemView.findViewById<TextView>(R.id.textViewTitle)
        val textViewPoints = itemView.findViewById<TextView>(R.id.tv_points)
        val viewPoints = itemView.findViewById<LinearLayout>(R.id.view_points)

        fun bindItem(segment: StepsSegment) {
            mSegment = segment
            // Steps are formatted through the steps_value string resource, with the count as its
            // argument.
            textViewSteps.text = mContext.getString(R.string.steps_value, mSegment.steps)
            textViewDate.text = mSegment.longDate
            // Example: 12 earned points shows as "+12".
            textViewPoints.text = "+" + mSegment.earnedPoints

            // INVISIBLE rather than GONE hides the points area while keeping its space in the
            // layout when no points were earned.
            viewPoints.visibility = if (mSegment.earnedPoints == 0) View.INVISIBLE else View.VISIBLE

        }

    }

}
