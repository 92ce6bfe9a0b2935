/*
 * Displays an action's questionnaire as a set of pages with a tab indicator and hands the
 * collected answers to the view model. The questions come from the action supplied by the base
 * class, once the view exists. The adapter receives this fragment as its submit listener, so the
 * answers it gathers return through submitAnswers.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.listeners.SubmitQuestionnaireListener
import com.velnetix.makeme.android.ui.adapters.QuestionnaireAdapter

class QuestionnaireFragment : ActionBaseFragment(), SubmitQuestionnaireListener {

    private var questions: List<String> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questionnaire, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.questions = getAction().proofOptionData.questions

        Log.e("QuestionnaireFragment", " = ${questions.size}")

        val questionnaireAdapter = QuestionnaireAdapter(
            context,
            questions,
            requireView().findViewById(R.id.viewPagerText),
            this
        )

        requireView().findViewById<ViewPager>(R.id.viewPagerText).adapter = questionnaireAdapter
        // Passing true keeps the tabs in step when the adapter's data changes.
        requireView().findViewById<TabLayout>(R.id.questionsTabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPagerText), true)
    }

    companion object {
        val TAG: String = QuestionnaireFragment::class.java.simpleName
    }

    override fun submitAnswers(answers: Array<String>) {
        // Forwards the answers unchanged to the inherited view model.
        viewModel.submitAnswers(answers)
    }
}
