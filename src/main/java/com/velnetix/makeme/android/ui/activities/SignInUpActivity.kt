/*
 * Drives the sign-in and sign-up screen. It hosts SignInUpFragment, turns SignInViewModel events
 * into waiting, failure and password-reset dialogs, and watches connectivity through a broadcast
 * receiver that may trigger auto-login. A login success or user sync leads to a camera permission
 * check. Only once that check resolves does it open MainActivity or WelcomeActivity and finish.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.velnetix.makeme.android.ui.activities

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.listeners.InternetConnectionListener
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.fragments.SignInUpFragment
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel
import com.velnetix.makeme.android.utils.ViewsUtils
import com.velnetix.makeme.android.utils.ViewsUtils.getLoginFailureDialog
import com.velnetix.makeme.android.utils.ViewsUtils.getMessageDialog
import com.velnetix.makeme.android.utils.ViewsUtils.getResetPasswordDialog
import com.velnetix.makeme.android.utils.ViewsUtils.getSignUpFailureDialog
import com.velnetix.makeme.android.utils.ViewsUtils.getWaitingDialog
import com.velnetix.makeme.android.utils.ViewsUtils.replaceFragment

class SignInUpActivity : AppCompatActivity() {

    /**
     * Holds the most recent waiting dialog. Each new process tag replaces it, and processEnd and
     * onResume dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Created on the first disconnection and reused afterwards, so repeated disconnect broadcasts
     * show one dialog rather than stacking new ones.
     */
    private var disconnectedDialog: AlertDialog? = null
    private var receiver: InternetConnectionReceiver? = null

    val viewModel: SignInViewModel by viewModels()

    companion object {
        private val TAG = SignInUpActivity::class.java.simpleName
        private const val CAMERA_PERMISSION_REQUEST = 11

        // Intent extra key. When the extra is absent, auto-login is allowed, because the lookup
        // below defaults to true.
        val AUTO_LOG_KEY = "shouldAutoLog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_up)
        viewModel.onSignUpErrorEvent.observe(this, Observer { message -> onSignUpFailure(message) })
        viewModel.onLoginErrorEvent.observe(this, Observer { message -> onLoginFailure(message) })
        viewModel.onPasswordResetSuccessEvent.observe(this, Observer { onPasswordReset() })
        viewModel.onPasswordResetErrorEvent.observe(this, Observer { message -> onPasswordNotReset(message) })
        viewModel.onProcessEvent.observe(this, Observer { processTag -> onProcessChanged(processTag) })
        viewModel.onLoginSuccessEvent.observe(this, Observer { checkPermissionsIfNeeded() })
        viewModel.onUserSyncEvent.observe(this, Observer { checkPermissionsIfNeeded() })
        // Runs on every creation, including recreation, and is paired with unregisterReceiver in
        // onDestroy.
        registerReceiver()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()
        // Only the first creation adds the fragment. After recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            signInUpSetup()
        }
    }

    private fun registerReceiver() {
        receiver = InternetConnectionReceiver(object : InternetConnectionListener {
            override fun connected() {
                if (disconnectedDialog != null && disconnectedDialog!!.isShowing) {
                    disconnectedDialog!!.dismiss()
                }
                // Both this extra and the stored preference must allow it. Because this runs on
                // every connected callback, each reconnection can call autoLogin again.
                val autoLogFromIntent = intent.getBooleanExtra(AUTO_LOG_KEY, true)
                Log.e(TAG, "Should autoLogFromIntent?$autoLogFromIntent")
                if (autoLogFromIntent && PreferencesService.getInstance().shouldAutoLog()) {
                    viewModel.autoLogin()
                }
            }

            override fun disconnected() {
                if (disconnectedDialog == null) {
                    disconnectedDialog = ViewsUtils.getInternetDisconnectedDialog(this@SignInUpActivity)
                }
                if (!disconnectedDialog!!.isShowing) {
                    disconnectedDialog!!.show()
                }
            }
        })
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiver, filter)
    }

    private fun signInUpSetup() {
        val fragment = SignInUpFragment()
        replaceFragment(this, R.id.signInUpFragment, fragment, SignInUpFragment.TAG, false)
    }

    /**
     * A null or unrecognised tag both mean the process is over. For example, "login" shows a
     * dialog with the login_waiting text, and a later null dismisses it.
     */
    fun onProcessChanged(processTag: String?) {
        if (processTag == null) {
            processEnd()
            return
        }
        when (processTag) {
            "signup" -> dialog = getWaitingDialog(this, getString(R.string.sign_up_waiting))
            "login" -> dialog = getWaitingDialog(this, getString(R.string.login_waiting))
            "facebook" -> dialog = getWaitingDialog(this, getString(R.string.facebook_waiting))
            else -> {
                processEnd()
                return
            }
        }
        dialog?.show()
    }

    /**
     * Returning to the foreground closes any showing waiting dialog, whatever state the process is
     * in.
     */
    override fun onResume() {
        super.onResume()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun processEnd() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun onLoginFailure(message: String?) {
        getLoginFailureDialog(this, message).show()
    }

    fun onSignUpFailure(message: String?) {
        getSignUpFailureDialog(this, message).show()
    }

    fun onPasswordReset() {
        getResetPasswordDialog(this).show()
    }

    fun onPasswordNotReset(message: String?) {
        getMessageDialog(this, getString(R.string.password_reset_title), message, null, true).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // receiver is always assigned in onCreate through registerReceiver, so it is set by the
        // time this runs.
        unregisterReceiver(receiver)
    }

    /**
     * Runtime permission requests exist only from API 23 (M). On older versions the camera
     * permission is granted at install, so the next screen opens directly.
     */
    private fun checkPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val needsCameraPermission =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            // The answer arrives in onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST,
            // and navigation waits until then.
            if (needsCameraPermission) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST
                )
            } else {
                Log.e(TAG, "Have permissions!")
                startMainActivity()
            }
        } else {
            startMainActivity()
        }
    }

    /**
     * Goes to MainActivity when a current team is stored, and otherwise to WelcomeActivity.
     * team_id and feed_item_id are forwarded only when both are non-empty. For example, a team_id
     * with an empty feed_item_id forwards neither. finish() removes this screen from the back
     * stack.
     */
    private fun startMainActivity() {
        val intent =
            Intent(this, if (PreferencesService.getInstance().hasCurrentTeam()) MainActivity::class.java else WelcomeActivity::class.java)

        val teamId = getIntent().getStringExtra("team_id")
        val itemId = getIntent().getStringExtra("feed_item_id")
        if (teamId != null && teamId.isNotEmpty() && itemId != null && itemId.isNotEmpty()) {
            intent.putExtra("team_id", teamId)
            intent.putExtra("feed_item_id", itemId)
        }
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // grantResults can be empty when the request is interrupted. A denial the system will
            // ask about again shows the rationale, whose listener re-runs the check; a denial for
            // good ("don't ask again") would be refused again at once, so it goes on without the
            // camera.
            CAMERA_PERMISSION_REQUEST -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Permissions granted!!")
                startMainActivity()
            } else if (grantResults.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                startMainActivity()
            } else {
                // Reached when the results are empty or the denial can still be asked about again,
                // so an interrupted request also shows the rationale.
                getMessageDialog(
                    this,
                    getString(R.string.permission_rationale),
                    null,
                    View.OnClickListener { checkPermissionsIfNeeded() },
                    true
                ).show()
            }
        }
    }
}
