/*
 * Shows the welcome screen and opens AddNewChallengeActivity when its button is tapped.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.ui.activities.AddNewChallengeActivity

class WelcomeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The container is passed so the root gets its layout parameters, and false keeps it
        // detached, because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.welcome_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.welcomeLetsDoThis)
            .setOnClickListener{ onLetDoThisClick() }

    }

    fun onLetDoThisClick(){
        // Starts the activity from this fragment's context without finishing or replacing the
        // fragment.
        startActivity(Intent(context , AddNewChallengeActivity::class.java))
    }

    companion object {
        val TAG = WelcomeFragment::class.java.simpleName
    }

}
