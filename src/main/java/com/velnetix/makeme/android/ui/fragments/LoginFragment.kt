/*
 * Collects email and password and checks them locally before passing them to the activity-scoped
 * SignInViewModel, which performs the sign-in. Once the view exists, the fragment wires the
 * forgot-password, login and Facebook buttons. If PreferencesService reports stored credentials,
 * it offers a dialog whose action calls autoLogin. Each network action first checks
 * InternetConnectionReceiver and shows a disconnected dialog instead when there is no connection.
 * The forgot-password path replaces this fragment inside the signInUpFragment container.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel
import com.velnetix.makeme.android.utils.Constants
import com.velnetix.makeme.android.utils.ViewsUtils

class LoginFragment : BaseFragment() {

    companion object {
        val TAG = LoginFragment::class.java.simpleName
    }

    /**
     * Shared with the host activity, so login results are observed outside this fragment.
     */
    private val viewModel: SignInViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.forgotButton).setOnClickListener { forgotPasswordAction() }
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener { loginAction() }
        // The Facebook image and button are hidden here, but the button still gets a click
        // listener on the next line.
        requireView().findViewById<ImageView>(R.id.facebookLoginImage).visibility = View.GONE
        requireView().findViewById<Button>(R.id.facebookLoginButton).visibility = View.GONE
        requireView().findViewById<Button>(R.id.facebookLoginButton).setOnClickListener { facebookLoginAction() }

        // if we have previous stored credentials, prompt user dialog to login with them
        if (PreferencesService.getInstance().haveCredentials()) {
            // The stored credentials are not read here; the dialog's click only calls autoLogin on
            // the view model.
            ViewsUtils.getPreviousCredentialsDialog(activity, View.OnClickListener {
                viewModel.autoLogin()
            }).show()
        }
    }

    private fun forgotPasswordAction() {
        if (InternetConnectionReceiver.isConnected(activity)) {
            val currentEmail = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
            // The current email text, even if empty, is passed on so the forgot screen can start
            // with it.
            val forgotFragment = ForgotFragment.createInstance(currentEmail)
            ViewsUtils.replaceFragment(requireActivity(), R.id.signInUpFragment,
                    forgotFragment, ForgotFragment.TAG, true)
        } else {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        }
    }

    private fun loginAction() {
        val email = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
        val password = requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()

        // Checks run in order, and only the first failure is reported: a long address without "@"
        // shows email_lack even when the password is also too short. The connectivity check runs
        // only after both local checks pass.
        if (email.length < Constants.MINIMAL_EMAIL_LENGTH || !email.contains("@")) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.email_lack), null, null, true).show()
        } else if (password.length < Constants.MINIMAL_PASSWORD_LENGTH) {
            ViewsUtils.getMessageDialog(activity, getString(R.string.password_lack), null, null, true).show()
        } else {
            if (InternetConnectionReceiver.isConnected(context)) {
                viewModel.doLogin(email, password)
            } else {
                ViewsUtils.getInternetDisconnectedDialog(activity).show()
            }
        }
    }

    private fun facebookLoginAction() {
        if (InternetConnectionReceiver.isConnected(context)) {
            viewModel.doFacebookLoginSignUp(requireActivity())
        } else {
            ViewsUtils.getInternetDisconnectedDialog(activity).show()
        }
    }
}
