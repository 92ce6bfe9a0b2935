/*
 * Drives the app's push handling under Robolectric. push() builds a NotificationReceivedService,
 * hands it a payload through PushService.delivers and returns the one notification that appeared.
 * opened() and viewOf() then expose the intent a tap would launch and the inflated layout. The
 * tests check what a notification shows for a fetched post and for a bare payload. They also check
 * that MainActivity, opened with that intent, switches team and shows the post, and that a device
 * id arriving later is registered with push switched on.
 */
package com.velnetix.makeme.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.onesignal.PushService
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.services.notifications.NotificationReceivedService
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.fragments.TeamPostDetailsFragment
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A push notification arrives and is shown, opening it shows the post, and the device is registered. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val prefs get() = PreferencesService.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read on every access, so a value taken earlier stays a snapshot that later reads can be
     * compared against.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun signIn(name: String) {
        storeLogin(name)
        storeTeam("t1", "Early Birds", "c1")
        // Push is switched on here, and the second test switches it off to show that nothing is
        // displayed then.
        prefs.saveNotificationsMode(true)
    }

    /** Hands the service a push for [itemId] of [teamId] and waits for the notification it shows. */
    private fun push(teamId: String, itemId: String?, title: String = "alice", body: String = "A new post"): Notification {
        val service = Robolectric.buildService(NotificationReceivedService::class.java).create().get()
        assertNotNull(service.teamRepository)
        // A snapshot of what is already shown, so notifications from earlier pushes in the same
        // test are not taken for this one.
        val shown = notifications
        assertTrue(PushService.delivers(service, title, body, JSONObject().put("team_id", teamId).put("feed_item_id", itemId)))
        // The wait ends only once the count has grown, so a push that shows nothing stalls here.
        waitUntil("the notification") { notifications.size > shown.size }
        return notifications.first { it !in shown } // the shadow keeps them in a hash map, in no order
    }

    /**
     * The intent the notification's PendingIntent would start when tapped, read without launching
     * anything.
     */
    private fun opened(n: Notification): Intent = shadowOf(n.contentIntent).savedIntent

    /**
     * Inflates the notification's RemoteViews into a throwaway parent so its texts and image can
     * be searched.
     */
    private fun viewOf(n: Notification) = n.contentView.apply(app, FrameLayout(app))

    @Test
    fun newPostNotificationShowsTeamAuthorTextAndPhoto() {
        Servers.fresh()
        signIn("bruno")
        val n = push("t1", "f3")
        assertEquals("New post in Early Birds", n.extras.getString(Notification.EXTRA_TITLE))
        val view = viewOf(n)
        // The author comes as its own text, with a trailing space, and the second text is the
        // post's comment rather than the push body "A new post".
        assertTrue(textsIn(view).containsAll(listOf("alice: ", "Sunrise on the way to work")))
        assertNotNull(view.findViewById<ImageView>(R.id.postPictureImageView).drawable)
        assertEquals("t1", opened(n).getStringExtra("team_id"))
        assertEquals("f3", opened(n).getStringExtra("feed_item_id"))
        // With a default of true, this passes only if the intent carries reply set to false.
        assertFalse(opened(n).getBooleanExtra("reply", true))
    }

    @Test
    fun nothingShownLoggedOutOrSwitchedOffAndAPostNotFetchedShowsThePayload() {
        Servers.fresh()
        val service = Robolectric.buildService(NotificationReceivedService::class.java).create().get()
        val data = JSONObject().put("team_id", "t1").put("feed_item_id", "f1")
        // Sent while logged out, and delivers still returns true, so only the empty list checked
        // below proves that nothing was shown.
        assertTrue(PushService.delivers(service, "bruno", "Who's up?", data))
        signIn("alice")
        prefs.saveNotificationsMode(false)
        assertTrue(PushService.delivers(service, "bruno", "Who's up?", data))
        // Runs whatever the service posted to the main thread, so a late notification cannot slip
        // past the check.
        ShadowLooper.idleMainLooper()
        assertTrue(notifications.isEmpty())

        prefs.saveNotificationsMode(true)
        // For f404 no post is shown, so the notification falls back to the push title and body,
        // and a tap opens a reply.
        val n = push("t1", "f404", "bruno", "Who's up?")
        assertEquals("bruno:", n.extras.getString(Notification.EXTRA_TITLE))
        assertTrue("Who's up?" in textsIn(viewOf(n)))
        // Here the default is false, so only an explicit true passes.
        assertTrue(opened(n).getBooleanExtra("reply", false))

        // A push with a team but no post (the parser leaves the id out) shows the payload too.
        val news = push("t1", null, "bruno", "Team news")
        assertEquals("bruno:", news.extras.getString(Notification.EXTRA_TITLE))
        assertTrue("Team news" in textsIn(viewOf(news)))
        assertEquals("t1", opened(news).getStringExtra("team_id"))
    }

    /**
     * True only when the details fragment exists, is visible and contains the text; a fragment
     * that is not yet added gives null and so false.
     */
    private fun detailsShown(main: MainActivity, text: String): Boolean {
        val details = main.supportFragmentManager.findFragmentByTag(TeamPostDetailsFragment.TAG)
        return details?.isVisible == true && text in textsIn(details.view)
    }

    @Test
    fun openingNotificationsShowsTheirTeamAndPost() {
        Servers.fresh()
        signIn("alice")
        // signIn stores only t1, so reaching Night Owls' post also proves that opening the intent
        // moves the current team to t2.
        val controller = Robolectric.buildActivity(MainActivity::class.java, opened(push("t2", "f4"))).setup()
        val main = controller.get()
        waitUntil("Night Owls' post") { detailsShown(main, "Desk check-in done, who's next?") }
        assertEquals("t2", prefs.currentTeamId)

        // Delivered to the running activity as a new intent, so the switch back to t1 must work on
        // a screen that already shows t2's post.
        controller.newIntent(opened(push("t1", "f1")))
        waitUntil("Early Birds' post") { detailsShown(main, "Who's up for a 7am walk tomorrow?") }
        assertEquals("t1", prefs.currentTeamId)
    }

    @Test
    fun registersThePushIdOnceItCameAndEnablesPush() {
        val standIns = Servers.fresh()
        storeLogin("alice")
        storeTeam("t1", "Early Birds", "c1")
        // The file is read directly to learn whether the registration key was written at all,
        // which a stored false would hide from the boolean getter.
        val stored = app.getSharedPreferences("MakeMePreferences", Context.MODE_PRIVATE)
        // Each screen's forum load is waited for too: one still running would land in the next test, whose fresh
        // stand-ins refuse its token, and log that test out.
        fun forum(main: MainActivity) = ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData
        val first = forum(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The key appears once the first registration attempt ends, even though no device id
        // exists yet.
        waitUntil("the first attempt ended") { stored.contains(PreferencesService.ONE_SIGNAL_USER_REGISTERED_KEY) }
        waitUntil("the first forum loaded") { first.value != null }
        // With no id yet, the attempt stores false and the server lists no device.
        assertFalse(prefs.oneSignalUserRegistration)
        assertTrue(standIns.backend().devices().isEmpty())

        // The id arrives only now: it is stored at once, and the next MainActivity registers it.
        PushService.registersDevice("device-1")
        assertEquals("device-1", prefs.oneSignalUserId)
        val second = forum(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitUntil("registered with push on") { prefs.notificationsMode }
        // The identity check ensures this is the second screen's own load, not the first value
        // seen again.
        waitUntil("the second forum loaded") { second.value != null && second.value !== first.value }
        assertTrue(prefs.oneSignalUserRegistration)
        assertEquals("device-1", standIns.backend().devices().single().id())
        assertTrue(standIns.backend().devices().single().pushEnabled())
    }
}
