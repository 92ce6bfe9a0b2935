package com.velnetix.makeme.android.utils

import android.app.Activity
import android.content.Intent
import com.velnetix.makeme.android.services.UserService
import com.velnetix.makeme.android.ui.activities.SignInUpActivity

/**
 * Ends the session through UserService. If the receiver isn't null, it then opens SignInUpActivity
 * and finishes the current activity.
 */
fun Activity?.logout() {
    UserService.logout()
    this?.startActivity(
        Intent(this, SignInUpActivity::class.java)
    )
    this?.finish()
}
