/*
 * Drives the main screen and the take-action screen under Robolectric, against a fresh backend for
 * each test, and checks both what the user sees and what proof the backend records. openForum
 * stores a login and a team and starts MainActivity. takeAction taps through the proofs dialog,
 * and the steps dialog if there is one, then builds TakeActionActivity from the intent that
 * MainActivity started. assertPosted waits for that screen to finish, checks the last recorded
 * proof, hands the result back to MainActivity and waits for the new post. The fields backend,
 * main and takeRun are shared between these helpers within one test.
 */
package com.velnetix.makeme.android

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BarcodeFormat
import com.google.gson.Gson
import com.google.zxing.Result
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.activities.TakeActionActivity
import com.velnetix.makeme.android.ui.fragments.PhotoTextPostFragment
import com.velnetix.makeme.android.ui.fragments.QRCodeFragment
import com.velnetix.makeme.android.ui.fragments.QuestionnaireFragment
import com.velnetix.makeme.android.ui.fragments.ScanCodeFragment
import com.velnetix.makeme.android.ui.fragments.StepperFragment
import com.velnetix.makeme.android.ui.fragments.WeeklyProgressFragment
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraWrapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.Backend
import stubs.StandIns
import java.io.ByteArrayInputStream

/** A member's weekly progress, and taking an action with each proof type from the team forum. */
@RunWith(RobolectricTestRunner::class)
class ProofJobsTest {
    /**
     * Set anew by openForum, so proofs recorded by earlier tests never show up in proofs().
     */
    private lateinit var backend: Backend
    /**
     * The forum screen: takeAction taps in it, and assertPosted delivers the take screen's result
     * to it.
     */
    private lateinit var main: MainActivity
    /**
     * Kept so a test can recreate the take-action screen from its controller.
     */
    private lateinit var takeRun: ActivityController<TakeActionActivity>

    /** Alice opens the forum of [team] (t1 "Early Birds" / c1, or t2 "Night Owls" / c2) and waits for it. */
    private fun openForum(team: String = "t1") {
        backend = Servers.fresh().backend()
        // The login and team are stored before MainActivity is built, so the activity finds them
        // when it first starts.
        storeLogin("alice")
        if (team == "t1") storeTeam("t1", "Early Birds", "c1") else storeTeam("t2", "Night Owls", "c2")
        // Granted up front so the scanner fragments can open the camera without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The add-proofs button becoming visible is the sign that the forum has loaded.
        waitUntil("the forum") { main.findViewById<View>(R.id.addProofsButton)?.visibility == View.VISIBLE }
    }

    /** The forum's list, laid out so that its rows exist. */
    private fun forumList(): RecyclerView = main.findViewById<RecyclerView>(R.id.teamActivityRecyclerView)
            .also { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }

    /**
     * Throws if the dialog has no view with that id.
     */
    private fun dialogText(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()

    /** The proofs dialog's texts for [ids], read with the dialog open ("+"), then closed. */
    private fun proofsDialog(vararg ids: Int): List<String> {
        // Each call opens a fresh dialog, which ShadowDialog.getLatestDialog then returns.
        main.findViewById<View>(R.id.addProofsButton).performClick()
        val proofs = ShadowDialog.getLatestDialog()
        // Cancelled after reading, so the next click, here or in takeAction, opens a new dialog
        // instead of reading a stale one.
        return ids.map { dialogText(proofs, it) }.also { proofs.cancel() }
    }

    /** "+", then the proofs dialog's row [row] and, for an action with steps, the steps dialog's row [step]. */
    private fun takeAction(row: Int, step: Int = -1): TakeActionActivity {
        main.findViewById<View>(R.id.addProofsButton).performClick()
        val proofs = ShadowDialog.getLatestDialog()
        assertTrue(proofs.isShowing)
        // Only three proof rows exist, so row must be 0, 1 or 2.
        proofs.findViewById<View>(listOf(R.id.firstProof, R.id.secondProof, R.id.thirdProof)[row]).performClick()
        // The default step of -1 means the action has no steps dialog.
        if (step >= 0) {
            val steps = ShadowDialog.getLatestDialog()
            assertTrue(steps.isShowing)
            steps.findViewById<View>(listOf(R.id.firstStep, R.id.secondStep, R.id.thirdStep)[step]).performClick()
        }
        // Runs the work the clicks posted, so the start of TakeActionActivity is recorded.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TakeActionActivity::class.java.name, next.component?.className)
        // Built from the intent MainActivity actually started, so the screen receives the action
        // exactly as the forum sent it.
        takeRun = Robolectric.buildActivity(TakeActionActivity::class.java, next).setup()
        return takeRun.get()
    }

    private fun shown(take: TakeActionActivity) = take.supportFragmentManager.findFragmentById(R.id.fragment_holder)

    /** The proof is recorded, the screen finishes with OK, and the forum (given that result) shows the proof post. */
    private fun assertPosted(take: TakeActionActivity, activityId: String, title: String, comment: String): Backend.Proof {
        // The take screen finishing is the sign that sending is done.
        waitUntil("the proof sent") { take.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(take).resultCode)
        // last() is the newest proof, so each test checks only the proof it just sent.
        val proof = backend.proofs().last()
        assertEquals(activityId, proof.activityId)
        assertEquals("alice", proof.username)
        // Delivers RESULT_OK to the forum as if the take screen had returned, which makes the
        // forum reload.
        shadowOf(main).receiveResult(take.intent, Activity.RESULT_OK, null)
        waitUntil("the proof at the top of the feed") {
            // Position 2 is the newest post: position 0 holds the members' avatars row.
            val top = forumList().findViewHolderForAdapterPosition(2)?.itemView
            top?.findViewById<TextView>(R.id.userProofTextView)?.text.toString() == title &&
                    top?.findViewById<TextView>(R.id.userPostTextView)?.text.toString() == comment
        }
        return proof
    }

    /** The questionnaire page showing [question] (pages exist for the shown one and its neighbours). */
    private fun page(take: TakeActionActivity, question: String): View = take.findViewById<ViewPager>(R.id.viewPagerText).let { pager ->
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.findViewById<TextView>(R.id.questionTextView).text == question }
    }

