/*
 * Runs a two-step challenge flow inside one fragment container. It opens on JoinChallengeFragment.
 * When the activity-scoped NewChallengeViewModel emits a team through joinTeamEvent, it swaps in
 * AddNewChallengeFragment for that team. When finishEvent fires, it returns RESULT_OK to the
 * caller and closes.
 */
package com.velnetix.makeme.android.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.ui.fragments.AddNewChallengeFragment
import com.velnetix.makeme.android.ui.fragments.JoinChallengeFragment
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel

class AddNewChallengeActivity : AppCompatActivity() {
    /**
     * viewModels scopes the view model to this activity, so both observers below keep the same
     * instance across configuration changes.
     */
    private val viewModel by viewModels<NewChallengeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // A recreated activity gets back the step it was on from the fragment manager.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fragment_holder,
                JoinChallengeFragment()
            )
            transaction.commit()
        }

        viewModel.joinTeamEvent.observe(this, Observer {
            onNewChallengeAdded(it)
        })

        viewModel.finishEvent.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    /**
     * A null team leaves the current fragment in place, so the flow stays on the join step.
     */
    private fun onNewChallengeAdded(team: Team?) {
        if (team != null) {
            val fragment = AddNewChallengeFragment.newInstance(team)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fragment_holder,
                fragment
            )
            transaction.commit()
        }
    }
}
