/*
 * Shows the current team's forum: a feed list, a floating add-proofs button, and dialogs that send
 * a tap to a proof-taking activity. onViewCreated observes two activity-scoped view models and
 * asks for the current team. Each TeamFeedData that arrives fills the adapter and the drawer team
 * name, and stores the participants. For a running challenge it also rebuilds the proofs dialog,
 * with one button per supported action; some buttons open a further dialog of sub-steps. Proof
 * buttons set the action's current step and start TakeActionActivity for PROOF_REQUEST, and a
 * RESULT_OK result reloads the team. The adapter's callbacks open detail or edit fragments through
 * the host, or bump, unbump and submit posts through the view models. teamFeedData,
 * participantsWithWeeklyProgress, proofsDialog and subStepsDialogs are shared between these steps
 * and are replaced on every load.
 */
package com.velnetix.makeme.android.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.model.Challenge
import com.velnetix.makeme.android.model.Participant
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.TeamFeedData
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.model.listeners.BlurredViewListener
import com.velnetix.makeme.android.model.listeners.ConnectionListener
import com.velnetix.makeme.android.model.listeners.FragmentTransactionListener
import com.velnetix.makeme.android.model.listeners.TeamForumListener
import com.velnetix.makeme.android.services.UserService
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.activities.TakeActionActivity
import com.velnetix.makeme.android.ui.adapters.TeamActivityAdapter
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import com.velnetix.makeme.android.utils.Constants
import com.velnetix.makeme.android.utils.FragmentUtil
import com.velnetix.makeme.android.utils.ViewsUtils
import com.velnetix.makeme.android.utils.logout
import java.util.ArrayList
import java.util.Collections

/**
 * Acts as the adapter's TeamForumListener, as the BlurredViewListener handed to the proofs and
 * sub-steps dialogs, and as a ConnectionListener that reloads the team on reconnect.
 */
