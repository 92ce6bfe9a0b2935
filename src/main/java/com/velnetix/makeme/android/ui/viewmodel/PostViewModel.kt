/*
 * Sends new team feed posts, challenge proofs and edits to existing feed items. The request is
 * chosen by whether an action is set and whether picture bytes are given. submitPost dispatches
 * new content to one of four private senders, submitAnswers reuses the proof sender for answer
 * arrays, and updateComment edits an item. The picture paths upload the bytes first and pass the
 * returned URL into the next request through concatMap, so nothing is posted if the upload fails.
 * Results arrive on the main thread, where the subscribers set the loading, error and done events.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.api.model.AnswersData
import com.velnetix.makeme.android.data.api.model.PostProof
import com.velnetix.makeme.android.data.api.model.PostProofData
import com.velnetix.makeme.android.data.repository.PhotosRepository
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.api.PostTeamFeedItem
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.GeneralUtils
import com.velnetix.makeme.android.utils.SingleLiveEvent
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Sends text posts, picture posts and proofs to the team feed. loadingEvent is set true in
 * submitPost and cleared when each request completes or fails.
 */
class PostViewModel: ViewModel() {

    @Inject
    lateinit var teamRepository: TeamRepository

    @Inject
    lateinit var photosRepository: PhotosRepository

    init {
        MakeMe.getInstance().component.injectViewModel(this)
    }

    val errorMessage = SingleLiveEvent<String>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val postDoneEvent = SingleLiveEvent<TeamFeedItem>()
    val updateDoneEvent = SingleLiveEvent<TeamFeedItem>()
    val proofDoneEvent = SingleLiveEvent<Boolean>()
    /**
     * When non-null, submitPost sends proofs instead of feed posts, and submitAnswers sends
     * nothing while it is null.
     */
    var action: Action? = null