    /**
     * Sets the text before clicking, so a proof that requires text has the button enabled.
     */
    private fun typeAndPost(take: TakeActionActivity, text: String) {
        take.findViewById<EditText>(R.id.postTextEditText).setText(text)
        take.findViewById<Button>(R.id.postCommentButton).performClick()
    }

    @Test
    fun tappingAMemberShowsTheirWeeklyProgress() {
        openForum()
        // Row 0 is itself a RecyclerView of avatars, which needs its own layout pass before its
        // children exist.
        val avatars = forumList().findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        avatars.measure(0, 0); avatars.layout(0, 0, 1080, 200)
        // The first avatar is the signed-in user, as the nickname check below confirms.
        avatars.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The weekly view is found by its tag, because it is added on top of the forum.
        val week = main.supportFragmentManager.findFragmentByTag(WeeklyProgressFragment.TAG)!!.requireView()
        fun text(id: Int, v: View = week) = v.findViewById<TextView>(id).text.toString()
        assertEquals("alice", text(R.id.userNickNameTextView))
        val days = listOf(R.id.dayOneLayout, R.id.dayTwoLayout, R.id.dayThreeLayout, R.id.dayFourLayout,
                R.id.dayFiveLayout, R.id.daySixLayout, R.id.daySevenLayout).map { week.findViewById<View>(it) }
        // The day labels follow a fixed Monday-first order.
        assertEquals(listOf("M", "T", "W", "Th", "F", "S", "Su"), days.map { text(R.id.dayShortcutTextView, it) })
        // Alice's seeded week: a2 proved on Monday (1 of 5), s3 of a3 (1 of 2), nothing for a1 (0 of 3).
        val rows = listOf("green", "blue", "purple").associate { colour ->
            fun id(name: String) = main.resources.getIdentifier(colour + name, "id", main.packageName)
            // Every colour row must be visible, since the week has three actions.
            assertEquals(View.VISIBLE, week.findViewById<View>(id("LinearLayout")).visibility)
            // Each row reads as "taken/total"; for example, one proof of five reads "1/5".
            text(id("ActionDescriptionTextView")) to text(id("ActionsTakenNumberTextView")) + "/" + text(id("ActionsToTakeNumberTextView"))
        }
        assertEquals(mapOf("Morning walk" to "0/3", "Glasses of water" to "1/5", "Mindful minute" to "1/2"), rows)
        // The rows follow the colour order green, blue, purple; "Glasses of water" is second, so
        // its index is 1.
        val water = rows.keys.indexOf("Glasses of water")
        // With index 1, this is Monday's second dot, which must be drawn from the blue drawable.
        val dot = days[0].findViewById<ImageView>(listOf(R.id.dotOneImageView, R.id.dotTwoImageView, R.id.dotThreeImageView)[water])
        assertEquals(listOf(R.drawable.weekly_progress_green_dot, R.drawable.weekly_progress_blue_dot,
                R.drawable.weekly_progress_purple_dot)[water], shadowOf(dot.drawable).createdFromResId)

        // The view made again on the same fragment (a return from the back stack) shows the week again.
        val fragment = main.supportFragmentManager.findFragmentByTag(WeeklyProgressFragment.TAG)!!
        // Makes the fragment's view again without making the fragment again.
        remakeView(fragment)
        // The new view is searched by the old dot's id, so the same slot is compared.
        val again = fragment.requireView().findViewById<View>(R.id.dayOneLayout).findViewById<ImageView>(dot.id)
        assertEquals(View.VISIBLE, again.visibility)
        assertEquals(shadowOf(dot.drawable).createdFromResId, shadowOf(again.drawable).createdFromResId)
    }

