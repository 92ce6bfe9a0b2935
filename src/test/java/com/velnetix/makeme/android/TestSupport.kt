package com.velnetix.makeme.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.auth0.android.result.Credentials
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.services.PreferencesService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.SignIn
import stubs.StandIns

/** The stand-ins, started once in this JVM and put back to their seed state for each test. */
object Servers {
    private val standIns: StandIns by lazy { StandIns.start() }

    fun fresh(): StandIns {
        // Robolectric gives each test its own files folder, while FileProvider keeps the first one it saw in a
        // static cache (on a device the folder never moves): forget it, so each test's camera path finds its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        return standIns.also { it.reset() }
    }
}

/** Runs the main looper until the condition holds: Rx work runs on other threads and delivers here. */
fun waitUntil(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Signs in at the sign-in stand-in with a seed account's password: the tokens it issues. */
fun tokensFor(name: String): Map<*, *> {
    val body = """{"grant_type":"${SignIn.PASSWORD_REALM}","username":"$name@makeme.test",
        "password":"$name-pass","realm":"eastwood-user-db","client_id":"makeme-android",
        "scope":"openid profile offline_access"}""".toRequestBody("application/json".toMediaType())
    val json = OkHttpClient().newCall(Request.Builder().url(StandIns.SIGN_IN_URL + "/oauth/token").post(body).build())
            .execute().body!!.string()
    return Gson().fromJson(json, Map::class.java)
}

/** What the backend holds, read with the app's stored token. */
fun backendGet(path: String): JsonObject = Gson().fromJson(OkHttpClient().newCall(Request.Builder()
        .url(StandIns.BACKEND_URL + "/api/" + path)
        .header("Authorization", "Bearer " + PreferencesService.getInstance().auth0Token).build())
        .execute().body!!.string(), JsonObject::class.java)

/** Signs in at the sign-in stand-in and stores the credentials and profile, as a past login left them. */
fun storeLogin(name: String) {
    val map = tokensFor(name)
    PreferencesService.getInstance().saveCredentials(Credentials(map["id_token"] as String, map["access_token"] as String,
            "Bearer", map["refresh_token"] as String, (map["expires_in"] as Double).toLong()))
    PreferencesService.getInstance().saveUserProfile(UserProfile(name, StandIns.BACKEND_URL + "/pictures/$name.png"))
}

/** Stores a current team as joining it would. */
fun storeTeam(id: String, name: String, challengeId: String) {
    PreferencesService.getInstance().saveCurrentTeam(Gson().fromJson(
            """{"id":"$id","name":"$name","challenge":{"id":"$challengeId"}}""", Team::class.java))
}

/** Starts the activity that [from] started, as Android would. */
fun <T : Activity> startNext(from: Activity, type: Class<T>): T {
    val next: Intent = shadowOf(from).nextStartedActivity ?: fail("nothing was started") as Nothing
    if (next.component?.className != type.name) fail("started ${next.component?.className}, not ${type.name}")
    return Robolectric.buildActivity(type, next).setup().get()
}

/** The texts shown in a view and its children. */
fun textsIn(view: android.view.View?): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/** Makes the fragment's view again on the same fragment, as a return from the back stack does. */
fun remakeView(fragment: Fragment) {
    fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
    fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
}
