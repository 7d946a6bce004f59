/*
 * Binds a list of AreaRankingRow to item_team_ranking_short rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the row at that position to
 * ViewHolder.bindItem, which fills in the rank, area name, value and trend arrow. The row whose id
 * equals User.getLoggedUserAreaId() gets a Company.getPrimaryColor() background and white text.
 * Every other row gets the grey background and dark text. The list is used as given, so item count
 * and order follow it exactly.
 */
package com.belnera.tempo.modules.ranking

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.belnera.tempo.R
import com.belnera.tempo.model.AreaRankingRow
import com.belnera.tempo.model.Company
import com.belnera.tempo.model.User

class TeamShortRankingAdapter(rows: List<AreaRankingRow>, context: Context) : RecyclerView.Adapter<TeamShortRankingAdapter.ViewHolder>() {

    val mContext: Context = context
    /**
     * onBindViewHolder reads mRows by index and getItemCount reads its size; nothing here changes
     * it.
     */
    val mRows: List<AreaRankingRow> = rows

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewRank = itemView.findViewById<TextView>(R.id.textViewRank)
        val textViewTeam = itemView.findViewById<TextView>(R.id.textViewTeam)
        val textViewValue = itemView.findViewById<TextView>(R.id.textViewValue)
        val imageViewIndicator = itemView.findViewById<ImageView>(R.id.imageViewIndicator)
        val viewContainer = itemView.findViewById<LinearLayout>(R.id.viewContainer)
        lateinit var mRow : AreaRankingRow

        /**
         * User.getLoggedUserAreaId() is compared four times per bind, once for each colored view.
         * A rank of 0 prints "-", so a row with rank 3 shows "3" and an unranked row shows a dash.
         */
        fun bindItem(row: AreaRankingRow) {
            this.mRow = row
            this.viewContainer.setBackgroundColor(if (mRow.id == User.getLoggedUserAreaId()) Color.parseColor(Company.getPrimaryColor()) else ContextCompat.getColor(mContext, R.color.ranking_item_background_grey))
            this.textViewRank.setTextColor(if (mRow.id == User.getLoggedUserAreaId()) ContextCompat.getColor(mContext, R.color.md_white_1000) else ContextCompat.getColor(mContext, R.color.text_primary_dark))
            this.textViewRank.text = if (mRow.rank != 0) mRow.rank.toString() else "-"
            this.textViewTeam.setTextColor(if (mRow.id == User.getLoggedUserAreaId()) ContextCompat.getColor(mContext, R.color.md_white_1000) else ContextCompat.getColor(mContext, R.color.text_primary_dark))
            this.textViewTeam.text = mRow.area
            this.textViewValue.setTextColor(if (mRow.id == User.getLoggedUserAreaId()) ContextCompat.getColor(mContext, R.color.md_white_1000) else ContextCompat.getColor(mContext, R.color.text_primary_dark))
            this.textViewValue.text = mRow.value1
            // INVISIBLE rather than GONE keeps the icon's space, so the columns stay aligned when
            // arrow is empty. A non-empty arrow other than "up" or "down" shows the dash icon.
            // Only "up" gets the accent tint.
            this.imageViewIndicator.visibility = if (mRow.arrow.isEmpty()) View.INVISIBLE else View.VISIBLE
            this.imageViewIndicator.setImageResource(when{
                mRow.arrow.equals("up") -> R.drawable.ic_arrow_up
                mRow.arrow.equals("down") -> R.drawable.ic_arrow_down
                else -> R.drawable.ic_dash
            })
            if (mRow.arrow.equals("up")) {
                this.imageViewIndicator.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent))
            } else {
                this.imageViewIndicator.clearColorFilter()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_short, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = mRows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(mRows[position])
    }
}
