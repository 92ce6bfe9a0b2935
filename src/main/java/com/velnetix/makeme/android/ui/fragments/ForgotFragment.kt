/*
 * Password-reset screen. createInstance stores an email in the arguments, and onViewCreated uses
 * it to prefill the field. Each tap on the reset button copies the field text into email, then
 * calls resetPassword. That method checks the connection first, then the email's form, and only
 * then asks the activity-shared SignInViewModel to reset the password.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel
import com.velnetix.makeme.android.utils.Constants
import com.velnetix.makeme.android.utils.ViewsUtils

class ForgotFragment : BaseFragment() {

    companion object {
        val TAG: String = ForgotFragment::class.java.simpleName

        const val EMAIL = "bundle_email"

        fun createInstance(email: String): ForgotFragment {
            val bundle = Bundle()
            bundle.putString(EMAIL, email)
            val fragment = ForgotFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private val viewModel: SignInViewModel by activityViewModels()

    /**
     * Set from the arguments and then overwritten on every tap before resetPassword runs, so the
     * non-null assertions there hold.
     */
    private var email: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            email = arguments?.getString(EMAIL)

            // Only a non-empty email is written into the field; otherwise the field keeps what the
            // layout gives it.
            if (email != null && email!!.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.emailEditText).setText(email)
            }
        }

        requireView().findViewById<Button>(R.id.resetPasswordButton).setOnClickListener {
            email = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
            resetPassword()
        }
    }

    private fun resetPassword() {
        // When offline, a dialog is shown and the email is neither checked nor sent.
        if (!InternetConnectionReceiver.isConnected(activity)) {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
            return
        }

        // Rejected when shorter than the minimum length or missing "@"; for example, "abc" fails
        // the "@" test whatever the minimum is.
        if (email!!.length < Constants.MINIMAL_EMAIL_LENGTH || !email!!.contains("@")) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.email_lack), null, null, true).show()
        } else {
            viewModel.resetPassword(email)
        }
    }
}
