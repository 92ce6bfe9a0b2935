/*
 * Runs the sign-in flows from the splash screen onward. signInScreen() lands on SignInUpActivity,
 * tap() and type() drive its forms, and dialogText() reads whichever dialog is showing. The
 * successful log-in, sign-up and Facebook paths here end in a camera permission request, which
 * allowCameraAndEnter() answers before taking the next activity: MainActivity with a team, or
 * WelcomeActivity without one. Other tests cover refused input and server errors, the password
 * reset mail, stored credentials offered again with renewed tokens, a camera denied for good, and
 * the offline dialog with a forum reload on reconnect.
 */
package com.velnetix.makeme.android

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.WelcomeActivity
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.activities.SplashActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.StandIns

/** Logging in, signing up, Facebook, forgotten password, stored credentials, offline and back. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * startNext takes the activity the splash starts next, which here must be SignInUpActivity.
     */
    private fun signInScreen(): SignInUpActivity =
            startNext(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SignInUpActivity::class.java)

    /**
     * Idling after the click lets posted fragment transactions and dialogs settle before the
     * caller checks them.
     */
    private fun SignInUpActivity.tap(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    /**
     * Each pair is a field id and its new text, and fields not named keep what they hold.
     */
    private fun SignInUpActivity.type(vararg fields: Pair<Int, String>) = fields.forEach { findViewById<EditText>(it.first).setText(it.second) }

    /** The texts of the dialog on screen, or "" when none shows. */
    private fun dialogText(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
        listOf(R.id.mainTextView, R.id.secondaryTextView, R.id.messageTextView)
                .mapNotNull { d.findViewById<TextView>(it)?.takeIf { v -> v.visibility == View.VISIBLE }?.text }.joinToString(" ")
    } ?: ""

    /**
     * The first tap opens the login form; after typing, the second tap on the same id submits it.
     */
    private fun logIn(activity: SignInUpActivity, email: String, password: String) {
        activity.tap(R.id.loginButton)
        activity.type(R.id.emailEditText to email, R.id.passwordEditText to password)
        activity.tap(R.id.loginButton)
    }

    /** The user allows the camera on the system's dialog; the app goes on to its main screen, or Welcome without a team. */
    private fun allowCameraAndEnter(activity: SignInUpActivity, earlier: Any? = null, next: Class<out Activity> = MainActivity::class.java) {
        // earlier is a request left over from an earlier denial, and comparing identities keeps
        // the wait from ending on it.
        waitUntil("the camera permission request") { shadowOf(activity).lastRequestedPermission.let { it != null && it !== earlier } }
        val request = shadowOf(activity).lastRequestedPermission
        // The grant makes later permission checks agree with the result handed to the activity
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Answered with the request's own code and permissions, as the system dialog would answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        startNext(activity, next)
    }

    @Test
    fun logInWithEmailAndPassword() {
        Servers.fresh()
        val activity = signInScreen()
        logIn(activity, "alice@makeme.test", "alice-pass")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.facebookLoginButton).visibility)
        allowCameraAndEnter(activity)
        assertEquals("alice", PreferencesService.getInstance().userProfile!!.name)
        // No team was stored in this test, so t1 was set by logging in.
        assertEquals("t1", PreferencesService.getInstance().currentTeamId)
    }

    @Test
    fun logInRefusesShortInputAndShowsWrongPassword() {
        Servers.fresh()
        val activity = signInScreen()
        // An email the form refuses, with a valid password, shows email_lack at once, without any
        // wait.
        logIn(activity, "a@b.c", "alice-pass")
        assertEquals(app.getString(R.string.email_lack), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        activity.type(R.id.emailEditText to "alice@makeme.test", R.id.passwordEditText to "alice")
        activity.tap(R.id.loginButton)
        assertEquals(app.getString(R.string.password_lack), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        activity.type(R.id.passwordEditText to "wrong-pass")
        activity.tap(R.id.loginButton)
        // The wrong password is answered by the server, whose message follows sign_in_fail in the
        // dialog, so the test waits for it.
        waitUntil("the login failure dialog") { dialogText() == app.getString(R.string.sign_in_fail) + " Wrong email or password." }
        assertFalse(PreferencesService.getInstance().haveCredentials())
    }

    @Test
    fun signUpThenEnterAndTakenEmailFails() {
        Servers.fresh()
        val activity = signInScreen()
        activity.tap(R.id.signUpButton)
        activity.type(R.id.emailEditText to "alice@makeme.test", R.id.usernameEditText to "newcomer", R.id.passwordEditText to "newcomer-pass")
        // alice's email is already taken, so the server's message follows sign_up_fail.
        activity.tap(R.id.signUpButton)
        waitUntil("the sign-up failure dialog") { dialogText() == app.getString(R.string.sign_up_fail) + " The user already exists." }
        ShadowDialog.getLatestDialog().dismiss()

        // Only the email changes, and the username and password stay as typed.
        activity.type(R.id.emailEditText to "newcomer@makeme.test")
        activity.tap(R.id.signUpButton)
        // The new account has no team, so it enters WelcomeActivity instead of MainActivity.
        allowCameraAndEnter(activity, next = WelcomeActivity::class.java)
        assertEquals("newcomer", PreferencesService.getInstance().userProfile!!.name)
    }

    @Test
    fun facebookLoginThroughTheBrowser() {
        Servers.fresh()
        // The browser is a host: one that shows web pages and offers no custom-tabs service.
        val browser = ComponentName("host.browser", "host.browser.Browser")
        // The browser gets an intent filter for http and https VIEW intents, so the sign-in
        // library finds a browser to open.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        // With the custom-tabs service unbindable, the library falls back to a plain VIEW intent
        // to the browser.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

        val activity = signInScreen()
        activity.tap(R.id.signUpButton)
        activity.tap(R.id.facebookSignUpButton)
        // Robolectric records started activities without launching them, so AuthenticationActivity
        // is built here from the intent the Facebook button started.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        waitUntil("the browser to open") { shadowOf(auth.get()).peekNextStartedActivity() != null }
        val page = shadowOf(auth.get()).nextStartedActivity
        // The browser now covers it, so it is paused and stopped as the system would do.
        auth.pause().stop()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.startsWith(StandIns.SIGN_IN_URL + "/authorize?"))

        // The browser loads the page; the sign-in service answers with its redirect, which the system hands to the app.
        val location = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(page.dataString!!).build()).execute().use { it.header("Location")!! }
        // Redirects are not followed, so the Location header is the redirect itself, which becomes
        // the VIEW intent a browser would raise.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Of the activities matching the redirect, the one outside the browser's package is the
        // app's handler.
        val handler = app.packageManager.queryIntentActivities(redirect, 0).single { it.activityInfo.packageName != browser.packageName }.activityInfo
        assertEquals(RedirectActivity::class.java.name, handler.name)
        val redirected = Robolectric.buildActivity(RedirectActivity::class.java, redirect.setClassName(app, handler.name)).create().get()
        // RedirectActivity's started intent is delivered to AuthenticationActivity, which is then
        // restarted and resumed, as on returning from the browser, so that it completes the login.
        auth.newIntent(shadowOf(redirected).nextStartedActivity).restart().resume()

        allowCameraAndEnter(activity, next = WelcomeActivity::class.java)
        assertEquals("frank", PreferencesService.getInstance().userProfile!!.name)
    }

    @Test
    fun forgotPasswordSendsTheMailAndRefusesBadAddresses() {
        // The sign-in server is kept so that the reset mails it recorded can be read.
        val signIn = Servers.fresh().signIn()
        val activity = signInScreen()
        activity.tap(R.id.loginButton)
        activity.type(R.id.emailEditText to "a@b.c")
        activity.tap(R.id.forgotButton)
        // The email typed on the login form carries over to the forgot-password form.
        assertEquals("a@b.c", activity.findViewById<EditText>(R.id.emailEditText).text.toString())
        activity.tap(R.id.resetPasswordButton)
        assertEquals(app.getString(R.string.email_lack), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // An address without an @ is refused with the same message.
        activity.type(R.id.emailEditText to "bruno.makeme.test")
        activity.tap(R.id.resetPasswordButton)
        assertEquals(app.getString(R.string.email_lack), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // Neither refused address produced a mail.
        assertEquals(emptyList<String>(), signIn.resetEmails())

        activity.type(R.id.emailEditText to "bruno@makeme.test")
        activity.tap(R.id.resetPasswordButton)
        // The reset dialog's title and description, joined by dialogText; waited for because the
        // server answers later.
        waitUntil("the reset dialog") { dialogText() == app.getString(R.string.password_reset_title) + " " + app.getString(R.string.password_reset_description) }
        assertEquals(listOf("bruno@makeme.test"), signIn.resetEmails())
    }

    @Test
    fun logInAgainWithStoredCredentials() {
        // Tokens that expire within the renewal margin, so logging in again renews them.
        Servers.fresh().signIn().setTokenLifetime(3600)
        val activity = signInScreen()
        logIn(activity, "carla@makeme.test", "carla-pass")
        waitUntil("the camera permission request") { shadowOf(activity).lastRequestedPermission != null }
        // Kept so that allowCameraAndEnter later waits for a newer request.
        val refused = shadowOf(activity).lastRequestedPermission
        // A plain denial: the system will ask again, so it has a rationale to show.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // A denial with a rationale available shows permission_rationale.
        activity.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_rationale), dialogText())
        // The first login's token, compared after logging in again.
        val firstToken = PreferencesService.getInstance().auth0Token

        // The user leaves the rationale, goes back and opens Login again: the stored credentials are offered.
        ShadowDialog.getLatestDialog().cancel()
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        activity.tap(R.id.loginButton)
        // With credentials stored, tapping Login offers them in the login_in_old dialog.
        assertEquals(app.getString(R.string.login_in_old), dialogText())
        // Accepting logs in with the stored credentials, and that login asks for the camera again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()

        allowCameraAndEnter(activity, refused)
        // The token changed because its lifetime falls within the renewal margin.
        assertNotEquals(firstToken, PreferencesService.getInstance().auth0Token)
        assertEquals("carla", PreferencesService.getInstance().userProfile!!.name)
    }

    @Test
    fun cameraDeniedForGoodStillEntersTheApp() {
        Servers.fresh()
        val activity = signInScreen()
        logIn(activity, "alice@makeme.test", "alice-pass")
        waitUntil("the camera permission request") { shadowOf(activity).lastRequestedPermission != null }
        // "Don't ask again": the system refuses at once and has no rationale to show.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val refused = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Even with the camera refused for good, entry goes on, and MainActivity starts next.
        startNext(activity, MainActivity::class.java)
    }

    private fun setOnline(online: Boolean) {
        // Both the state and the detailed state are set, so every reading of the network info
        // agrees.
        val state = if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // The app learns of the change from the connectivity broadcast, which the looper idle
        // delivers.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
    }

    /** Another member posts from their own phone. */
    private fun postAs(name: String, teamId: String, comment: String) {
        val client = OkHttpClient()
        val json = "application/json".toMediaType()
        val token = tokensFor(name)["id_token"]
        // The post goes straight to the backend with the member's id_token as the bearer, so the
        // app can learn of it only by reloading.
        client.newCall(Request.Builder().url("${StandIns.BACKEND_URL}/api/teams/$teamId/feed").header("Authorization", "Bearer $token")
                .post("""{"comment":"$comment"}""".toRequestBody(json)).build()).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun offlineShowsTheDialogAndReconnectReloadsTheForum() {
        Servers.fresh()
        signInScreen()
        // Going offline on the sign-in screen shows internet_disconnected at once, and going
        // online again leaves no dialog showing.
        setOnline(false)
        assertEquals(app.getString(R.string.internet_disconnected), dialogText())
        setOnline(true)
        assertEquals("", dialogText())

        storeLogin("alice")
        storeTeam("t1", "Early Birds", "c1")
        // With a login and a team stored, the splash goes to MainActivity instead.
        val main = startNext(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), MainActivity::class.java)
        waitUntil("the forum") { "Early Birds" in textsIn(main.window.decorView) }

        setOnline(false)
        assertEquals(app.getString(R.string.internet_disconnected), dialogText())
        // Posted while the app is offline, so it can appear only through a reload.
        postAs("bruno", "t1", "Who is up for a walk?")

        setOnline(true)
        assertEquals("", dialogText())
        // No user action comes in between, so reconnecting alone must reload the forum.
        waitUntil("the reloaded forum") { "Who is up for a walk?" in textsIn(main.window.decorView) }
    }
}
