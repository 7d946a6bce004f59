/*
 * Shows the logged-in company's profile: logo, banner, a short team ranking and tiles that open
 * other screens. onViewCreated fills the static parts from Company and User, attaches click
 * handlers, then asks the presenter to load the company; the presenter later calls showResult or
 * showError. onDestroyView detaches the presenter, so a late reply never touches a destroyed view.
 */
package com.belnera.tempo.modules.company

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.belnera.tempo.R
import com.belnera.tempo.main.MainOptionFragment
import com.belnera.tempo.model.Company
import com.belnera.tempo.model.User
import com.belnera.tempo.modules.events.olympics.OlympicListActivity
import com.belnera.tempo.modules.events.olympics.OlympicsDetailActivity
import com.belnera.tempo.modules.ranking.TeamShortRankingAdapter
import com.belnera.tempo.utils.GAUtils
import com.belnera.tempo.views.SquareLinearLayout
import com.squareup.picasso.Picasso

class CompanyProfileFragment : MainOptionFragment(), CompanyProfileContract.View {

    /**
     * Built at construction with this fragment as its view, so it exists before any lifecycle
     * callback uses it.
     */
    val mPresenter: CompanyProfilePresenter

    init {
        mPresenter = CompanyProfilePresenter(this)
    }

    lateinit var mRankingAdapter: TeamShortRankingAdapter

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_company_profile, container, false)
        // Needed for onCreateOptionsMenu below to be called, where the menu is emptied while this
        // screen shows.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(activity).load(Company.getCurrentLogoUrl()).into(view!!.findViewById(R.id.imageViewCompanyLogo) as ImageView)
        }

        // The stored color must be a string Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB.
        view!!.findViewById<View>(R.id.viewLogoBg).setBackgroundColor(Color.parseColor(Company.getLogoBackgroundColor()))
        val tvOlympics = view.findViewById(R.id.textViewOlympics) as TextView
        // When the logged company id is 17 the tile reads training_plan and the chat card is
        // shown; for any other id the tile reads olympics and the chat card is GONE.
        val olympicTittleId = if (User.getLoggedCompanyId() == 17) R.string.training_plan else R.string.olympics
        tvOlympics.text = getString(olympicTittleId)
        val workchatView = view.findViewById(R.id.viewWorkchat) as CardView
        workchatView.visibility = if (User.getLoggedCompanyId() == 17) View.VISIBLE else View.GONE
        events()
        mPresenter.getCompany()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        menu?.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showResult(company: Company) {
        val banner = company.banner
        // The banner card is revealed only for a non-null banner with a non-empty image URL and a
        // positive id; otherwise it keeps its layout visibility. Tapping it opens the olympics
        // detail for that id.
        if (banner != null && !banner.imageUrl.isNullOrEmpty() && banner.id > 0) {
            val cvBanner = view!!.findViewById(R.id.cvBanner) as CardView
            cvBanner.visibility = View.VISIBLE
            Picasso.with(activity).load(banner.imageUrl).into(view!!.findViewById(R.id.ivBanner) as ImageView)
            view!!.findViewById<View>(R.id.ivBanner).setOnClickListener {
                val intent = Intent(activity, OlympicsDetailActivity::class.java)
                intent.putExtra("extra_olympics_id", company.banner.id)
                startActivity(intent)
            }
        }

        // Rows come from company.ranking; nested scrolling is turned off so the list scrolls with
        // the outer page, and unit1 fills the ranking unit label.
        mRankingAdapter = TeamShortRankingAdapter(company.ranking.rows, activity)
        (view!!.findViewById(R.id.recyclerViewRanking) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (view!!.findViewById(R.id.recyclerViewRanking) as RecyclerView).adapter = mRankingAdapter
        (view!!.findViewById(R.id.recyclerViewRanking) as RecyclerView).isNestedScrollingEnabled = false
        (view!!.findViewById(R.id.textViewRankingUnit) as TextView).text = company.ranking.unit1
    }

    override fun onDestroyView() {
        // Clears the presenter's view reference before the view goes away, so pending replies
        // become no-ops.
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun showError(message: String?) {
        // A null message, which the interactor sends for HTTP errors, empty bodies and network
        // failures, falls back to the check-connection text.
        Toast.makeText(activity, message ?: getString(R.string.toast_check_connection), Toast.LENGTH_LONG).show()
    }

    /**
     * Statistics, olympics and ranking clicks each also log an analytics event under My company;
     * achievements and the chat card log none.
     */
    private fun events() {
        (view!!.findViewById(R.id.viewStats) as SquareLinearLayout).setOnClickListener { view1 ->
            startActivity(Intent(activity, CompanyStatsActivity::class.java))
            GAUtils.sendEvent(activity, "My company", "Statistics", null, -1L)
        }
        (view!!.findViewById(R.id.viewOlympics) as SquareLinearLayout).setOnClickListener({ view ->
            startActivity(Intent(activity, OlympicListActivity::class.java))
            GAUtils.sendEvent(activity, "My company", "Olympics", null, -1L)
        })
        (view!!.findViewById(R.id.viewAchievements) as SquareLinearLayout).setOnClickListener({ view ->
            startActivity(Intent(activity, CompanyAchievementsActivity::class.java))
        })
        (view!!.findViewById(R.id.textViewViewRanking) as TextView).setOnClickListener { view ->
            startActivity(Intent(activity, CompanyRankingActivity::class.java))
            GAUtils.sendEvent(activity, "My company", "Ranking", null, -1L)
        }
        (view!!.findViewById(R.id.viewWorkchat) as CardView).setOnClickListener { view ->
            val workchatPackageName = "com.facebook.workchat";
            // The launch intent is looked up by package name; any exception from starting it falls
            // through to the store page below.
            val intent: Intent? = activity.packageManager.getLaunchIntentForPackage(workchatPackageName)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // App not installed: open its store page instead
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$workchatPackageName")))
            }
        }
    }
}