    private fun submitText(text: String?) {
        teamRepository
                .postText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<TeamFeedItem>() {
                    override fun onNext(teamFeedItem: TeamFeedItem) {
                        postDoneEvent.postValue(teamFeedItem)
                    }

                    override fun onCompleted() {
                        // The value is assigned directly, which LiveData allows only on the main
                        // thread; observeOn ensures that here.
                        loadingEvent.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e("PostViewModel","submitText",e)
                        loadingEvent.value = false
                        errorMessage.value = e.localizedMessage
                    }
                })
    }

    private fun submitContent(text: String?, pictureBytes: ByteArray) {
        val prefs = PreferencesService.getInstance()
        val currentTeamChallengeId = prefs.currentTeamChallengeId
        // The picture is filed under the current team challenge id, read from preferences at call
        // time.
        photosRepository.uploadChallengePicture(currentTeamChallengeId, pictureBytes)
                .concatMap { url ->
                    return@concatMap teamRepository.createPost(null, url, text)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<TeamFeedItem>() {
                    override fun onNext(teamFeedItem: TeamFeedItem?) {
                        postDoneEvent.postValue(teamFeedItem)
                    }

                    override fun onCompleted() {
                        loadingEvent.value = false
                    }

                    // This covers both steps: an upload error skips createPost and arrives here
                    // directly.
                    override fun onError(e: Throwable) {
                        Log.e("PostViewModel","submitContent",e)
                        loadingEvent.value = false
                        errorMessage.value = e.localizedMessage
                    }

                })
    }

    /**
     * Changes the caller's postProofData, setting its text and photo URL before it is sent.
     */
    private fun submitContentProof(text: String?, pictureBytes: ByteArray, postProofData: PostProofData, action: Action) {
        val prefs = PreferencesService.getInstance()
        val currentTeamChallengeId = prefs.currentTeamChallengeId
        photosRepository.uploadChallengePicture(currentTeamChallengeId, pictureBytes)
                .concatMap { url ->
                    postProofData.text = text
                    postProofData.photo_url = url
                    // The proof uses the id that the action derives from its own proofOptionData,
                    // and its timestamp is taken when the upload finishes, not when the call is
                    // made.
                    val data = PostProof(action.getToSendId(action.proofOptionData), GeneralUtils.getDateTimeNow(), postProofData)
                    return@concatMap teamRepository.createProofsPost(data)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onNext(success: Boolean) {
                        proofDoneEvent.postValue(success)
                    }

                    override fun onCompleted() {
                        loadingEvent.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e("PostViewModel","submitContentProof",e)
                        loadingEvent.value = false
                        errorMessage.value = e.localizedMessage
                    }

                })
    }

    /**
     * Takes Any so that both PostProofData from submitPost and AnswersData from submitAnswers can
     * be wrapped in the same PostProof.
     */
    private fun submitProof(postProofData: Any, action: Action) {
        val data = PostProof(action.getToSendId(action.proofOptionData), GeneralUtils.getDateTimeNow(), postProofData)
        teamRepository.createProofsPost(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onNext(success: Boolean) {
                        proofDoneEvent.postValue(success)
                    }

                    override fun onCompleted() {
                        loadingEvent.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e("PostViewModel","submitProof",e)
                        loadingEvent.value = false
                        errorMessage.value = e.localizedMessage
                    }

                })
    }

    /**
     * Edits a feed item of the current team. If pictureBytes is given, the bytes are uploaded and
     * the new URL is used, so picture_url is ignored. Without pictureBytes, picture_url is sent as
     * given, so passing the old URL keeps the picture. Any non-null array, even an empty one,
     * takes the upload path. Neither branch sets loadingEvent to true, and only completion of the
     * upload branch sets it to false.
     */
    fun updateComment(feedItemId: String, comment: String?, picture_url: String?, pictureBytes: ByteArray? = null){
        val prefs = PreferencesService.getInstance()
        val teamId = prefs.currentTeamId
        val challengeId = prefs.currentTeamChallengeId
        if (pictureBytes != null) {
            // Upload the new picture first, then update the item with its URL
            photosRepository.uploadChallengePicture(challengeId, pictureBytes)
                    .concatMap { url ->
                        return@concatMap teamRepository.updateTeamFeedItem(teamId, feedItemId, PostTeamFeedItem(comment, url, null))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<TeamFeedItem>() {
                        override fun onNext(teamFeedItem: TeamFeedItem?) {
                            updateDoneEvent.postValue(teamFeedItem)
                        }

                        override fun onCompleted() {
                            loadingEvent.value = false
                        }

                        override fun onError(e: Throwable) {
                            Log.e("PostViewModel","submitContent",e)
                            errorMessage.value = e.localizedMessage
                        }

                    })
        } else {
            teamRepository.updateTeamFeedItem(teamId, feedItemId, PostTeamFeedItem(comment, picture_url, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<TeamFeedItem?>() {
                        override fun onNext(teamFeedItem: TeamFeedItem?) {
                            // A null item posts nothing, so updateDoneEvent does not fire for that
                            // edit.
                            teamFeedItem?.let {
                                updateDoneEvent.postValue(it)
                            }
                        }

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            errorMessage.value = e.localizedMessage
                        }

                    })
        }

    }

    /**
     * Picks the request. With an action and proof data, non-empty bytes go to submitContentProof,
     * and null or empty bytes go to submitProof. Without an action, non-empty bytes go to
     * submitContent and anything else goes to submitText. For example, an action with proof data
     * and an empty array sends a proof with no picture. An action with null proof data sends
     * nothing, and loadingEvent stays true.
     */
    fun submitPost(text: String?, pictureBytes: ByteArray?, postProofData: PostProofData?){
        loadingEvent.value = true
        // The mutable property is copied into a local so the non-null smart cast holds for the
        // whole branch.
        val action = this.action
        if (action != null) {
            if (postProofData != null) {
                // Setting the text here lets it travel with a proof that has no picture; the
                // picture path sets it again before sending.
                postProofData.text = text
                if(pictureBytes != null && pictureBytes.isNotEmpty()) {
                    submitContentProof(text, pictureBytes, postProofData, action)
                }
                else{
                    submitProof(postProofData, action)
                }
            }
        } else {
            if(pictureBytes != null && pictureBytes.isNotEmpty()) {
                submitContent(text, pictureBytes)
            }
            else{
                submitText(text)
            }
        }
    }

    /**
     * Sends only when answers is non-null and non-empty and an action is set; otherwise nothing
     * fires. loadingEvent is not set to true here, but submitProof still sets it to false on
     * completion or error.
     */
    fun submitAnswers(answers: Array<String>?){
        answers?.let {
            if(it.isNotEmpty()) {
                action?.let { action ->
                    val data = AnswersData(it)
                    submitProof(data, action)
                }
            }
        }
    }
}
