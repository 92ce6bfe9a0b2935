/*
 * Lets the user join a challenge by typing a code, and forwards the code to the activity-scoped
 * NewChallengeViewModel once it is long enough. After the view is created, the fragment sets up
 * the code field: it hides the cursor, sets a placeholder hint, attaches a text watcher and adds a
 * click handler. Each edit runs the watcher, which passes the full text to joinTeam. Failures come
 * back through the view model's joinError LiveData and are shown in a message dialog.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel
import com.velnetix.makeme.android.utils.ViewsUtils

class JoinChallengeFragment : BaseFragment() {

    companion object {

        val TAG = JoinChallengeFragment::class.java.simpleName

        const val CHALLENGE_CODE_HINT = "\u2022 \u2022 \u2022 \u2022 \u2022"
        /**
         * Minimum code length; joinTeam sends the code once the typed text reaches this many
         * characters.
         */
        const val JOIN_CHALLENGE_CODE_LENGTH = 5
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its joinError stream.
     */
    private val viewModel: NewChallengeViewModel by activityViewModels()

    private val codeChangeWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val code = editable.toString()
            // Runs after every edit, so typing "ABCDEF" one character at a time calls joinTeam at
            // five characters and again at six.
            joinTeam(code)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_join_challenge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed; each
        // error string opens a new dialog.
        viewModel.joinError.observe(viewLifecycleOwner, Observer(this::onError))

        requireView().findViewById<EditText>(R.id.challengeCodeEditText).apply {
            // The cursor stays hidden until the field is clicked, which sets it visible again in
            // onCodeTextClick.
            isCursorVisible = false
        }

        requireView().findViewById<EditText>(R.id.challengeCodeEditText).apply {
            hint = CHALLENGE_CODE_HINT
        }

        requireView().findViewById<EditText>(R.id.challengeCodeEditText).apply {
            addTextChangedListener(codeChangeWatcher)
        }

        requireView().findViewById<EditText>(R.id.challengeCodeEditText).apply {
            setOnClickListener { onCodeTextClick() }
        }
    }

    fun onCodeTextClick() {
        requireView().findViewById<EditText>(R.id.challengeCodeEditText).apply {
            isCursorVisible = true
        }
    }

    private fun joinTeam(challengeCode: String?) {
        // The elvis operator binds tighter than >=, so a null code becomes -1 and is never sent. A
        // four-character code is not sent; five or more characters are.
        if (challengeCode?.length ?: -1 >= JOIN_CHALLENGE_CODE_LENGTH) {
            viewModel.joinTeam(challengeCode!!)
        }
    }

    private fun onError(error: String?) {
        ViewsUtils.getMessageDialog(context, error, null, null, true).show()
    }
}