    /**
     * Sets the proof type of one action, and of one step, to a value the app does not handle, then
     * checks the dialogs. Those entries disappear and the remaining ones keep their order and
     * still open.
     */
    @Test
    fun anActionOrStepOfAnUnknownProofTypeIsLeftOutAndTheOthersStillOpen() {
        openForum()
        val feed = ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData
        val actions = feed.value!!.team.challenge.actions
        // proofOptionType is private, so it is overwritten by reflection.
        fun unknown(o: Any) = o.javaClass.getDeclaredField("proofOptionType").apply { isAccessible = true }.set(o, "video")
        unknown(actions[1])  // a2, the stepper
        unknown(actions[2].steps[1])  // s2 of a3, the scanned fruit
        // Setting the same value again still notifies LiveData's observers, which rebuild the
        // proofs dialog from the changed actions.
        feed.value = feed.value
        // With a2 left out, a3 moves up to the second row.
        assertEquals(listOf("Morning walk", "3 left this week", "Mindful minute", "1 left this week"),
                proofsDialog(R.id.firstProofTextView, R.id.firstProofExtend, R.id.secondProofTextView, R.id.secondProofExtend))
        // Row 1 is now a3, and with s2 left out its steps dialog lists s1 and s3, so step 1 opens
        // s3's questionnaire.
        assertTrue(shown(takeAction(1, 1)) is QuestionnaireFragment)
    }

    @Test
    fun scannersReleaseTheCameraWhenPausedAndOpenItAgainOnResume() {
        openForum("t2")
        // A registered camera lets the scanner's open call succeed.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        // Rows 0 and 1 of the second team are its two scanning actions.
        for (row in 0..1) {  // b1 (QR code), b2 (scanned code)
            val take = takeAction(row)
            val scanner = shown(take)!!
            // The camera wrapper is private inside the scanner view, so reflection reads it.
            fun camera() = BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper")
                    .apply { isAccessible = true }.get(scanner.view) as CameraWrapper?
            waitUntil("the camera open") { camera() != null }
            val first = camera()!!.mCamera
            // Capping the lifecycle at STARTED pauses the fragment; raising it to RESUMED resumes
            // it.
            take.supportFragmentManager.beginTransaction().setMaxLifecycle(scanner, Lifecycle.State.STARTED).commitNow()
            take.supportFragmentManager.beginTransaction().setMaxLifecycle(scanner, Lifecycle.State.RESUMED).commitNow()
            // A different Camera object means the scanner opened the camera again instead of
            // reusing the old handle.
            waitUntil("the camera open again") { camera() != null && camera()!!.mCamera !== first }
            assertTrue(shadowOf(first).isReleased)
        }
    }

