/*
 * Shows one team forum post with its comments and a reply box that either posts a new comment or
 * edits an existing one. The post id travels in the fragment arguments, and onViewCreated observes
 * the activity-scoped view model, builds the list and reply controls, then asks for the post to be
 * fetched. Each loaded item fills the adapter and the title. Adapter callbacks can switch the
 * reply box into update mode through editState and currentFeedItemId, and the reply button then
 * sends or updates before resetting the box. The host activity is expected to implement
 * ActivityStateListener and FragmentTransactionListener.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.model.listeners.ConnectionListener
import com.velnetix.makeme.android.model.listeners.FragmentTransactionListener
import com.velnetix.makeme.android.ui.adapters.TeamPostAdapter
import com.velnetix.makeme.android.ui.adapters.TeamPostCallback
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamPostDetailViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

class TeamPostDetailsFragment: BaseFragment(), ConnectionListener, TeamPostCallback {

    /**
     * Set in onAttach and dereferenced with !! in onViewCreated and onDestroy, so a host without
     * ActivityStateListener makes those calls throw.
     */
    private var listener: ActivityStateListener? = null
    /**
     * Assigned in onAttach, but only if the ActivityStateListener cast before it succeeds; it is
     * read only after an update made while editCurrent is true.
     */
    lateinit var fragmentTransactionListener: FragmentTransactionListener

    lateinit var teamPostAdapter: TeamPostAdapter
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * these same instances.
     */
    private val viewModel: TeamPostDetailViewModel by activityViewModels()
    private val teamForumViewModel: TeamForumViewModel by activityViewModels()

    /**
     * Holds only non-empty text, so once the box is cleared it keeps the previous value; the reply
     * button is disabled then.
     */
    private var comment: String? = null
    /**
     * REPLY makes the reply button send a new comment and UPDATE makes it edit currentFeedItemId;
     * clearReply resets this to REPLY.
     */
    private var editState = COMMENT_EDIT_STATE.REPLY

    private var currentFeedItemId: String? = null

    private var editCurrent = false

    companion object {
        private const val POST_ID = "post_id"
        val TAG: String = TeamPostDetailsFragment::class.java.simpleName
        /**
         * The post id goes into arguments so it is still there when the system recreates the
         * fragment; onViewCreated reads it back.
         */
        fun createInstance(postId: String): TeamPostDetailsFragment {
            val bundle = Bundle()

            bundle.putString(POST_ID, postId)
            val postFragment = TeamPostDetailsFragment()
            postFragment.arguments = bundle
            return postFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A failed cast is only logged, leaving listener null and fragmentTransactionListener
        // unassigned.
        try {
            listener = context as ActivityStateListener
            fragmentTransactionListener = context as FragmentTransactionListener
        } catch (e: ClassCastException) {
            Log.i(TAG, "Context must implement ActivityStateListener interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_post_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observers use viewLifecycleOwner, so they stop delivering once the view is destroyed.
        viewModel.teamFeedItemLiveData.observe(viewLifecycleOwner, Observer {
            onTeamFeedItemLoaded(it)
        })

        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, Observer {
            onErrorMessage(it)
        })

        viewModel.postEvent.observe(viewLifecycleOwner, Observer {
            onPostDone()
        })

        // Creates teamPostAdapter, which onTeamFeedItemLoaded and onPostDone use.
        initFeedList()

        setReplyEditText()

        setReplyTextView()

        listener!!.enableHomeUp()

        arguments?.let { bundle ->
            viewModel.fetchFeedItem(bundle.getString(POST_ID))
        }
    }

    /**
     * A null item is ignored. When editCurrent is true, the loaded item is opened straight into
     * edit mode.
     */
    private fun onTeamFeedItemLoaded(teamFeedItem: TeamFeedItem?) {
        teamFeedItem?.let {
            teamPostAdapter.setTeamFeed(it)

            it.title?.let { title ->
                listener?.setTitle(title)
            }

            if (editCurrent) {
                onEditComment(it)
            }
        }
    }

    private fun onPostDone() {
        // Scrolls to the last row only when there are more than two rows, for example position 4
        // of 5. It then asks the forum view model to refresh so the forum list shows the change.
        if (teamPostAdapter.itemCount > 2) {
            requireView().findViewById<RecyclerView>(R.id.teamPostDetailsRecyclerView).smoothScrollToPosition(teamPostAdapter.itemCount - 1)
        }
        teamForumViewModel.updateFeed()
    }

    private fun onErrorMessage(errorMessage: String?) {
        // Nothing is shown when the message is null or the view is already gone.
        errorMessage?.let {
            view?.let { view ->
                Snackbar.make(view, it, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun initFeedList() {
        with(requireView().findViewById<RecyclerView>(R.id.teamPostDetailsRecyclerView)) {

            val llm = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false)
            layoutManager = llm
            teamPostAdapter = TeamPostAdapter(context)
            teamPostAdapter.setCallback(this@TeamPostDetailsFragment)

            adapter = teamPostAdapter
            setHasFixedSize(true)

            // The divider follows the layout manager's vertical orientation.
            requireView().findViewById<RecyclerView>(R.id.teamPostDetailsRecyclerView).addItemDecoration(DividerItemDecoration(context, llm.orientation))
        }
    }

    private fun setReplyEditText() {
        requireView().findViewById<EditText>(R.id.replyEditText).addTextChangedListener(object : TextWatcher {
            // Non-empty text colours the reply button orange and enables it, and empty text greys
            // it out and disables it. Text made only of spaces, such as "  ", still counts as
            // non-empty.
            override fun afterTextChanged(s: Editable) {
                val t = s.toString()
                if (t.isNotEmpty()) {
                    comment = t
                    val color = ContextCompat.getColor(requireActivity(), R.color.orange)
                    requireView().findViewById<TextView>(R.id.replyTextView).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.replyTextView).isEnabled = true
                } else {
                    val color = ContextCompat.getColor(requireActivity(), R.color.grey)
                    requireView().findViewById<TextView>(R.id.replyTextView).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.replyTextView).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun setReplyTextView() {
        requireView().findViewById<TextView>(R.id.replyTextView).setOnClickListener {
            // In UPDATE mode with no currentFeedItemId nothing is sent, but clearReply still
            // resets the box.
            if (editState == COMMENT_EDIT_STATE.UPDATE) {
                currentFeedItemId?.let { feedItemId ->
                    viewModel.updateComment(feedItemId, comment, null)
                    // Opened directly for editing: go back to the forum once updated
                    if (editCurrent) {
                        fragmentTransactionListener.removeCurrentAndShowHiddenFragment(TeamForumFragment.TAG)
                    }
                }
            } else {
                viewModel.sendComment(comment)
            }

            clearReply()
        }
    }

    /**
     * Clearing the text fires the watcher, which disables the reply button. This resets the box to
     * REPLY mode with its label.
     */
    private fun clearReply() {
        requireView().findViewById<EditText>(R.id.replyEditText).text.clear()
        editState = COMMENT_EDIT_STATE.REPLY
        requireView().findViewById<TextView>(R.id.replyTextView).text = getString(R.string.string_Reply)
        ViewsUtils.hideKeyboard(activity)
    }

    /**
     * Restores the drawer indicator and forum title on the host as this screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener!!.enableDrawerIndicator()
        listener!!.setTeamForumTitle()
    }

    /**
     * Reloads the current post when connectivity returns.
     */
    override fun onConnected() {
        viewModel.refreshTeamFeedItem()
    }

    /**
     * Tapping a comment drops any pending edit.
     */
    override fun onCommentClicked(reply: TeamFeedItem?) {
        clearReply()
    }

    /**
     * setText fires the watcher, so comment and the button state pick up the existing text. The
     * cursor goes to the end: "Nice" gives selection 4,4, and a null comment gives 0.
     */
    override fun onEditComment(feedItem: TeamFeedItem?) {
        feedItem?.let {
            currentFeedItemId = it.id
            editState = COMMENT_EDIT_STATE.UPDATE
            requireView().findViewById<EditText>(R.id.replyEditText).setText(it.comment)
            requireView().findViewById<TextView>(R.id.replyTextView).text = getString(R.string.update)
            ViewsUtils.showKeyboard(requireView().findViewById<EditText>(R.id.replyEditText).context, requireView().findViewById<EditText>(R.id.replyEditText))

            val size = it.comment?.length ?: 0
            requireView().findViewById<EditText>(R.id.replyEditText).setSelection(size, size)
        }
    }
}
