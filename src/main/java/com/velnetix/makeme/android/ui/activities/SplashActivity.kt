/*
 * Picks the first screen at launch without showing a layout. Missing credentials lead to
 * SignInUpActivity, credentials without a current team to WelcomeActivity, and anything else to
 * MainActivity. The splash then finishes.
 */
package com.velnetix.makeme.android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velnetix.makeme.android.services.PreferencesService

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkUserStatus()
    }

    /**
     * Credentials are checked first, so a stored team without credentials still goes to sign-in.
     */
    private fun checkUserStatus() {
        if (!PreferencesService.getInstance().haveCredentials()) {
            startActivity(Intent(this, SignInUpActivity::class.java))
        } else if (!PreferencesService.getInstance().hasCurrentTeam()) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