    @Test
    fun photoTextProofIsPostedInTheActionsColour() {
        openForum()
        // Each action's remaining count this week sits under its title.
        assertEquals(listOf("Morning walk", "3 left this week", "Glasses of water", "4 left this week", "Mindful minute", "1 left this week"),
                proofsDialog(R.id.firstProofTextView, R.id.firstProofExtend, R.id.secondProofTextView, R.id.secondProofExtend,
                        R.id.thirdProofTextView, R.id.thirdProofExtend))
        val take = takeAction(0)
        // The take screen's colorPrimary must be the first action's green.
        val colour = TypedValue().also { take.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        // colour.data holds the resolved colour int, so it can be compared directly.
        assertEquals(ContextCompat.getColor(take, R.color.green), colour.data)
        assertTrue(shown(take) is PhotoTextPostFragment)
        val text = take.findViewById<EditText>(R.id.postTextEditText)
        assertEquals("How was your walk?", text.hint.toString())
        val post = take.findViewById<Button>(R.id.postCommentButton)
        assertEquals("Post", post.text.toString())
        // The proof requires text: without it the button stays off and nothing is sent.
        assertFalse(post.isEnabled)
        typeAndPost(take, "Round the lake")
        // The typed text is stored in the proof's data under "text".
        assertEquals("Round the lake", assertPosted(take, "a1", "Morning walk", "Round the lake").data().get("text").asString)
    }

    @Test
    fun aPhotoTextActionWithoutProofDataTakesAnyText() {
        openForum()
        val a1 = ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData.value!!.team.challenge.actions[0]
        // proofOptionData is private; setting it to null removes both the hint and the text
        // requirement that come with it.
        a1.javaClass.getDeclaredField("proofOptionData").apply { isAccessible = true }.set(a1, null)
        val take = takeAction(0)
        assertTrue(shown(take) is PhotoTextPostFragment)
        // The button is still off while the field is empty.
        assertFalse(take.findViewById<Button>(R.id.postCommentButton).isEnabled)
        typeAndPost(take, "Round the lake")
        assertEquals("Round the lake", assertPosted(take, "a1", "Morning walk", "Round the lake").data().get("text").asString)
    }

    @Test
    fun qrCodeStepGoesOnToThePhotoTextStep() {
        openForum()
        // Row 2 is a3, and step 0 is its QR step, s1.
        val take = takeAction(2, 0)
        val qr = shown(take) as QRCodeFragment
        // A code with the wrong content is rejected with a dialog, and the screen stays on the
        // scanner.
        qr.handleResult(Result("somewhere else", null, null, BarcodeFormat.QR_CODE))
        ShadowLooper.idleMainLooper()
        val invalid = ShadowDialog.getLatestDialog()
        assertEquals(take.getString(R.string.invalid_qr_code), dialogText(invalid, R.id.mainTextView))
        assertTrue(shown(take) is QRCodeFragment)
        invalid.dismiss()
        // The right code moves the screen on to the photo/text step.
        qr.handleResult(Result("MAKEME-POSTER-01", null, null, BarcodeFormat.QR_CODE))
        ShadowLooper.idleMainLooper()
        assertTrue(shown(take) is PhotoTextPostFragment)
        // A photo too: the picture app hands back a content URI, which is uploaded with the proof.
        val picture = OkHttpClient().newCall(Request.Builder().url(StandIns.BACKEND_URL + "/pictures/sunrise.png").build()).execute().body!!.bytes()
        val uri = Uri.parse("content://pictures/sunrise.png")
        // The content resolver serves these bytes for the URI, as a picture app would.
        shadowOf(take.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(picture) }
        take.findViewById<View>(R.id.addPhotoLinearLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choosePhoto).performClick()
        // Answers the chooser intent the screen started with the URI, as if the user had picked
        // that picture.
        shadowOf(take).receiveResult(shadowOf(take).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        typeAndPost(take, "Found it")
        val proof = assertPosted(take, "s1", "Mindful minute", "Found it")
        // The QR content is sent as the proof's value.
        assertEquals("MAKEME-POSTER-01", proof.data().get("value").asString)
        // The photo URL points into the backend's pictures, which shows the upload reached it.
        assertTrue(proof.data().get("photo_url").asString.startsWith(StandIns.BACKEND_URL + "/pictures/"))
    }

    @Test
    fun scannedCodeGoesOnToThePhotoTextStep() {
        openForum("t2")
        // On the second team, row 1 is b2, the scanned code.
        val take = takeAction(1)
        val scan = shown(take) as ScanCodeFragment
        // A code the backend does not know is rejected, and the scanner stays on screen.
        scan.handleResult(Result("0000000000000", null, null, BarcodeFormat.EAN_13))
        ShadowLooper.idleMainLooper()
        assertEquals(take.getString(R.string.invalid_scan_code), dialogText(ShadowDialog.getLatestDialog(), R.id.mainTextView))
        assertTrue(shown(take) is ScanCodeFragment)
        scan.handleResult(Result("9780132350884", null, null, BarcodeFormat.EAN_13))
        ShadowLooper.idleMainLooper()
        typeAndPost(take, "Chapter 3")
        val proof = assertPosted(take, "b2", "Read a chapter", "Chapter 3")
        // The accepted code is sent together with its name as looked up by the backend.
        assertEquals("Clean Code", proof.data().getAsJsonObject("code").get("name").asString)
    }

    @Test
    fun aStepWhoseProofHasNoTitleIsSentAsThatStep() {
        // Parsed straight from JSON, with no screen involved; s2's proof data has codes but no
        // title.
        val action = Gson().fromJson("""{"id": "a3", "steps": [{"id": "s1", "proof_option_data": {"title": "Scan the poster"}},
            {"id": "s2", "proof_option_data": {"codes": []}}]}""", Action::class.java)
        // Step index 1 selects s2.
        action.setCurrentStep(1)
        // The id sent is that of the current step, s2.
        assertEquals("s2", action.getToSendId(action.proofOptionData))
    }

    @Test
    fun questionnaireIsSubmittedFromTheLastPage() {
        openForum()
        val take = takeAction(2, 2)
        assertTrue(shown(take) is QuestionnaireFragment)
        val pager = take.findViewById<ViewPager>(R.id.viewPagerText)
        // The questionnaire has exactly two questions, so the second page is the last one.
        assertEquals(2, pager.adapter!!.count)
        fun page(question: String) = page(take, question)
        page("How do you feel?").findViewById<EditText>(R.id.questionEditText).setText("Calm")
        // Next on a page that is not the last moves on instead of submitting.
        page("How do you feel?").findViewById<Button>(R.id.nextButton).performClick()
        page("What did you notice today?").findViewById<EditText>(R.id.questionEditText).setText("Rain")
        val submit = page("What did you notice today?").findViewById<Button>(R.id.nextButton)
        // On the last page the same button reads "Submit".
        assertEquals("Submit", submit.text.toString())
        submit.performClick()
        // The post's comment is the answers joined by newlines.
        val proof = assertPosted(take, "s3", "Mindful minute", "Calm\nRain")
        // The proof keeps the answers as a JSON array in question order.
        assertEquals("[\"Calm\",\"Rain\"]", proof.data().get("answers").toString())
        // a3 is now done for the week (2 of 2).
        waitUntil("the new progress") { proofsDialog(R.id.thirdProofExtend) == listOf("Done") }
    }

    @Test
    fun anAnswerIsKeptWhenItsPageIsMadeAgain() {
        openForum("t2")
        // On the second team, row 2 is b3, the reflection questionnaire.
        val take = takeAction(2)
        fun field(question: String) = page(take, question).findViewById<EditText>(R.id.questionEditText)
        fun tap(question: String, button: Int) = page(take, question).findViewById<Button>(button).performClick().also { ShadowLooper.idleMainLooper() }
        field("What went well?").setText("The walks")
        tap("What went well?", R.id.nextButton)
        field("What will you change?").setText("Less coffee")
        // On the third page the first one is let go; going back makes it again.
        tap("What will you change?", R.id.nextButton)
        field("Who helped you?").setText("Carla")
        tap("Who helped you?", R.id.prevButton)
        tap("What will you change?", R.id.prevButton)
        // The first answer survives its page being made again.
        assertEquals("The walks", field("What went well?").text.toString())
        // Jumps straight to the last page, since its Next submits.
        take.findViewById<ViewPager>(R.id.viewPagerText).currentItem = 2
        tap("Who helped you?", R.id.nextButton)
        // All three answers, including the one kept across the remake, reach the comment.
        val proof = assertPosted(take, "b3", "Weekly reflection", "The walks\nLess coffee\nCarla")
        assertEquals("[\"The walks\",\"Less coffee\",\"Carla\"]", proof.data().get("answers").toString())
    }

    @Test
    fun stepperNumberIsPrefilledIntoThePhotoTextStepThatARecreatedScreenKeeps() {
        openForum()
        val stepper = takeAction(1)
        assertTrue(shown(stepper) is StepperFragment)
        // Three taps take the counter from 0 to 3.
        repeat(3) { stepper.findViewById<Button>(R.id.incrementButton).performClick() }
        stepper.findViewById<Button>(R.id.submitButton).performClick()
        // Runs the posted switch to the photo/text step before the screen is recreated.
        ShadowLooper.idleMainLooper()
        // Turned sideways: the activity is made again from its saved state.
        val take = takeRun.recreate().get()
        assertTrue(shown(take) is PhotoTextPostFragment)
        // The count is prefilled as text and survives the recreation.
        assertEquals("3 glasses", take.findViewById<EditText>(R.id.postTextEditText).text.toString())
        // The prefilled text alone enables the button, so nothing needs to be typed.
        take.findViewById<Button>(R.id.postCommentButton).performClick()
        val proof = assertPosted(take, "a2", "Glasses of water", "3 glasses")
        // The proof carries the count as a number, alongside the text.
        assertEquals(3, proof.data().get("value").asInt)
        // Alice's week now counts two a2 proofs: the proofs dialog says 3 left.
        waitUntil("the new progress") { proofsDialog(R.id.secondProofExtend) == listOf("3 left this week") }
    }
}
