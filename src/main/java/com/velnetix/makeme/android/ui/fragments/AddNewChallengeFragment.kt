/*
 * Shows one team's challenge: its logo, name, start description and up to three of its program's
 * actions, taken from a Team stored in the fragment arguments. The button tap is handed to a view
 * model shared with the host activity. newInstance puts the Team into the arguments. onViewCreated
 * reads it back and calls fillFieldsInLayout, which sets the text fields and calls addLogo and
 * fillActions. When the arguments, the team or its challenge is null, the views keep their layout
 * defaults.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.model.Logo
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

class AddNewChallengeFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so goToChallenge reaches the same instance that other fragments
     * of that activity get.
     */
    private val viewModel: NewChallengeViewModel by activityViewModels()

    companion object {

        val TAG: String = AddNewChallengeFragment::class.java.simpleName

        private const val EXTRA_TEAM = "extra_team"

        // Team is stored with putParcelable, so the same EXTRA_TEAM key must be used to read it
        // back in onViewCreated.
        fun newInstance(team: Team): AddNewChallengeFragment {
            val frag =
                AddNewChallengeFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_TEAM, team)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_new_challenge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // Returns null when the key is absent, and fillFieldsInLayout treats a null team as
            // nothing to show.
            val team: Team? = args.getParcelable<Team>(EXTRA_TEAM)
            fillFieldsInLayout(team)
        }

        requireView().findViewById<Button>(R.id.welcome_challenge_button).setOnClickListener { onGoToChallengeClick() }
    }

    private fun addLogo(logo: Logo?) {
        // The image is shown only when the small URL has at least two characters, so a null or
        // one-character URL leaves it as the layout sets it. The picture itself is loaded from the
        // medium URL.
        if (logo != null && logo.small.url != null && logo.small.url!!.length > 1) {
            requireView().findViewById<ImageView>(R.id.logo_image_view)
                .visibility = View.VISIBLE

            ViewsUtils.loadPicture(
                context,
                logo.medium.url,
                requireView().findViewById<ImageView>(R.id.logo_image_view)
            )
        }
    }

    fun onGoToChallengeClick() {
        viewModel.goToChallenge()
    }

    private fun fillFieldsInLayout(team: Team?) {
        // The safe call covers both a null team and a null challenge, and either one skips every
        // field below.
        if (team?.challenge != null) {
            addLogo(team.challenge.logo)
            requireView().findViewById<TextView>(R.id.challengeName).text = team.challenge.name
            val actionList = team.challenge.program.actions
            fillActions(actionList)
            requireView().findViewById<TextView>(R.id.challengeStarted).text =
                "Challenge ${team.challenge.friendlyStartDescription}"
        }
    }

    /**
     * Fills three fixed slots from the front of the list, and each slot is made visible only when
     * it is filled. For example, five actions fill slots 1 to 3, and two actions fill slots 1 and
     * 2 while slot 3 keeps its layout visibility.
     */
    private fun fillActions(actionList: List<Action>?) {
        if (actionList != null) {
            if (!actionList.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.welcome_challenge_linear_layout1)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.welcome_challenge_title1).text =
                    actionList[0].name
                requireView().findViewById<TextView>(R.id.welcome_challenge_description1).text =
                    actionList[0].description
            }

            // Each size check guards its own index, so the list can never be read past its end.
            if (actionList.size > 1) {
                requireView().findViewById<LinearLayout>(R.id.welcome_challenge_linear_layout2)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.welcome_challenge_title2).text =
                    actionList[1].name
                requireView().findViewById<TextView>(R.id.welcome_challenge_description2).text =
                    actionList[1].description
            }

            if (actionList.size > 2) {
                requireView().findViewById<LinearLayout>(R.id.welcome_challenge_linear_layout3)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.welcome_challenge_title3).text =
                    actionList[2].name
                requireView().findViewById<TextView>(R.id.welcome_challenge_description3).text =
                    actionList[2].description
            }
        }
    }
}
