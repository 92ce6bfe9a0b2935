package com.velnetix.makeme.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.ui.activities.FullScreenImageActivity
import com.velnetix.makeme.android.ui.activities.MainActivity
import com.velnetix.makeme.android.ui.adapters.TeamActivityAdapter
import com.velnetix.makeme.android.ui.fragments.PhotoTextPostFragment
import com.velnetix.makeme.android.ui.fragments.TeamForumFragment
import com.velnetix.makeme.android.ui.fragments.TeamPostDetailsFragment
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.Backend
import stubs.StandIns
import java.io.File
import java.util.concurrent.TimeUnit

/** Posts, photo posts, edits, bumps, post details and replies, the full-screen photo. */
@RunWith(RobolectricTestRunner::class)
class TeamPostsTest {
    /**
     * These fields are set before each test by openForum and shared by its helpers.
     */
    private lateinit var main: MainActivity
    private lateinit var forum: TeamForumFragment
    private lateinit var standIns: StandIns

    @Before
    fun openForum() {
        standIns = Servers.fresh()
        storeLogin("alice")
        storeTeam("t1", "Early Birds", "c1")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        forum = main.supportFragmentManager.findFragmentByTag(TeamForumFragment.TAG) as TeamForumFragment
        // More than two items means at least one feed post sits after the members row and the
        // create-post row.
        waitUntil("the feed") { forum.teamActivityAdapter.itemCount > 2 }
    }

    /**
     * Reads the view model's current feed; the !! fails the test if no feed has been loaded.
     */
    private fun items(): List<TeamFeedItem> =
            ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData.value!!.teamFeed.teamFeedItems

