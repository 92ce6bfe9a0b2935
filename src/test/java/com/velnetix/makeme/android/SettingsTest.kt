/*
 * Exercises the settings screen reached from MainActivity's drawer. startMain() opens the main
 * screen for team t1 and waits out its forum load. openSettings() picks the Settings drawer item
 * and returns the SettingsFragment once its view exists, and serverUser() reads back what the
 * backend holds for the user. The tests edit the name, change the avatar from the gallery and the
 * camera, and flip the push switch online and offline. They also open the terms, log out, and
 * check that an expired token is renewed while a revoked refresh token ends the session, which
 * assertLoggedOut() verifies.
 */
package com.velnetix.makeme.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.onesignal.PushService
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.adapters.DrawerListAdapter
import com.velnetix.makeme.android.ui.fragments.SettingsFragment
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import javax.imageio.ImageIO

/** The settings screen, logging out, and renewing the token on a 401. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val prefs get() = PreferencesService.getInstance()

    private fun startMain(): MainActivity {
        storeTeam("t1", "Early Birds", "c1")
        // The forum's load ends first: one still running at a logout would store its team again.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
            waitUntil("the forum loaded") { ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData.value != null }
        }
    }

    private fun openSettings(main: MainActivity): SettingsFragment {
        // A click at the Settings position with no row view runs the drawer's item listener the
        // way a tap would.
        main.findViewById<ListView>(R.id.drawer_list).performItemClick(null, DrawerListAdapter.MENU_SETTINGS, 0)
        // The fragment swap happens later, so the wait ends only when the container holds a
        // SettingsFragment whose view has been created.
        waitUntil("settings shown") { (main.supportFragmentManager.findFragmentById(R.id.action_fragment) as? SettingsFragment)?.view != null }
        return main.supportFragmentManager.findFragmentById(R.id.action_fragment) as SettingsFragment
    }

    private fun serverUser() = backendGet("user").getAsJsonObject("user")

    @Test
    fun editsTheNameOnServerLocallyAndInTheDrawer() {
        Servers.fresh()
        storeLogin("alice")
        // The local name Al differs from the server's, so the field showing alice proves the
        // screen fetched the profile rather than echoing the stored one.
        prefs.saveUserProfile(UserProfile("Al", stubs.StandIns.BACKEND_URL + "/pictures/alice.png"))
        val main = startMain()
        val name = openSettings(main).requireView().findViewById<EditText>(R.id.nameEditText)
        waitUntil("the profile fetched") { name.text.toString() == "alice" }

        name.setText("Alice Wonder")
        // Only a key-down of Enter is sent, and it is what commits the edit.
        name.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Checked in turn: the stored profile, then the backend user, then the drawer row, which
        // changes without reopening the drawer.
        waitUntil("the name saved") { prefs.userProfile?.name == "Alice Wonder" }
        assertEquals("Alice Wonder", serverUser()["name"].asString)
        waitUntil("the drawer shows it") { "Alice Wonder" in textsIn(main.findViewById(R.id.drawer_list)) }
    }

    @Test
    fun changesTheAvatarFromGalleryAndCamera() {
        Servers.fresh()
        storeLogin("alice")
        val main = startMain()
        val settings = openSettings(main)
        val resolver = RuntimeEnvironment.getApplication().contentResolver

        // The gallery hands back a content URI of its own.
        settings.requireView().findViewById<View>(R.id.avatarCircleImageView).performClick()
        // The avatar tap opens a chooser dialog, and choosePhoto on it starts the gallery for a
        // result, which is captured next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choosePhoto).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        val picked = Uri.parse("content://media/external/images/media/7")
        val jpeg = jpeg()
        // The resolver serves the JPEG bytes for that URI, since no media provider holds it.
        shadowOf(resolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(jpeg) }
        // The result carries the picked URI as its data, the way a gallery answers.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil("the picked picture is the profile's") { prefs.userProfile!!.picture_url!!.contains("/pictures/user-") }
        val fromGallery = prefs.userProfile!!.picture_url!!
        assertEquals(fromGallery, serverUser()["picture_url"].asString)
        // Fetching the new url proves the bytes were uploaded and are served, not only that a url
        // was saved.
        assertTrue(OkHttpClient().newCall(Request.Builder().url(fromGallery).build()).execute().body!!.bytes().isNotEmpty())

        // The camera writes into the file the app offered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        settings.requireView().findViewById<View>(R.id.editAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.takePhoto).performClick()
        val shot = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // Plays the camera app: it writes the JPEG into the EXTRA_OUTPUT URI the app offered,
        // opened for writing.
        resolver.openFileDescriptor(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, "w")!!.use {
            FileOutputStream(it.fileDescriptor).use { out -> out.write(jpeg) }
        }
        // A camera result carries no data, so the app must read back the file it offered.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null)
        // Compared with the gallery url, because the profile already has a picture_url at this
        // point.
        waitUntil("the photo is the profile's") { prefs.userProfile!!.picture_url != fromGallery }
        assertEquals(prefs.userProfile!!.picture_url, serverUser()["picture_url"].asString)
    }

    /**
     * A blank 64×48 RGB picture encoded as JPEG by ImageIO, which works because these tests run on
     * the JVM; the same bytes serve both the gallery and the camera.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    @Test
    fun pushSwitchIsSentAndFlipsBackOffline() {
        val standIns = Servers.fresh()
        storeLogin("alice")
        // The device id arrives before the main screen starts, so the registration turns push on
        // and the switch starts out checked.
        PushService.registersDevice("device-1")
        val main = startMain()
        waitUntil("push enabled at registration") { prefs.notificationsMode }
        val switch = openSettings(main).requireView().findViewById<Switch>(R.id.pushNotificationsSwitch)
        assertTrue(switch.isChecked)

        switch.performClick()
        // Switching off goes to the server, and the local mode is checked only once the device
        // shows push disabled.
        waitUntil("push switched off on the server") { !standIns.backend().devices().single().pushEnabled() }
        assertFalse(prefs.notificationsMode)

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the next tap must be refused locally: the switch and the stored
        // mode stay off and the offline dialog shows.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertFalse(prefs.notificationsMode)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(main.getString(R.string.internet_disconnected) in textsIn(dialog.window!!.decorView))
    }

    @Test
    fun termsOpenTheBrowserAndLogoutClearsTheSession() {
        Servers.fresh()
        storeLogin("alice")
        val main = startMain()
        val view = openSettings(main).requireView()

        view.findViewById<View>(R.id.termsAndConditionsTextView).performClick()
        // The terms link starts a VIEW intent for the terms url, which the shadow records instead
        // of opening a browser.
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(SettingsFragment.TERMS_OF_SERVICES_URL, browser.dataString)

        view.findViewById<View>(R.id.logoutTextView).performClick()
        assertLoggedOut(main)
    }

    private fun assertLoggedOut(main: MainActivity) {
        // Logout finishes the main screen, starts SignInUpActivity, and clears the credentials,
        // team, profile and push registration flag.
        assertTrue(main.isFinishing)
        assertEquals(SignInUpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(prefs.haveCredentials())
        assertFalse(prefs.hasCurrentTeam())
        assertNull(prefs.userProfile)
        assertFalse(prefs.oneSignalUserRegistration)
    }

    @Test
    fun expiredTokenIsRenewedAndAFailedRenewalLogsOut() {
        val standIns = Servers.fresh()
        storeLogin("alice")
        // The stored tokens expire before the first request, so the forum can load only after a
        // renewal.
        standIns.signIn().expireTokens()
        val main = startMain()
        waitUntil("the forum loaded with a renewed token") { "Sunrise on the way to work" in textsIn(main.findViewById(R.id.action_fragment)) }
        assertEquals("alice", serverUser()["username"].asString) // the stored token is valid again
        assertFalse(main.isFinishing)

        standIns.signIn().expireTokens()
        // With the refresh token revoked as well, renewal fails, so the new main screen must
        // finish into the sign-in screen.
        standIns.signIn().revokeRefreshTokens()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("logged out") { again.isFinishing }
        assertLoggedOut(again)
    }
}
