/*
 * Runs a counter for one action. The action arrives in the fragment's arguments, the label comes
 * from its proof data, and the count lives only in the EditText, which getValue reads and setValue
 * writes. Submitting builds a PostStepperProofData holding the count and passes it, with the
 * action, on to TakeActionActivity.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.api.model.PostStepperProofData
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.ui.activities.TakeActionActivity

/**
 * The number_stepper proof: the user picks a number, then goes on to the photo/text step with it.
 */
class StepperFragment : BaseFragment() {

    /**
     * Must be set before onViewCreated reads it, either from the "extra_action" argument or by the
     * creator; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var action: Action

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.proof_stepper, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is assigned only when the argument exists, so a value set earlier is kept when
        // the argument is missing.
        arguments?.getParcelable<Action>("extra_action")?.let {
            action = it
        }
        val proofOptionData = action.proofOptionData
        // Shows the label if there is one, else the title; with neither, the view shows empty
        // text.
        requireView().findViewById<TextView>(R.id.stepperTextView).text = proofOptionData?.label ?: proofOptionData?.title
        // The counter starts at 0 each time the view is made.
        setValue(0)
        requireView().findViewById<Button>(R.id.decrementButton).setOnClickListener { setValue(getValue() - 1) }
        requireView().findViewById<Button>(R.id.incrementButton).setOnClickListener { setValue(getValue() + 1) }
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener { submit() }
    }

    /**
     * Text that is not an integer, such as an empty field or "-", reads as 0.
     */
    private fun getValue(): Int =
            requireView().findViewById<EditText>(R.id.stepperValue).text.toString().toIntOrNull() ?: 0

    /** The number never goes below zero. */
    private fun setValue(value: Int) {
        // Clamps at zero; for example, decrement at 0 calls setValue(-1), which writes "0".
        requireView().findViewById<EditText>(R.id.stepperValue).setText(maxOf(0, value).toString())
    }

    private fun submit() {
        val postStepperProofData = PostStepperProofData()
        // The count is read from the field at submit time, so a number typed by hand is sent as
        // well.
        postStepperProofData.value = getValue()
        (activity as TakeActionActivity).addPhotoTextToProof(action, postStepperProofData)
    }
}