    /** The forum row at an adapter position (1 is the create-post row), scrolled into view. */
    private fun row(position: Int, list: RecyclerView = main.findViewById(R.id.teamActivityRecyclerView)): View {
        // RecyclerView only binds rows near the visible area, so the list scrolls first and idles;
        // otherwise findViewHolderForAdapterPosition could return null for a far row.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Maps a feed item's index in the view model to its adapter position by adding the rows that
     * sit ahead of the feed; index 0 is row 2, as textPostAppearsOnTop relies on.
     */
    private fun post(id: String) = row(items().indexOfFirst { it.id == id } + TeamActivityAdapter.BASE_ITEMS_SIZE)

    private fun <T : View> View.view(id: Int): T = findViewById(id)

    /**
     * Null once the editor fragment has been removed, which is how the tests detect that it
     * closed.
     */
    private fun editor() = main.supportFragmentManager.findFragmentByTag(PhotoTextPostFragment.TAG) as PhotoTextPostFragment?


    private fun posting() = ViewModelProvider(main)[PostViewModel::class.java].loadingEvent.value

    /**
     * Counts posts on the server itself through meta.total_count, so a post that never reached the
     * backend leaves it unchanged.
     */
    private fun feedCount() = backendGet("teams/t1/feed").getAsJsonObject("feed").getAsJsonObject("meta")["total_count"].asInt

    /** Opens the photo editor from the create-post row with the given text. */
    private fun openEditor(text: String): PhotoTextPostFragment {
        row(1).view<EditText>(R.id.createPostEditText).setText(text)
        row(1).view<ImageView>(R.id.addPhotoImageView).performClick()
        ShadowLooper.idleMainLooper()
        return editor()!!
    }

    /** Hands the editor a picture as the gallery app would: a Uri of an image file. */
    private fun pickPicture(editor: PhotoTextPostFragment) {
        editor.requireView().view<View>(R.id.addPhotoLinearLayout).performClick()
        // Only checks that a chooser intent was started; the picture is then delivered as if the
        // gallery had answered.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choosePhoto).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val file = File(main.cacheDir, "picked.png")
        // A 64 by 48 solid blue PNG is written into the app's cache folder and passed as a file
        // Uri.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        editor.onActivityResult(PhotoTextPostFragment.PICK_IMAGE_REQUEST_CODE, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Posts [text] from the create-post row and checks it is on top of the feed, once: the row's field. */
    private fun postFromTheForum(text: String): EditText {
        val edit = row(1).view<EditText>(R.id.createPostEditText)
        edit.setText(text)
        // A single Enter key-down in the create-post field sends the post, with no button.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitUntil("the post on top") { items()[0].comment == text }
        ShadowLooper.idleMainLooper()
        // Exactly one copy must be in the feed, so a post added once locally and again by a reload
        // would fail here.
        assertEquals(1, items().count { it.comment == text })
        return edit
    }

    @Test
    fun textPostAppearsOnTop() {
        val edit = postFromTheForum("Walk at seven?")
        assertEquals("Walk at seven?", row(2).view<TextView>(R.id.userPostTextView).text.toString())
        // The create-post field is cleared after sending.
        assertEquals("", edit.text.toString())
    }

    @Test
    fun photoPostIsUploadedThenPostedAndTheEditorCloses() {
        val editor = openEditor("Sunset run")
        assertEquals("Sunset run", editor.requireView().view<EditText>(R.id.postTextEditText).text.toString())
        pickPicture(editor)
        assertNotNull(editor.pictureBytes)
        editor.requireView().view<Button>(R.id.postCommentButton).performClick()
        waitUntil("the editor closed") { editor() == null }
        waitUntil("the photo post on top") { items()[0].comment == "Sunset run" }
        ShadowLooper.idleMainLooper()
        assertEquals(1, items().count { it.comment == "Sunset run" })
        val url = items()[0].pictureUrl!!
        // The uploaded picture is stored under the challenge id c1 of the stored team. The next
        // line fetches it over plain HTTP to check the file is not empty.
        assertTrue(url, url.startsWith(StandIns.BACKEND_URL + "/pictures/challenge-c1-"))
        assertTrue(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes().isNotEmpty())
        // When the editor closes, the forum is shown again.
        assertTrue(forum.isVisible)
    }

    @Test
    fun ownPostIsEdited() {
        // On alice's own post the reply icon opens the editor in update mode with the post's text
        // filled in.
        post("f3").view<ImageView>(R.id.replyToPost).performClick()
        ShadowLooper.idleMainLooper()
        val editor = editor()!!
        val text = editor.requireView().view<EditText>(R.id.postTextEditText)
        assertEquals("Sunrise on the way to work", text.text.toString())
        assertEquals(main.getString(R.string.update_comment), editor.requireView().view<Button>(R.id.postCommentButton).text)
        // The camera is opened and cancelled: the post keeps its picture.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        editor.requireView().view<View>(R.id.addPhotoLinearLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.takePhoto).performClick()
        editor.onActivityResult(PhotoTextPostFragment.TAKE_PICTURE_REQUEST_CODE, Activity.RESULT_CANCELED, null)
        text.setText("Sunrise, then coffee")
        editor.requireView().view<Button>(R.id.postCommentButton).performClick()
        waitUntil("the editor closed") { editor() == null }
        waitUntil("the edit in the feed") { items().first { it.id == "f3" }.comment == "Sunrise, then coffee" }
        assertEquals("Sunrise, then coffee", post("f3").view<TextView>(R.id.userPostTextView).text.toString())
        assertEquals(StandIns.BACKEND_URL + "/pictures/sunrise.png", items().first { it.id == "f3" }.pictureUrl)
    }

    @Test
    fun ownPhotoOnlyPostOpensTheEditor() {
        val posted = openEditor("")
        pickPicture(posted)
        posted.requireView().view<Button>(R.id.postCommentButton).performClick()
        waitUntil("the photo-only post on top") { editor() == null && items()[0].pictureUrl?.contains("/challenge-c1-") == true }
        // A photo-only post has a null comment, not an empty string.
        assertNull(items()[0].comment)
        post(items()[0].id!!).view<ImageView>(R.id.replyToPost).performClick()
        ShadowLooper.idleMainLooper()
        val editor = editor()!!
        assertEquals("", editor.requireView().view<EditText>(R.id.postTextEditText).text.toString())
        // The remove-picture control is visible because the post being edited already has a
        // picture.
        assertEquals(View.VISIBLE, editor.requireView().view<View>(R.id.cancelImage).visibility)
        assertEquals(main.getString(R.string.update_comment), editor.requireView().view<Button>(R.id.postCommentButton).text)
    }

    @Test
    fun bumpAndUnbumpToggleIconAndCount() {
        fun bumps() = backendGet("teams/t1/feed/f1").getAsJsonObject("feed_item")["bumps_count"].asInt
        // createdFromResId is the resource id the drawable was loaded from, which tells the red
        // and gray bump icons apart.
        fun icon() = shadowOf(post("f1").view<ImageView>(R.id.bumpImageView).drawable).createdFromResId
        fun count() = post("f1").view<TextView>(R.id.bumpCounterTextView).text.toString()
        assertEquals(R.drawable.ux_stream_bump_red, icon())
        post("f1").view<ImageView>(R.id.bumpImageView).performClick()
        // Icon and count change as soon as the icon is clicked, before the server has been asked.
        // The server count is checked afterwards with a wait, so the screen updates without
        // waiting for the response.
        assertEquals(R.drawable.ux_stream_bump_gray, icon())
        assertEquals(main.resources.getQuantityString(R.plurals.bumps, 0, 0), count())
        waitUntil("the unbump on the server") { bumps() == 0 }
        post("f1").view<ImageView>(R.id.bumpImageView).performClick()
        assertEquals(R.drawable.ux_stream_bump_red, icon())
        assertEquals(main.resources.getQuantityString(R.plurals.bumps, 1, 1), count())
        waitUntil("the bump on the server") { bumps() == 1 }
    }

    /**
     * Tapping a post's row opens its details fragment; the returned list holds the post followed
     * by its replies.
     */
    private fun openDetails(id: String): RecyclerView {
        post(id).performClick()
        ShadowLooper.idleMainLooper()
        val details = main.supportFragmentManager.findFragmentByTag(TeamPostDetailsFragment.TAG)!!
        return details.requireView().findViewById(R.id.teamPostDetailsRecyclerView)
    }

    private fun reply(text: String) {
        main.findViewById<EditText>(R.id.replyEditText).setText(text)
        // The send control of the reply bar is a TextView that is clicked.
        main.findViewById<TextView>(R.id.replyTextView).performClick()
    }

    @Test
    fun postDetailsShowBumpersAndRepliesAndTakeAReply() {
        val list = openDetails("f1")
        // Two items are the post and its single existing reply.
        waitUntil("the post and its reply") { list.adapter!!.itemCount == 2 }
        val bumpers = row(0, list).view<View>(R.id.bumpedByLinearLayout)
        assertEquals(View.VISIBLE, bumpers.visibility)
        assertEquals(1, bumpers.findViewById<RecyclerView>(R.id.bumpersRecyclerView).adapter!!.itemCount)
        assertEquals("Count me in!", row(1, list).view<TextView>(R.id.userPostTextView).text.toString())

        reply("See you at the gate")
        waitUntil("the reply under the post") { list.adapter!!.itemCount == 3 }
        assertEquals("See you at the gate", row(2, list).view<TextView>(R.id.userPostTextView).text.toString())
        // The forum's own copy of the post is updated to two replies after a reply is sent from
        // the details screen.
        waitUntil("the forum's reply count") { items().first { it.id == "f1" }.repliesCount == 2 }
    }

    @Test
    fun ownReplyIsEdited() {
        val list = openDetails("f1")
        waitUntil("the reply") { list.adapter!!.itemCount == 2 }
        val edit = row(1, list).view<ImageView>(R.id.replyToPost)
        // The edit icon shows on alice's own reply.
        assertEquals(View.VISIBLE, edit.visibility)
        edit.performClick()
        assertEquals("Count me in!", main.findViewById<EditText>(R.id.replyEditText).text.toString())
        assertEquals(main.getString(R.string.update), main.findViewById<TextView>(R.id.replyTextView).text)
        reply("Count me in, twice!")
        waitUntil("the edited reply") { row(1, list).view<TextView>(R.id.userPostTextView).text.toString() == "Count me in, twice!" }
        // Editing replaces the reply in place; the list still holds two items.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun tappingAPhotoOpensItFullScreen() {
        post("f3").view<ImageView>(R.id.postPictureImageView).performClick()
        val full = startNext(main, FullScreenImageActivity::class.java)
        // The photo's URL reaches the full-screen activity through the "extra_post_url_image"
        // extra.
        assertEquals(StandIns.BACKEND_URL + "/pictures/sunrise.png", full.intent.getStringExtra("extra_post_url_image"))
        // Picasso hands its results to the main thread in batches 200 ms apart: let that time pass.
        waitUntil("the photo") {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            full.findViewById<PhotoView>(R.id.full_screen_image).drawable != null
        }
        // Every picture so far (the feed's avatars and photos, this one) came through one image loader.
        assertEquals(1, Thread.getAllStackTraces().keys.count { it.name == "Picasso-Dispatcher" })
    }

    @Test
    fun aPostWithNeitherTextNorPictureIsNotSent() {
        val before = feedCount()
        row(1).view<EditText>(R.id.createPostEditText).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val editor = openEditor("")
        val button = editor.requireView().view<Button>(R.id.postCommentButton)
        // The editor's post button stays disabled while there is neither text nor a picture.
        assertFalse(button.isEnabled)
        // A picture from the camera (allowed at login): the camera writes it where the app asked.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        editor.requireView().view<View>(R.id.addPhotoLinearLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.takePhoto).performClick()
        val capture = shadowOf(main).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // Plays the camera's part by writing a JPEG to the EXTRA_OUTPUT Uri the app put in the
        // capture intent. That is why RESULT_OK is then delivered with null data.
        main.contentResolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        editor.onActivityResult(PhotoTextPostFragment.TAKE_PICTURE_REQUEST_CODE, Activity.RESULT_OK, null)
        assertTrue(button.isEnabled)
        editor.requireView().view<ImageView>(R.id.cancelImage).performClick()
        // Removing the picture disables the button again and clears the stored bytes.
        assertFalse(button.isEnabled)
        assertNull(editor.pictureBytes)
        ShadowLooper.idleMainLooper()
        assertEquals(before, feedCount())
    }

    @Test
    fun aRemadeViewHandlesEachEventOnce() {
        fun feed() = ViewModelProvider(main)[TeamForumViewModel::class.java].feedLiveData.value
        // The feed is compared by identity, so any newly delivered feed object ends the wait, even
        // one with equal contents.
        val shown = feed()
        remakeView(forum)
        // The remade view shows the cached feed and reloads it: wait for the reload, which could
        // otherwise land after the post and drop it.
        waitUntil("the feed loaded again") { feed() !== shown }
        // The post must appear exactly once after the view is remade, so the event is not handled
        // twice by old and new observers.
        postFromTheForum("Once only")

        // Text of only spaces leaves the post button usable, so the request is sent and comes back
        // refused.
        val editor = openEditor("   ")
        remakeView(editor)
        editor.requireView().view<Button>(R.id.postCommentButton).performClick()
        fun refusals() = ShadowDialog.getShownDialogs().count {
            it.findViewById<TextView>(R.id.mainTextView)?.text == "A post needs a comment or a picture" }
        waitUntil("the error dialog") { refusals() > 0 }
        // After the editor's view is remade, the refusal must raise exactly one dialog.
        assertEquals(1, refusals())
    }

    @Test
    fun aPostTheServerRefusesShowsTheErrorDialog() {
        val before = items().size
        val editor = openEditor("   ")
        editor.requireView().view<Button>(R.id.postCommentButton).performClick()
        waitUntil("the error dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.mainTextView)?.text == "A post needs a comment or a picture"
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Loading has ended: the view model reports false once the refused post comes back.
        assertEquals(false, posting())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        ShadowLooper.idleMainLooper()
        // Dismissing the error dialog with OK also closes the editor, and the feed keeps the same
        // number of posts.
        assertNull(editor())
        assertEquals(before, items().size)
    }

    @Test
    fun aPhotoPostThatCannotReachTheServerStopsLoading() {
        val editor = openEditor("Sunset run")
        pickPicture(editor)
        // No way to the server, as with no network: the stand-in stops for the post and starts again after it.
        val stop = Backend::class.java.getDeclaredMethod("stop").apply { isAccessible = true }
        val start = Backend::class.java.getDeclaredMethod("start", Int::class.java).apply { isAccessible = true }
        stop.invoke(standIns.backend())
        try {
            editor.requireView().view<Button>(R.id.postCommentButton).performClick()
            waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.mainTextView)?.text?.startsWith("Failed to connect") == true }
        } finally {
            start.invoke(standIns.backend(), StandIns.BACKEND_PORT)
        }
        // After a connection failure the loading state must also end as false.
        assertEquals(false, posting())
    }

}
