/*
 * Shows one participant's progress for a week. onViewCreated reads the Participant that
 * createInstance put in the arguments bundle, then calls initView and then initParticipants.
 * initView builds seven DayView cells from weekStartDate, darkens today's cell and wraps the
 * green, blue and purple action rows. initParticipants needs that state: it fills in the avatar
 * and name, reveals one row and one dot per day for each progress entry, up to three, and passes
 * the days, the revealed rows and the progress to WeekProgress. The hosting activity, taken as
 * ActivityStateListener in onAttach, gets title and navigation changes here and in onStop.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.DayView
import com.velnetix.makeme.android.model.Participant
import com.velnetix.makeme.android.model.WeekProgress
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.ui.view.ActionWeeklyProgressView
import com.velnetix.makeme.android.utils.GeneralUtils
import com.velnetix.makeme.android.utils.ViewsUtils
import de.hdodenhof.circleimageview.CircleImageView

class WeeklyProgressFragment : BaseFragment() {

    private var userAvatarCircleImageView: CircleImageView? = null

    private var userNickNameTextView: TextView? = null

    private var weeklyProgressView: View? = null

    /**
     * Read from the arguments in onViewCreated; initView and initParticipants run only after it is
     * non-null.
     */
    private var participant: Participant? = null

    /**
     * Set in onAttach only when the host context implements ActivityStateListener, otherwise it
     * stays null.
     */
    private var listener: ActivityStateListener? = null

    private var greenActionView: ActionWeeklyProgressView? = null

    private var blueActionView: ActionWeeklyProgressView? = null

    private var purpleActionView: ActionWeeklyProgressView? = null

    private var weekProgress: WeekProgress? = null


    /**
     * Index i holds the cell for day i of the week, in the order getDayLayout maps indices to
     * layouts; WeekProgress is given this same list.
     */
    private val days = ArrayList<DayView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No parent is passed, so the inflated view is not attached here; the fragment manager
        // adds it to the container.
        return inflater.inflate(R.layout.fragment_weekly_progress, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weeklyProgressView = view

        // With no arguments, or no participant under PARTICIPANTS, neither init method runs.
        arguments?.let {
            participant = it.getParcelable(PARTICIPANTS)
            participant?.let {
                // The title is the weekly_progress_for string, one space, then the user's name.
                listener!!.setTitle(getString(R.string.weekly_progress_for) + " " + it.user.name)
                initView()
                initParticipants()
            }
        }
    }

    fun initView() {
        userAvatarCircleImageView = weeklyProgressView!!.findViewById(R.id.userAvatarCircleImageView)
        userNickNameTextView = weeklyProgressView!!.findViewById(R.id.userNickNameTextView)
        // A recreated view starts the list again, so days[i] is always a cell of this view.
        days.clear()
        // Indices 0 to 6, one per day cell.
        for (i in 0..WEEK_DAYS - 1) {
            val dayLayout = getDayLayout(weeklyProgressView!!, i)
            // each day starts one day (in milliseconds) after the previous one
            val dayTimeStamp = participant!!.weekStartDate + i * GeneralUtils.DAY_MILLISECONDS
            // getDayLayout returns null only for indices outside 0..6, which this loop never
            // passes.
            days.add(DayView(dayTimeStamp, dayLayout!!))
            // Only the cell whose timestamp falls on the current day is darkened, so a week that
            // does not contain today keeps all cells unchanged.
            if (GeneralUtils.isGivenTimestampCurrentDay(dayTimeStamp)) {
                days[i].setDayColor(ContextCompat.getColor(requireActivity(), R.color.grey_weekly_dark))
            }
        }

        // Each colored row is built from five views whose ids share its color prefix, and the blue
        // and purple rows repeat the pattern.
        val greenLinearLayout = weeklyProgressView!!.findViewById<View>(R.id.greenLinearLayout) as LinearLayout
        val greenActionDescriptionTextView = weeklyProgressView!!.findViewById<View>(R.id.greenActionDescriptionTextView) as TextView
        val greenActionsTakenNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.greenActionsTakenNumberTextView) as TextView
        val greenActionsToTakeNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.greenActionsToTakeNumberTextView) as TextView
        val greenProgressBar = weeklyProgressView!!.findViewById<View>(R.id.greenProgressBar) as ProgressBar
        greenActionView = ActionWeeklyProgressView(greenLinearLayout, greenActionDescriptionTextView, greenActionsTakenNumberTextView, greenActionsToTakeNumberTextView, greenProgressBar)

        val blueLinearLayout = weeklyProgressView!!.findViewById<View>(R.id.blueLinearLayout) as LinearLayout
        val blueActionDescriptionTextView = weeklyProgressView!!.findViewById<View>(R.id.blueActionDescriptionTextView) as TextView
        val blueActionsTakenNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.blueActionsTakenNumberTextView) as TextView
        val blueActionsToTakeNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.blueActionsToTakeNumberTextView) as TextView
        val blueProgressBar = weeklyProgressView!!.findViewById<View>(R.id.blueProgressBar) as ProgressBar
        blueActionView = ActionWeeklyProgressView(blueLinearLayout, blueActionDescriptionTextView, blueActionsTakenNumberTextView, blueActionsToTakeNumberTextView, blueProgressBar)

        val purpleLinearLayout = weeklyProgressView!!.findViewById<View>(R.id.purpleLinearLayout) as LinearLayout
        val purpleActionDescriptionTextView = weeklyProgressView!!.findViewById<View>(R.id.purpleActionDescriptionTextView) as TextView
        val purpleActionsTakenNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.purpleActionsTakenNumberTextView) as TextView
        val purpleActionsToTakeNumberTextView = weeklyProgressView!!.findViewById<View>(R.id.purpleActionsToTakeNumberTextView) as TextView
        val purpleProgressBar = weeklyProgressView!!.findViewById<View>(R.id.purpleProgressBar) as ProgressBar
        purpleActionView = ActionWeeklyProgressView(purpleLinearLayout, purpleActionDescriptionTextView, purpleActionsTakenNumberTextView, purpleActionsToTakeNumberTextView, purpleProgressBar)

        // Lets the host show the up navigation while this screen is visible.
        listener!!.enableHomeUp()
    }

    fun initParticipants() {
        ViewsUtils.loadScaledUserAvatar(participant!!.user.pictureUrl, userAvatarCircleImageView!!)

        userNickNameTextView!!.text = participant!!.user.name

        val actionWeeklyProgressViews = ArrayList<ActionWeeklyProgressView>()
        // The number of progress entries decides how many rows and dot columns are revealed below.
        val actionsCount = (participant!!.actionsProgress.size)

        // The checks add up: with 2 entries the green and blue rows and dots one and two show on
        // every day. Purple stays untouched, and 4 or more entries still reveal only three rows.
        if (actionsCount >= 1) {
            greenActionView!!.setViewVisible()
            actionWeeklyProgressViews.add(greenActionView!!)
            for (i in 0..WEEK_DAYS - 1) {
                days[i].setDotOneImageViewVisible()
            }
        }

        if (actionsCount >= 2) {
            blueActionView!!.setViewVisible()
            actionWeeklyProgressViews.add(blueActionView!!)
            for (i in 0..WEEK_DAYS - 1) {
                days[i].setDotTwoImageViewVisible()
            }
        }

        if (actionsCount >= 3) {
            purpleActionView!!.setViewVisible()
            actionWeeklyProgressViews.add(purpleActionView!!)
            for (i in 0..WEEK_DAYS - 1) {
                days[i].setDotThreeImageViewVisible()
            }
        }
        // The rows list is ordered green, blue, purple, the order in which they were added, and
        // holds only the revealed rows.
        weekProgress = WeekProgress(days, actionWeeklyProgressViews, participant!!.actionsProgress)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement the interface, the cast throws ClassCastException,
        // which is logged, and listener keeps its earlier value.
        try {
            listener = context as ActivityStateListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "Context must implement ActivityStateListener" + e.toString())
        }
    }

    override fun onStop() {
        super.onStop()
        // Sets back the drawer indicator and forum title that replace the home-up and participant
        // title set while this screen was shown.
        listener!!.enableDrawerIndicator()
        listener!!.setTeamForumTitle()
    }

    private fun getDayLayout(view: View, dayNumber: Int): View? {
        // Maps a day index to its layout id; any other number falls through to null.
        when (dayNumber) {
            0 -> return view.findViewById(R.id.dayOneLayout)
            1 -> return view.findViewById(R.id.dayTwoLayout)
            2 -> return view.findViewById(R.id.dayThreeLayout)
            3 -> return view.findViewById(R.id.dayFourLayout)
            4 -> return view.findViewById(R.id.dayFiveLayout)
            5 -> return view.findViewById(R.id.daySixLayout)
            6 -> return view.findViewById(R.id.daySevenLayout)

        }
        return null
    }

    companion object {

        val TAG = WeeklyProgressFragment::class.java.simpleName

        /**
         * Bundle key that links createInstance to the read in onViewCreated.
         */
        const val PARTICIPANTS = "bundle_participants"

        const val WEEK_DAYS = 7

        /**
         * Sets the participant argument, which onViewCreated needs before it builds anything.
         */
        fun createInstance(participant: Participant): Fragment {
            val args = Bundle()
            args.putParcelable(PARTICIPANTS, participant)
            val fragment = WeeklyProgressFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
