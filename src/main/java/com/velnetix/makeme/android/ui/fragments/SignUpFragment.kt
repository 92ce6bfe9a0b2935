/*
 * Shows the sign-up form and passes the user's input to the activity-scoped SignInViewModel. Email
 * sign-up checks its fields in a fixed order (email, then username, then password, then
 * connectivity) and shows a dialog only for the first check that fails. Facebook sign-up, reached
 * from either of two views, checks only connectivity. The terms link opens outside the app through
 * an ACTION_VIEW intent.
 */
package com.velnetix.makeme.android.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel
import com.velnetix.makeme.android.utils.Constants
import com.velnetix.makeme.android.utils.ViewsUtils

class SignUpFragment : BaseFragment() {

    companion object {
        /**
         * Evaluates to "SignUpFragment".
         */
        val TAG = SignUpFragment::class.java.simpleName
    }

    /**
     * Scoped to the activity, which shows the results of the sign-up.
     */
    private val viewModel: SignInViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners look their views up through requireView, so they must be set here, once the
        // view exists.
        requireView().findViewById<Button>(R.id.signUpButton).setOnClickListener { signUpAction() }
        // The Facebook image and the Facebook button start the same flow.
        requireView().findViewById<ImageView>(R.id.facebookLoginImage).setOnClickListener { facebookSignUpAction() }
        requireView().findViewById<Button>(R.id.facebookSignUpButton).setOnClickListener { facebookSignUpAction() }
        requireView().findViewById<TextView>(R.id.termsConditions).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SettingsFragment.TERMS_OF_SERVICES_URL)))
        }
    }

    private fun signUpAction() {
        val email = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
        val username = requireView().findViewById<EditText>(R.id.usernameEditText).text.toString()
        val password = requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()

        // An address fails if it is too short or has no '@'; for example, a long address without
        // '@' is still rejected.
        if (email.length < Constants.MINIMAL_EMAIL_LENGTH || !email.contains("@")) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.email_lack), null, null, true).show()
        } else if (username.length < Constants.MINIMAL_USERNAME_LENGTH) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.username_lack), null, null, true).show()
        } else if (password.length < Constants.MINIMAL_PASSWORD_LENGTH) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.password_lack), null, null, true).show()
        } else if (InternetConnectionReceiver.isConnected(context)) {
            viewModel.doSignUp(email, username, password)
        } else {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        }
    }

    private fun facebookSignUpAction() {
        if (InternetConnectionReceiver.isConnected(context)) {
            // The Facebook flow is given the hosting Activity; requireActivity throws if the
            // fragment is detached.
            viewModel.doFacebookLoginSignUp(requireActivity())
        } else {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        }
    }
}
