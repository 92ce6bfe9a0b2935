/*
 * Walks SignInUpActivity's intro, which starts on SignInUpFragment with a three-page ViewPager.
 * The Login and Sign up buttons each put their form in the intro's place, and back returns to the
 * intro.
 */
package com.velnetix.makeme.android

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.fragments.LoginFragment
import com.velnetix.makeme.android.ui.fragments.SignInUpFragment
import com.velnetix.makeme.android.ui.fragments.SignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The three-page intro, its Login and Sign up buttons, and back. */
@RunWith(RobolectricTestRunner::class)
class SignInIntroTest {

    @Test
    fun pagerOpensLoginAndSignUpAndBackReturns() {
        val activity = Robolectric.buildActivity(SignInUpActivity::class.java).setup().get()
        // A lambda, so each check reads the container's current fragment rather than the one found
        // first.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.signInUpFragment) }
        assertTrue(shown() is SignInUpFragment)
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)

        activity.findViewById<Button>(R.id.loginButton).performClick()
        // Fragment transactions run on the main looper, so the looper is idled before each check.
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is LoginFragment)
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is SignInUpFragment)

        activity.findViewById<Button>(R.id.signUpButton).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is SignUpFragment)
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is SignInUpFragment)
    }
}