class TeamForumFragment : BaseFragment(), TeamForumListener,
    BlurredViewListener, ConnectionListener {
    /**
     * Set in onAttach by casting the host context, so the host activity must implement this
     * interface or attaching throws ClassCastException.
     */
    lateinit var fragmentTransactionListener: FragmentTransactionListener
    lateinit var activityStateListener: ActivityStateListener
    /**
     * Built again in each onViewCreated with this fragment as its listener, so a recreated view
     * gets a fresh adapter.
     */
    lateinit var teamActivityAdapter: TeamActivityAdapter

    /**
     * Holds the last non-null feed. setupAddProofsListener reads it with !!, which is why
     * onTeamFeedLoaded stores it before calling loadParticipants.
     */
    private var teamFeedData: TeamFeedData? = null
    /**
     * Participants from the feed, reordered so the current user (when found) sits at index 0.
     * Index 0 supplies the proofs dialog's progress, and showUserDetails indexes this list by
     * position.
     */
    private var participantsWithWeeklyProgress: List<Participant>? = null
    /**
     * Stays null until a feed arrives whose running challenge has one to three actions; the
     * add-proofs click checks for null, but the proof listeners dereference it with !!.
     */
    private var proofsDialog: AlertDialog? = null
    private var subStepsDialog: AlertDialog? = null
    /**
     * Every sub-steps dialog built for the current proofs dialog, replaced on each rebuild, so
     * dismissInFocusDialogs can close whichever one is showing.
     */
    private var subStepsDialogs: MutableList<AlertDialog>? = null
    /**
     * Activity-scoped view models are shared with other fragments of the same activity, so posts
     * made elsewhere reach the observers registered here.
     */
    private val viewModel: TeamForumViewModel by activityViewModels()
    private val postViewModel: PostViewModel by activityViewModels()

    companion object {
        val TAG: String = TeamForumFragment::class.java.simpleName
        // Request code for the camera permission asked for by the QR and scan-code listeners.
        const val PERMISSIONS_REQUEST = 1
        // Request code for TakeActionActivity; onActivityResult reloads the team only for this
        // code.
        const val PROOF_REQUEST = 1001
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentTransactionListener = context as FragmentTransactionListener
        activityStateListener = context as ActivityStateListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team_forum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each scroll-state change dims or restores the add-proofs button through
        // onScrollChangeListener.
        teamActivityAdapter = TeamActivityAdapter(requireActivity(), this)
        requireView().findViewById<RecyclerView?>(R.id.teamActivityRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView?>(R.id.teamActivityRecyclerView)
            .addOnScrollListener(onScrollChangeListener)
        requireView().findViewById<RecyclerView?>(R.id.teamActivityRecyclerView).adapter =
            teamActivityAdapter
        activityStateListener.enableDrawerIndicator()
        activityStateListener.setTeamForumTitle()
        // The feed and the event observers below are bound to the view lifecycle, so a recreated
        // view adds no second set and no observer runs without a view.
        viewModel.feedLiveData.observe(viewLifecycleOwner, Observer(this::onTeamFeedLoaded))
        // A true value swaps the content for the loading view, and false swaps it back; a null
        // value changes nothing.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer { onTeamFeedLoading(it) })
        // The exact string "UnauthorizedException" logs the user out; any other error hides the
        // add-proofs button and shows a connection or server dialog.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            if (it == "UnauthorizedException"){
                activity?.logout()
            } else {
                teamDataNotLoaded()
            }
        })
        // The loaded team arrives only through the observers registered above, not as a return
        // value.
        viewModel.loadCurrentTeam()
        // A new post is appended to the current feed, while a finished edit triggers a full feed
        // update.
        postViewModel.errorMessage.observe(viewLifecycleOwner, Observer { onErrorMessage(it) })
        postViewModel.postDoneEvent.observe(viewLifecycleOwner, Observer { onPostDone(it) })
        postViewModel.updateDoneEvent.observe(viewLifecycleOwner, Observer { onUpdateDone() })
    }

    /**
     * Reloads the whole feed rather than patching the edited item, then turns the drawer indicator
     * back on.
     */
    private fun onUpdateDone() {
        viewModel.updateFeed()
        activityStateListener.enableDrawerIndicator()
    }

    /**
     * The item goes to the view model, not straight to the adapter, so the feed data there stays
     * the source for the list.
     */
    private fun onPostDone(feedItem: TeamFeedItem) {
        viewModel.addFeedItem(feedItem)
    }

    /**
     * Null messages are ignored; any other message is shown as a long toast.
     */
    private fun onErrorMessage(error: String?) {
        error?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    override fun refresh() {
        viewModel.loadCurrentTeam()
    }

    /**
     * Null is ignored, so only explicit true or false events change which view is visible.
     */
    private fun onTeamFeedLoading(loading: Boolean?) {
        loading?.let {
            if (it) {
                requireView().findViewById<RelativeLayout?>(R.id.teamForumContent).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout?>(R.id.loading_view).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout?>(R.id.teamForumContent).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout?>(R.id.loading_view).visibility =
                    View.GONE
            }
        }
    }

    /**
     * A null feed skips every data step, but the title is still set again.
     */
    private fun onTeamFeedLoaded(teamFeedData: TeamFeedData?) {
        teamFeedData?.let {
            this.teamFeedData = it
            loadTeam(it.team)
            loadParticipants(it.team, it.participants)
            setFeedData(it)
        }
        activityStateListener.setTeamForumTitle()
    }

    /**
     * The empty-feed text depends on the adapter's total count after the update: 2 items shows it,
     * 3 hides it.
     */
    private fun setFeedData(feedData: TeamFeedData) {
        teamActivityAdapter.setFeedData(feedData.teamFeed, feedData.participants)
        if (teamActivityAdapter.itemCount <= 2){
            requireView().findViewById<TextView?>(R.id.emptyTeamFeedTextView).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView?>(R.id.emptyTeamFeedTextView).visibility = View.GONE
        }
    }

    private fun loadTeam(team: Team) {
        activityStateListener.drawerSetCurrentTeam(team.name)
    }

    /**
     * Returns early on a null or empty list, leaving the button and dialog as the previous load
     * left them. The lists are matched by position: the team's participant i supplies the user for
     * progress entry i. The first entry whose user name equals the profile name is swapped to
     * index 0. For example, [A, B, Me, D] becomes [Me, B, A, D], and the loop then carries on from
     * index 3.
     */
    private fun loadParticipants(team: Team, participants: List<Participant>?) {
        if (participants.isNullOrEmpty()) return
        participantsWithWeeklyProgress = participants
        val teamParticipants = team.participants
        val user = UserService.getUserProfile()
        val currentUserName = user.name ?: ""
        var userFound = false
        Log.e(TAG, "Comparing participants")
        participantsWithWeeklyProgress?.let { participantsWithWeeklyProgress ->
            val participantsSize = participantsWithWeeklyProgress.size
            for (i in 0 until participantsSize) {
                val participant = participantsWithWeeklyProgress[i]
                teamParticipants[i].user?.let {
                    participant.user = it
                    // After a swap, index i holds the earlier first entry, which already received
                    // its user, so continuing the loop skips no entry.
                    if (!userFound && currentUserName == participant.user.name) {
                        Collections.swap(participantsWithWeeklyProgress, 0, i)
                        userFound = true
                    }
                } ?: run {
                    Log.e(TAG, "Have null user!")
                }
            }
        }
        // An ended challenge hides the button; otherwise the proofs dialog is rebuilt from this
        // feed and the click is bound again.
        val challenge: Challenge = team.challenge
        if (challenge.isEnded) {
            requireView().findViewById<ImageView?>(R.id.addProofsButton).visibility = View.GONE
        } else {
            setupAddProofsListener()
            requireView().findViewById<ImageView?>(R.id.addProofsButton)
                .setOnClickListener(addProofsListener())
            requireView().findViewById<ImageView?>(R.id.addProofsButton).visibility =
                View.VISIBLE
        }
    }

    /**
     * Builds the proofs dialog only when the challenge has one to three actions and at least one
     * participant; otherwise proofsDialog keeps its earlier value. The when branches are tried in
     * order: a known proofOptionType wins over steps, and steps win over "Extras". A direct proof
     * always starts at step 0. Example: actions [questionnaire, unknown, three steps] give two
     * buttons, and the progress entry of the unknown action is removed.
     */
    private fun setupAddProofsListener() {
        val challenge = teamFeedData!!.team.challenge
        val actions = challenge.actions
        var createDialog = actions.size > 0 && actions.size <= 3
        createDialog = createDialog && (participantsWithWeeklyProgress != null && participantsWithWeeklyProgress!!.size > 0)
        if (createDialog) {
            val proofsListeners = ArrayList<View.OnClickListener>()
            val buttonNames = ArrayList<String>()
            // Progress comes from index 0, which loadParticipants tries to make the current user.
            val actionsProgress = participantsWithWeeklyProgress!![0].actionsProgress
            // Position of the next sub-steps dialog in subStepsDialogs; it only advances when a
            // dialog was added, so it always points at the one just added.
            var index = 0
            subStepsDialogs = ArrayList()
            for (i in actions.indices) {
                val action = actions[i]
                // Colours cycle by action position: with PROOF_COLORS of 4, action 5 (i = 4)
                // reuses colour 0.
                val color = i % Constants.PROOF_COLORS
                when {
                    action.proofOptionType == "questionnaire" -> {
                        proofsListeners.add(questionnaireListener(action, 0, color))
                    }
                    action.proofOptionType == "qr_code" -> {
                        proofsListeners.add(qrCodeListener(action, 0, color))
                    }
                    action.proofOptionType == "scan_code" -> {
                        proofsListeners.add(scanCodeListener(action, 0, color))
                    }
                    action.proofOptionType == "number_stepper" -> {
                        proofsListeners.add(stepperProofListener(action, 0, color))
                    }
                    action.proofOptionType == "photo_text" -> {
                        proofsListeners.add(photoTextListener(action, 0, color))
                    }
                    action.steps != null && action.steps.size > 0 -> {
                        // A null result (no steps, or more than six) means this action gets no
                        // listener, and so no button.
                        subStepsDialog = setSubStepsDialog(action)
                        if (subStepsDialog != null) {
                            subStepsDialogs!!.add(subStepsDialog!!)
                            proofsListeners.add(subStepsListener(subStepsDialogs!![index++]))
                        }
                    }
                    action.proofOptionType == "Extras" -> {
                        subStepsDialog = setSubStepsDialog(action)
                        if (subStepsDialog != null) {
                            subStepsDialogs!!.add(subStepsDialog!!)
                            proofsListeners.add(subStepsListener(subStepsDialogs!![index++]))
                        }
                    }
                }
                // An action that got no listener gets no button and its progress is left out, so
                // the three lists stay in step.
                if (proofsListeners.size > buttonNames.size) buttonNames.add(action.title)
                else actionsProgress.remove(participantsWithWeeklyProgress!![0].actionsProgressHash[action.id])
            }
            // The dialog gets this fragment as its blur listener, and its buttons, names and
            // progress line up by index.
            proofsDialog = ViewsUtils.getProofsDialog(
                context,
                proofsListeners,
                buttonNames,
                actionsProgress,
                this
            )
            Log.e(TAG, "CREATING PROOFSDIALOG")
        }
    }

    /**
     * Builds a dialog only for one to six steps, and returns null otherwise. Each supported step
     * gets a listener that opens the parent action at that step's index, coloured by that index
     * modulo PROOF_COLORS.
     */
    private fun setSubStepsDialog(action: Action): AlertDialog? {
        val actionSteps = ArrayList<View.OnClickListener>()
        val stepNames = ArrayList<String>()
        val steps = action.steps
        if (steps != null && steps.size > 0 && steps.size <= 6) {
            val stepSize = steps.size
            for (i in 0 until stepSize) {
                val color = i % Constants.PROOF_COLORS
                val step = steps[i]
                when {
                    step.proofOptionType == "questionnaire" -> {
                        actionSteps.add(questionnaireListener(action, i, color))
                        Log.e(i.toString() + " ProofsOption", "Questionnaire ")
                    }
                    step.proofOptionType == "qr_code" -> {
                        actionSteps.add(qrCodeListener(action, i, color))
                        Log.e(i.toString() + " ProofsOption", "QR Code")
                    }
                    step.proofOptionType == "scan_code" -> {
                        actionSteps.add(scanCodeListener(action, i, color))
                        Log.e(i.toString() + " ProofsOption", "Scan Code")
                    }
                    step.proofOptionType == "number_stepper" -> {
                        actionSteps.add(stepperProofListener(action, i, color))
                        Log.e(i.toString() + " ProofsOption", "Stepper")
                    }
                    step.proofOptionType == "photo_text" -> {
                        actionSteps.add(photoTextListener(action, i, color))
                        Log.e(i.toString() + " ProofsOption", "Photo Text")
                    }
                }
                // A step of an unknown type gets no listener and so no name: the lists stay in step.
                if (actionSteps.size > stepNames.size) stepNames.add(step.title)
            }
            // Names and listeners line up by index because a name is added only when a listener
            // was.
            return ViewsUtils.getSubStepsDialog(context, action.title, stepNames, actionSteps, this)
        }
        return null
    }

    /**
     * Shows the proofs dialog over the blur overlay; when no dialog has been built, the click only
     * logs.
     */
    private fun addProofsListener(): View.OnClickListener {
        return View.OnClickListener {
            if (proofsDialog == null) {
                Log.e(TAG, "Null proofs dialog!")
                return@OnClickListener
            }
            blurred()
            proofsDialog!!.show()
        }
    }

    /**
     * Removes the blur and closes both the proofs and sub-steps dialogs before the action is
     * opened at the chosen step. The result comes back in onActivityResult under PROOF_REQUEST.
     */
    private fun stepperProofListener(action: Action, step: Int, color: Int): View.OnClickListener {
        return View.OnClickListener {
            unblurred()
            proofsDialog!!.dismiss()
            dismissInFocusDialogs()
            action.setCurrentStep(step)
            startActivityForResult(
                TakeActionActivity.getIntent(requireActivity(), action, color),
                PROOF_REQUEST
            )
        }
    }

    /**
     * Closes only the proofs dialog and leaves the blur on, because the sub-steps dialog now shows
     * in its place.
     */
    private fun subStepsListener(subStepsDialog: AlertDialog): View.OnClickListener {
        return View.OnClickListener {
            proofsDialog!!.dismiss()
            subStepsDialog.show()
        }
    }

    /**
     * From API 23 on, camera permission is checked first. Without it, permission is requested and
     * no activity starts in this tap, so the proof opens on a later tap once the permission is
     * granted. The dialogs are closed only after this branch.
     */
    private fun qrCodeListener(action: Action, step: Int, color: Int): View.OnClickListener {
        return View.OnClickListener(fun(_: View?) {
            unblurred()
            proofsDialog!!.dismiss()
            action.setCurrentStep(step)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST)
                } else {
                    startActivityForResult(
                        TakeActionActivity.getIntent(requireActivity(), action, color),
                        PROOF_REQUEST
                    )
                }
            } else {
                startActivityForResult(
                    TakeActionActivity.getIntent(requireActivity(), action, color),
                    PROOF_REQUEST
                )
            }
            dismissInFocusDialogs()
        })
    }

    /**
     * Follows the same camera-permission path as the QR listener: a missing permission is
     * requested and no activity starts in that tap.
     */
    private fun scanCodeListener(action: Action, step: Int, color: Int): View.OnClickListener {
        return View.OnClickListener {
            unblurred()
            proofsDialog!!.dismiss()
            action.setCurrentStep(step)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST)
                } else {
                    startActivityForResult(
                        TakeActionActivity.getIntent(requireActivity(), action, color),
                        PROOF_REQUEST
                    )
                }
            } else {
                startActivityForResult(
                    TakeActionActivity.getIntent(requireActivity(), action, color),
                    PROOF_REQUEST
                )
            }
            dismissInFocusDialogs()
        }
    }

    /**
     * Same sequence as the stepper listener: unblur, close all dialogs, set the step, start
     * TakeActionActivity.
     */
    private fun photoTextListener(action: Action, step: Int, color: Int): View.OnClickListener {
        return View.OnClickListener {
            unblurred()
            proofsDialog!!.dismiss()
            dismissInFocusDialogs()
            action.setCurrentStep(step)
            startActivityForResult(
                TakeActionActivity.getIntent(requireActivity(), action, color),
                PROOF_REQUEST
            )
        }
    }

    /**
     * Same sequence as the stepper listener, started for PROOF_REQUEST.
     */
    private fun questionnaireListener(action: Action, step: Int, color: Int): View.OnClickListener {
        return View.OnClickListener {
            unblurred()
            proofsDialog!!.dismiss()
            dismissInFocusDialogs()
            action.setCurrentStep(step)
            startActivityForResult(
                TakeActionActivity.getIntent(requireActivity(), action, color),
                PROOF_REQUEST
            )
        }
    }

    /**
     * The position indexes the reordered participant list, so position 0 is the current user when
     * one was found. A null or empty list opens nothing.
     */
    override fun showUserDetails(position: Int) {
        if (participantsWithWeeklyProgress.isNullOrEmpty()) return
        val participant = participantsWithWeeklyProgress!![position]
        val weeklyProgressFragment = WeeklyProgressFragment.createInstance(participant)
        fragmentTransactionListener.addGivenAndHideCurrentFragment(
            R.id.action_fragment,
            weeklyProgressFragment,
            WeeklyProgressFragment.TAG
        )
    }

    /**
     * Opens the post details on top and hides this fragment through the host's transaction
     * listener.
     */
    override fun showPostDetails(postId: String, recyclerViewPosition: Int) {
        val fragment = TeamPostDetailsFragment.createInstance(postId)
        fragmentTransactionListener.addGivenAndHideCurrentFragment(
            R.id.action_fragment,
            fragment,
            TeamPostDetailsFragment.TAG
        )

    }

    override fun editPost(
        teamFeedId: String,
        postText: String,
        pictureUrl: String?
    ) {
        // Passes the existing feed id with the text and picture; createPost passes null here to
        // start a new post instead.
        val fragment = PhotoTextPostFragment.newInstance(teamFeedId, postText, pictureUrl)
        fragmentTransactionListener.addGivenAndHideCurrentFragment(
            R.id.action_fragment,
            fragment,
            PhotoTextPostFragment.TAG
        )
    }

    override fun bumpPost(feedItemId: String) {
        viewModel.bumpFeedItem(feedItemId)
    }

    override fun unbumpPost(feedItemId: String) {
        viewModel.unbumpFeedItem(feedItemId)
    }

    /**
     * With a picture, the composing fragment is opened through FragmentUtil. Without one, the text
     * is submitted at once, and the finished post comes back through postDoneEvent to onPostDone.
     */
    override fun createPost(postText: String, addPicture: Boolean) {
        Log.e(TAG, "Creating post...")
        if (addPicture) {
            val fragment = PhotoTextPostFragment.newInstance(null, postText)
            FragmentUtil.addGivenAndHideCurrentFragment(
                requireActivity(),
                R.id.action_fragment,
                fragment,
                PhotoTextPostFragment.TAG
            )
        } else postViewModel.submitPost(postText, null, null)

    }

    /**
     * Toggles the overlay view; its visibility is also what hideDialog checks to tell whether a
     * proof dialog is open.
     */
    override fun blurred() {
        requireView().findViewById<View?>(R.id.bluredView).visibility = View.VISIBLE
    }

    override fun unblurred() {
        requireView().findViewById<View?>(R.id.bluredView).visibility = View.GONE
    }

    /**
     * Does nothing unless the overlay is visible; otherwise closes the proofs dialog, the overlay
     * and any sub-steps dialog.
     */
    fun hideDialog() {
        if (requireView().findViewById<View?>(R.id.bluredView).visibility != View.VISIBLE) {
            Log.e(TAG, "View invisible!")
            return
        }
        proofsDialog!!.dismiss()
        unblurred()
        dismissInFocusDialogs()
    }

    private fun requestTeamForumData() {
        viewModel.loadCurrentTeam()
    }

    /**
     * Reloads the current team through requestTeamForumData.
     */
    override fun refreshTeamForumData(userSubmittedProof: Boolean) {
        requestTeamForumData()
    }

    /**
     * Does nothing when no sub-steps dialogs were built or the list is empty.
     */
    private fun dismissInFocusDialogs() {
        if (subStepsDialogs != null) {
            if (!subStepsDialogs!!.isEmpty()) {
                subStepsDialogs!!.forEach {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Runs for every error event other than "UnauthorizedException".
     */
    private fun teamDataNotLoaded() {
        /*Disable adding proofs button*/
        requireView().findViewById<ImageView?>(R.id.addProofsButton).visibility =
            View.GONE

        /*Show either a disconnected or a server error dialog*/
        if (!InternetConnectionReceiver.isConnected(context)) {
            ViewsUtils.getInternetDisconnectedDialog(context).show()
        } else {
            ViewsUtils.getServerErrorDialog(context).show()
        }
    }

    /**
     * Reconnecting reloads the current team, so a feed that failed while offline is fetched again.
     */
    override fun onConnected() {
        requestTeamForumData()
    }


    /**
     * Only a successful PROOF_REQUEST reloads the team; cancelled or other results leave the feed
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == PROOF_REQUEST -> {
                viewModel.loadCurrentTeam()
            }
        }
    }

    /**
     * While the user drags the list, the add-proofs button drops to 35% opacity; on idle or
     * settling it goes back to full opacity.
     */
    private val onScrollChangeListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        requireView().findViewById<ImageView?>(R.id.addProofsButton)
                            .alpha = 0.35f

                    }
                    RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> {
                        requireView().findViewById<ImageView?>(R.id.addProofsButton)
                            .alpha = 1f
                    }
                }
            }
        }

    /**
     * Handles PERMISSIONS_REQUEST by checking the camera permission again rather than reading
     * grantResults.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.e(TAG, "On request permissions...")
        when (requestCode) {
            PERMISSIONS_REQUEST -> {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                }
            }
        }
    }

}
