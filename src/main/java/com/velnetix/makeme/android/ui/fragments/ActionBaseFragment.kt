/*
 * Base for fragments that submit a post, update or proof for an action through a PostViewModel
 * shared with the host activity. On view creation it subscribes to the view model's done, error
 * and loading events, then reads the action from the "extra_action" argument. Subclasses override
 * the open callbacks. Each done callback re-enables the drawer indicator, hides the keyboard,
 * clears loading and closes the screen, and an error shows a dialog whose callback also closes it.
 * Closing finishes a TakeActionActivity with RESULT_OK and goes back in any other host.
 */
package com.velnetix.makeme.android.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.ui.activities.TakeActionActivity
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

open class ActionBaseFragment: BaseFragment() {

    /**
     * Null when the host does not implement ActivityStateListener; every use goes through ?., so
     * the drawer step is then skipped.
     */
    var activityStateListener: ActivityStateListener? = null

    /**
     * Scoped to the host activity, so sibling fragments share this instance. The forum screen
     * observes the same events and adds a new post to its feed.
     */
    val viewModel: PostViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // as? yields null instead of throwing when the cast fails.
        activityStateListener = context as? ActivityStateListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so a recreated view adds no second set of observers.
        viewModel.postDoneEvent.observe(viewLifecycleOwner, {
            onPostFinished(it)
        })

        viewModel.updateDoneEvent.observe(viewLifecycleOwner, {
            onUpdateFinished()
        })

        viewModel.proofDoneEvent.observe(viewLifecycleOwner, {
            onProofFinished(it)
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, {
            onPostError(it)
        })

        viewModel.loadingEvent.observe(viewLifecycleOwner, {
            onLoadingEvent(it)
        })

        // With no arguments the shared view model keeps whatever action it already holds.
        arguments?.let {
            viewModel.action = it.getParcelable("extra_action")
        }
    }

    open fun onLoadingEvent(loading: Boolean?) {}

    open fun onPostError(message: String?) {
        // The message must be non-null here; the lambda handed to the dialog calls closeScreen.
        ViewsUtils.getMessageDialog(context, message!!.capitalize()) {
            closeScreen()
        }.show()
    }

    open fun onProofFinished(success: Boolean?) {
        activityStateListener?.enableDrawerIndicator()
        ViewsUtils.hideKeyboard(requireActivity())
        // Clears loading through the subclass hook directly, without waiting for a loadingEvent.
        onLoadingEvent(false)
        closeScreen()
    }

    open fun onPostFinished(feedItem: TeamFeedItem?) {
        activityStateListener?.enableDrawerIndicator()
        ViewsUtils.hideKeyboard(requireActivity())
        onLoadingEvent(false)
        closeScreen()
    }

    open fun onUpdateFinished() {
        activityStateListener?.enableDrawerIndicator()
        ViewsUtils.hideKeyboard(requireActivity())
        onLoadingEvent(false)
        closeScreen()
    }

    open fun closeScreen() {
        activity?.let {
            // A TakeActionActivity host is finished with RESULT_OK so its caller gets a result;
            // any other host just goes back, which pops this fragment or closes the activity.
            if (it is TakeActionActivity) {
                it.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                it.onBackPressed()
            }
        }
    }

    /**
     * Throws IllegalStateException when no action has been set; checkNotNull also smart-casts
     * action to non-null for the return.
     */
    fun getAction(): Action {
        val action = viewModel.action
        checkNotNull(action)
        return action
    }
}
