/*
 * Checks that the splash screen chooses its next screen from what PreferencesService holds. One
 * test adds a stored item at a time, so each route depends on the state the step before left
 * behind. Each check starts a fresh splash activity and reads which activity it launched.
 */
package com.velnetix.makeme.android

import com.auth0.android.result.Credentials
import com.google.gson.Gson
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.activities.SplashActivity
import com.velnetix.makeme.android.ui.activities.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash screen routes by what is stored. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    /**
     * Robolectric's setup() takes the activity through create, start and resume, so any routing
     * done at start-up has already happened when it returns. The splash must then be finishing,
     * and the !! fails the test if it started nothing.
     */
    private fun routedFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun routesToSignInThenWelcomeThenMain() {
        assertEquals(SignInUpActivity::class.java.name, routedFromSplash())

        PreferencesService.getInstance().saveCredentials(Credentials("id", "access", "Bearer", "refresh", 86400L))
        assertEquals(WelcomeActivity::class.java.name, routedFromSplash())

        PreferencesService.getInstance().saveCurrentTeam(Gson().fromJson(
                """{"id":"t1","name":"Early Birds","challenge":{"id":"c1","title":"Move"}}""", Team::class.java))
        assertEquals(MainActivity::class.java.name, routedFromSplash())
    }
}
