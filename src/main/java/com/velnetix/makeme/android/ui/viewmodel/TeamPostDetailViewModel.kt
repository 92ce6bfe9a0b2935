/*
 * Holds one team feed post for a detail screen. fetchFeedItem stores the post's id and loads the
 * post into teamFeedItemLiveData. sendComment and refreshTeamFeedItem then act on that stored id,
 * and updateComment reloads it after a successful edit. Repository calls run on IO and are
 * delivered on the main thread, and any error message goes to errorMessageLiveData. Only fetch
 * subscriptions are kept in loads, and onCleared cancels them.
 */
package com.velnetix.makeme.android.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.model.api.PostTeamFeedItem
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.SingleLiveEvent
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class TeamPostDetailViewModel: ViewModel() {

    @Inject
    lateinit var teamRepository: TeamRepository

    /**
     * Set only by fetchFeedItem with a non-null id; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedItemId: String

    val teamFeedItemLiveData = MutableLiveData<TeamFeedItem>()

    val errorMessageLiveData = SingleLiveEvent<String>()

    /**
     * Fired by sendComment once a reply has been merged into the post being shown.
     */
    val postEvent = SingleLiveEvent<Any>()

    // Post loads still running when the screen goes; onCleared cancels them.
    private val loads = CompositeSubscription()

    init {
        MakeMe.instance.component.injectViewModel(this)
    }

    fun fetchFeedItem(id: String?) {

        // A null id leaves the stored id and the shown post unchanged.
        if (id == null) return

        this.feedItemId = id

        teamRepository.getCurrentTeamFeedItem(feedItemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<TeamFeedItem>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    errorMessageLiveData.postValue(e.localizedMessage)
                }

                override fun onNext(teamFeedItem: TeamFeedItem) {
                    teamFeedItemLiveData.postValue(teamFeedItem)
                }
            }).let { loads.add(it) }
    }

    fun sendComment(comment: String?) {
        teamRepository.replyPost(feedItemId, comment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<TeamFeedItem>() {

                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    errorMessageLiveData.postValue(e.localizedMessage)
                }

                override fun onNext(teamFeedItem: TeamFeedItem?) {
                    if (teamFeedItem == null) return

                    // The reply is merged into the post already loaded; if nothing is loaded yet,
                    // the reply is dropped and postEvent does not fire.
                    val value = teamFeedItemLiveData.value
                    value?.let {
                        // replies becomes a new list with the reply at its end; if replies was
                        // null it stays null, yet the post is still re-posted and postEvent still
                        // fires.
                        it.replies = it.replies?.plus(teamFeedItem)
                        teamFeedItemLiveData.postValue(it)
                        postEvent.call()
                    }

                }
            })
    }

    fun updateComment(feedItemId: String, comment: String?, picture_url: String?) {

        // The team comes from saved preferences, not from the loaded post.
        val teamId = PreferencesService.getInstance().currentTeamId

        val newItem = PostTeamFeedItem(comment, picture_url, null)
        // feedItemId here is the parameter, which can differ from the post id stored in the
        // property.
        teamRepository.updateTeamFeedItem(teamId, feedItemId, newItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<TeamFeedItem>() {

                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    errorMessageLiveData.postValue(e.localizedMessage)
                }

                override fun onNext(teamFeedItem: TeamFeedItem?) {

                    if (teamFeedItem != null) {
                        // Reload the post currently shown, not the edited item
                        fetchFeedItem(this@TeamPostDetailViewModel.feedItemId)
                    }
                }
            })

    }

    /**
     * Reloads the stored post; throws if fetchFeedItem never stored an id.
     */
    fun refreshTeamFeedItem() =
        fetchFeedItem(feedItemId)

    override fun onCleared() {
        // Cancels only pending fetches; reply and update calls are not in loads and keep running.
        loads.unsubscribe()
    }

}
