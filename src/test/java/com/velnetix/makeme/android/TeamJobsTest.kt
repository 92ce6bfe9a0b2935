package com.velnetix.makeme.android

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.ui.activities.AddNewChallengeActivity
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.activities.SplashActivity
import com.velnetix.makeme.android.ui.activities.WelcomeActivity
import com.velnetix.makeme.android.ui.adapters.DrawerListAdapter
import com.velnetix.makeme.android.ui.fragments.AddNewChallengeFragment
import com.velnetix.makeme.android.ui.fragments.JoinChallengeFragment
import com.velnetix.makeme.android.ui.fragments.SettingsFragment
import com.velnetix.makeme.android.ui.fragments.TeamForumFragment
import com.velnetix.makeme.android.ui.fragments.TeamsListFragment
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import com.velnetix.makeme.android.utils.GeneralUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.TimeZone

/** Welcome, joining by code, the drawer, the team forum and the teams list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp-mdpi")
class TeamJobsTest {

    @Before
    fun fresh() {
        // Runs before every test so each one starts from the same server data, whatever an earlier
        // test posted or joined.
        Servers.fresh()
    }

    /** The texts on screen under [v], once the window is laid out. */
    private fun shown(v: View): List<String> {
        // Runs pending main-thread work first, so layouts and posted updates are applied before
        // visibility is read.
        ShadowLooper.idleMainLooper()
        fun walk(x: View): List<String> = when {
            !x.isShown -> emptyList()
            x is ViewGroup -> (0 until x.childCount).flatMap { walk(x.getChildAt(it)) }
            x is TextView -> listOf(x.text.toString())
            else -> emptyList()
        }
        return walk(v)
    }

    /**
     * Returns whichever fragment currently sits in that container, which lets the tests see which
     * step or screen is on display.
     */
    private fun inHolder(a: androidx.fragment.app.FragmentActivity, id: Int) = a.supportFragmentManager.findFragmentById(id)

    /** Splash for a signed-in [user] whose current team is stored (or none), then the screen it hands on to. */
    private fun <T : Activity> fromSplash(user: String, type: Class<T>): T {
        storeLogin(user)
        return startNext(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), type)
    }

    private fun typeCode(join: AddNewChallengeActivity, code: String) {
        join.findViewById<EditText>(R.id.challengeCodeEditText).setText(code)
    }

    /**
     * All three must agree before the wait ends. The title alone can change before the fragment is
     * swapped in or before the view model's feed for that team arrives.
     */
    private fun forumLoaded(main: MainActivity, team: String) = waitUntil("the forum of $team") {
        main.supportActionBar?.title == team && inHolder(main, R.id.action_fragment) is TeamForumFragment &&
                ViewModelProvider(main).get(TeamForumViewModel::class.java).feedLiveData.value?.team?.name == team
    }

    @Test
    fun newbieIsWelcomedAfterSigningInAndLetsDoThisOpensTheJoinFlow() {
        // With nothing stored, the splash hands on to sign-in.
        val signIn = startNext(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SignInUpActivity::class.java)
        signIn.findViewById<View>(R.id.loginButton).performClick()
        ShadowLooper.idleMainLooper()
        signIn.findViewById<EditText>(R.id.emailEditText).setText("newbie@makeme.test")
        signIn.findViewById<EditText>(R.id.passwordEditText).setText("newbie-pass")
        signIn.findViewById<View>(R.id.loginButton).performClick()
        // The permission request is only recorded under Robolectric, so the test grants CAMERA and
        // delivers the result itself, reusing the request code the activity asked with.
        waitUntil("the camera permission request") { shadowOf(signIn).lastRequestedPermission != null }
        shadowOf(signIn.application).grantPermissions(Manifest.permission.CAMERA)
        signIn.onRequestPermissionsResult(shadowOf(signIn).lastRequestedPermission.requestCode,
                arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val welcome = startNext(signIn, WelcomeActivity::class.java)
        welcome.findViewById<Button>(R.id.welcomeLetsDoThis).performClick()
        val join = startNext(welcome, AddNewChallengeActivity::class.java)
        assertTrue(inHolder(join, R.id.fragment_holder) is JoinChallengeFragment)
    }

    @Test
    fun joiningByCodeShowsTheChallengeAndGoLeadsToItsForum() {
        storeLogin("newbie")
        val welcomeRun = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcomeRun.get().findViewById<Button>(R.id.welcomeLetsDoThis).performClick()
        val join = startNext(welcomeRun.get(), AddNewChallengeActivity::class.java)
        welcomeRun.pause().stop()
        // No button is pressed here; the wait depends on typing the code alone moving the join
        // flow on to the challenge step.
        typeCode(join, "MAKE1")
        waitUntil("the challenge screen") { inHolder(join, R.id.fragment_holder) is AddNewChallengeFragment }
        val screen = inHolder(join, R.id.fragment_holder)!!.requireView()
        assertEquals(View.VISIBLE, screen.findViewById<ImageView>(R.id.logo_image_view).visibility)
        assertEquals(listOf("Move & Mind", "Challenge started 10 days ago",
                "morning_walk", "Walk for 20 minutes before work.", "water", "Drink eight glasses of water a day.",
                "mindful_minute", "Three small steps to a calmer day.", "Go"), shown(screen))
        // The team is already stored as current once the challenge step shows, before Go is
        // pressed.
        assertEquals("t1", PreferencesService.getInstance().currentTeamId)

        screen.findViewById<Button>(R.id.welcome_challenge_button).performClick()
        waitUntil("the join flow to finish") { join.isFinishing }
        // RESULT_OK is what the welcome and main screens read as a successful join.
        assertEquals(Activity.RESULT_OK, shadowOf(join).resultCode)
        welcomeRun.restart().resume()
        forumLoaded(startNext(welcomeRun.get(), MainActivity::class.java), "Early Birds")
    }

    @Test
    fun aRecreatedJoinScreenStaysOnTheChallengeStep() {
        storeLogin("newbie")
        val run = Robolectric.buildActivity(AddNewChallengeActivity::class.java).setup()
        typeCode(run.get(), "MAKE1")
        waitUntil("the challenge screen") { inHolder(run.get(), R.id.fragment_holder) is AddNewChallengeFragment }
        // Turned sideways: the activity is made again from its saved state.
        val join = run.recreate().get()
        val step = inHolder(join, R.id.fragment_holder)
        assertTrue(step is AddNewChallengeFragment)
        // The first shown text of the step is the challenge name, the same as in the first join
        // test, so the recreated fragment kept its data.
        assertEquals("Move & Mind", shown(step!!.requireView())[0])
        step.requireView().findViewById<Button>(R.id.welcome_challenge_button).performClick()
        waitUntil("the join flow to finish") { join.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(join).resultCode)
    }

    @Test
    fun aWrongJoinCodeShowsTheInvalidCodeMessage() {
        storeLogin("newbie")
        val join = Robolectric.buildActivity(AddNewChallengeActivity::class.java).setup().get()
        typeCode(join, "NOPE9")
        waitUntil("the invalid-code message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(join.getString(R.string.invalid_join_code),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mainTextView).text.toString())
        // On a bad code the flow stays on the code-entry step, and no current team is stored.
        assertTrue(inHolder(join, R.id.fragment_holder) is JoinChallengeFragment)
        assertFalse(PreferencesService.getInstance().hasCurrentTeam())
    }

    @Test
    fun drawerShowsTheProfileAndOpensEachScreen() {
        storeTeam("t1", "Early Birds", "c1")
        val main = fromSplash("bruno", MainActivity::class.java)
        forumLoaded(main, "Early Birds")
        val drawer = main.findViewById<ListView>(R.id.drawer_list)
        // The drawer opens without animation, so its rows are laid out as soon as shown() idles
        // the looper.
        val open = { main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(drawer, false); shown(drawer) }
        // The profile name comes first, then the menu entries; the current team's name sits among
        // them under "My challenges".
        assertEquals(listOf("bruno", "Join a challenge", "My challenges", "Early Birds", "Current challenge", "Settings"), open())

        // The DrawerListAdapter MENU_* constants are used as list positions for the click.
        val pick = { position: Int -> drawer.performItemClick(drawer, position, 0L); ShadowLooper.idleMainLooper() }
        pick(DrawerListAdapter.MENU_TEAM_LIST)
        assertTrue(inHolder(main, R.id.action_fragment) is TeamsListFragment)
        pick(DrawerListAdapter.MENU_SETTINGS)
        assertTrue(inHolder(main, R.id.action_fragment) is SettingsFragment)
        pick(DrawerListAdapter.MENU_CURRENT_TEAM)
        assertTrue(inHolder(main, R.id.action_fragment) is TeamForumFragment)
        forumLoaded(main, "Early Birds")

        // Join a challenge: the join flow opens for a result, and on RESULT_OK the forum shows the team joined.
        pick(DrawerListAdapter.MENU_ADD_TEAM)
        // Robolectric records the intent and request code rather than launching anything. The join
        // activity is built from that intent, and its result is handed back to main through
        // receiveResult, as the system would do when it finishes.
        val request = shadowOf(main).nextStartedActivityForResult
        val join = Robolectric.buildActivity(AddNewChallengeActivity::class.java, request.intent).setup().get()
        typeCode(join, "TEAM2")
        waitUntil("the challenge screen") { inHolder(join, R.id.fragment_holder) is AddNewChallengeFragment }
        join.findViewById<Button>(R.id.welcome_challenge_button).performClick()
        waitUntil("the join flow to finish") { join.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(join).resultCode, null)
        forumLoaded(main, "Night Owls")
        // The newly joined team now appears in the drawer as well as in the forum.
        assertTrue(open().contains("Night Owls"))
    }

    @Test
    fun forumShowsMembersWithRingsTheCreatePostRowAndTheFeed() {
        storeTeam("t1", "Early Birds", "c1")
        val main = fromSplash("bruno", MainActivity::class.java)
        forumLoaded(main, "Early Birds")
        val list = main.findViewById<RecyclerView>(R.id.teamActivityRecyclerView)
        // Called only to idle the looper and lay the list out; its returned texts are not used.
        shown(list)
        // The members row, the user first: bruno has 1 of 3 walks (1/9 overall), alice 1 of 5 glasses and 1 of 2 mindful minutes.
        val members = list.getChildAt(0) as RecyclerView
        // Each member row's progress bar holds a value out of 100. For bruno, 1 of 9 gives 11.1,
        // which shows as 11.
        assertEquals(listOf(11, 23), (0 until members.childCount).map {
            members.getChildAt(it).findViewById<ProgressBar>(R.id.userWeeklyProgressBar).progress })
        assertTrue(list.getChildAt(1).findViewById<EditText>(R.id.createPostEditText).isShown)

        // Positions 0 and 1 are the members row and the create-post row, so feed rows start at 2.
        val rows = (2 until list.childCount).map { shown(list.getChildAt(it)) }
        val photo = rows.single { "Sunrise on the way to work" in it }
        assertEquals("alice", photo[0])
        assertTrue(photo.containsAll(listOf("1 bump", "0 replies")))
        assertTrue(list.getChildAt(2 + rows.indexOf(photo)).findViewById<ImageView>(R.id.postPictureImageView).isShown)
        val text = rows.single { "Who's up for a 7am walk tomorrow?" in it }
        assertEquals("bruno", text[0])
        assertTrue(text.contains("1 reply"))
        assertTrue(rows.any { it.containsAll(listOf("bruno", "Morning walk", "A lap around the park")) })
        assertTrue(rows.all { it[1].matches(Regex("\\d\\d/\\d\\d/\\d{4}, .*")) })
    }

    @Test
    fun choosingATeamInTheListMakesItCurrentAndOpensItsForum() {
        storeTeam("t1", "Early Birds", "c1")
        val main = fromSplash("alice", MainActivity::class.java)
        forumLoaded(main, "Early Birds")
        val drawer = main.findViewById<ListView>(R.id.drawer_list)
        drawer.performItemClick(drawer, DrawerListAdapter.MENU_TEAM_LIST, 0L)
        ShadowLooper.idleMainLooper()
        val teams = main.findViewById<RecyclerView>(R.id.teamsListView)
        // The list loads asynchronously; the wait ends once both of alice's teams are in the
        // adapter.
        waitUntil("the teams list") { teams.adapter!!.itemCount == 2 }
        // Each team row shows exactly three texts (team, challenge, week label), so chunks of
        // three line up with rows.
        val rows = shown(teams).chunked(3)
        assertEquals(listOf("Early Birds", "Move & Mind"), rows[0].take(2))
        assertEquals(listOf("Night Owls", "Desk Detox"), rows[1].take(2))
        // Worked example: 10 days contain one whole week, so the team is in week 2, and 42 / 7
        // gives 6 weeks in all.
        assertEquals("Week 2 of 6", rows[0][2])  // started 10 days ago, 42 days long: across the year end this month
        assertEquals("Week 1 of 4", rows[1][2])

        teams.getChildAt(1).performClick()
        // Asserted straight after the click, before any wait, so the choice is stored
        // synchronously; the forum loads afterwards.
        assertEquals("t2", PreferencesService.getInstance().currentTeamId)
        forumLoaded(main, "Night Owls")
        assertTrue(shown(main.findViewById(R.id.teamActivityRecyclerView)).contains("Desk check-in done, who's next?"))
    }

    @Test
    fun weeksAreCountedFromWholeDaysAcrossAYearEndAndADaylightSavingChange() {
        // Dec 7 to Jan 18 is 24 + 18 = 42 days, which is 6 weeks. The next line's Dec 28 to Jan 4
        // is 7 days, which is 1 week.
        assertEquals(6, GeneralUtils.getWeeksPassedFromDate("2026-12-07", "2027-01-18", GeneralUtils.apiDateFormat))
        assertEquals(1, GeneralUtils.getWeeksPassedFromDate("2026-12-28", "2027-01-04", GeneralUtils.apiDateFormat))
        val newYork = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("America/New_York") }
        // Mar 1 to Apr 5 in New York includes the spring-forward day, so the span is 34 days and
        // 23 hours. Expecting 5 rather than 4 means the elapsed milliseconds must not simply be
        // truncated to whole days.
        assertEquals(5, GeneralUtils.getWeeksPassedFromDate("2026-03-01", "2026-04-05", newYork))  // one hour short of 35 days
    }

    @Test
    fun aForumThatFailsToLoadShowsTheErrorAndStopsLoading() {
        storeLogin("newbie")
        storeTeam("t1", "Early Birds", "c1")  // a team newbie has since left; he is in no other
        // Main is built directly instead of through the splash, so the stored team is loaded
        // without any prior check.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.try_again_later), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mainTextView).text.toString())
        // After the failure the spinner is hidden and the forum content is shown again, rather
        // than being left loading behind the dialog.
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_view).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.teamForumContent).visibility)
    }

    @Test
    fun aCurrentTeamTheServerDoesNotReturnFallsBackToAnotherOfTheUsersTeams() {
        storeTeam("t1", "Early Birds", "c1")  // carla is only in Night Owls
        val main = fromSplash("carla", MainActivity::class.java)
        forumLoaded(main, "Night Owls")
        // The fallback team is stored as current, not just displayed.
        assertEquals("t2", PreferencesService.getInstance().currentTeamId)
        assertTrue(shown(main.findViewById(R.id.teamActivityRecyclerView)).contains("Desk check-in done, who's next?"))
    }
}
