/*
 * Backs the team forum screen with the current team's feed and forwards bump actions to the
 * backend. loadCurrentTeam shows a cached feed at once, or raises the loading flag when there is
 * none, and then always requests fresh data. updateFeed and addFeedItem work on the feed already
 * in feedLiveData, so they do nothing until a first load has set it. Feed-loading subscriptions
 * are collected in loads so onCleared can stop them. Bump and unbump calls run on their own and
 * only report errors.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.data.service.UnauthorizedException
import com.velnetix.makeme.android.model.TeamFeed
import com.velnetix.makeme.android.model.TeamFeedData
import com.velnetix.makeme.android.model.TeamFeedItem
import com.velnetix.makeme.android.utils.SingleLiveEvent

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class TeamForumViewModel : ViewModel() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var teamRepository: TeamRepository

    val feedLiveData: MutableLiveData<TeamFeedData> = MutableLiveData()
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Error text for the screen. Unauthorized failures use the fixed string
     * "UnauthorizedException" so observers can recognise them without the localized message.
     */
    val errorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    // Feed loads still running when the screen goes; onCleared cancels them.
    private val loads = CompositeSubscription()

    init {
        MakeMe.getInstance().component.injectViewModel(this)
    }

    fun loadCurrentTeam() {
        val cachedFeed = teamRepository.currentCachedTeam
        // Without a cache the screen waits on the loading flag; with one it shows cached data
        // while the refresh runs.
        if (cachedFeed == null) {
            loadingEvent.value = true
        } else {
            feedLiveData.value = cachedFeed
        }
        requestTeamFeedData()
    }

    private fun requestTeamFeedData() {
        // The repository may return no observable. The safe calls then skip the request, and ?.let
        // adds nothing to loads.
        teamRepository.getCurrentTeamFeedData()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Subscriber<TeamFeedData>() {
                    override fun onCompleted() {
                        loadingEvent.value = false
                    }

                    override fun onError(e: Throwable) {
                        Log.e("TeamForumViewModel", "requestTeamFeedData", e)
                        loadingEvent.value = false

                        if (e is UnauthorizedException) {
                            errorEvent.value = "UnauthorizedException"
                        } else {
                            errorEvent.value = e.localizedMessage
                        }
                    }

                    override fun onNext(teamFeedData: TeamFeedData?) {
                        if (teamFeedData != null) {
                            feedLiveData.value = teamFeedData
                        }
                    }
                })?.let { loads.add(it) }
    }

    fun updateFeed() {
        val teamFeedData = feedLiveData.value
        if (teamFeedData != null) {
            // Only the feed is requested again, keyed by the team id of the data already shown,
            // and team and participants stay as they are.
            val teamId = teamFeedData.team.id
            teamRepository.getTeamFeed(teamId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<TeamFeed>() {
                        override fun onCompleted() {
                            loadingEvent.value = false
                        }

                        override fun onError(e: Throwable) {
                            Log.e("TeamForumViewModel", "requestTeamFeedData", e)

                            errorEvent.value = e.localizedMessage
                        }

                        override fun onNext(teamFeed: TeamFeed?) {
                            if (teamFeed != null) {
                                // Mutates the held object and posts that same instance back, so
                                // observers are notified even though the reference is unchanged.
                                teamFeedData.teamFeed = teamFeed
                                feedLiveData.postValue(teamFeedData)
                            }
                        }
                    }).let { loads.add(it) }
        }
    }

    fun bumpFeedItem(feedItemId: String) {
        teamRepository.bumpPost(feedItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object  : Subscriber<Int>(){
                    // The returned bump count is ignored, and feedLiveData is not changed here.
                    override fun onNext(bumps: Int) {
                    }

                    override fun onError(e: Throwable) {
                        Log.e("TeamForumViewModel", "bumpFeedItem", e)

                        errorEvent.postValue(e.localizedMessage)
                    }

                    override fun onCompleted() {
                    }
                })
    }

    fun unbumpFeedItem(feedItemId: String) {
        teamRepository.unBumpPost(feedItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object  : Subscriber<Int>(){
                    override fun onNext(bumps: Int) {
                    }

                    override fun onError(e: Throwable) {
                        Log.e("TeamForumViewModel", "unbumpFeedItem", e)

                        errorEvent.postValue(e.localizedMessage)
                    }

                    override fun onCompleted() {
                    }
                })
    }

    fun addFeedItem(teamFeedItem: TeamFeedItem?) {
        if(teamFeedItem != null){
            val feedData = feedLiveData.value
            if(feedData  != null){
                val feed = feedData.teamFeed
                // Inserts at the front, so items [a, b] become [new, a, b], newest first.
                feed.teamFeedItems.add(0, teamFeedItem)
                // A new TeamFeedData gives LiveData a fresh object to deliver. A null item or an
                // empty feedLiveData leaves everything unchanged.
                val newData = TeamFeedData(feedData.team, feed, feedData.participants)
                feedLiveData.value = newData
            }
        }
    }

    override fun onCleared() {
        // A CompositeSubscription unsubscribes anything added after this straight away, so a later
        // updateFeed call cannot deliver into a cleared model.
        loads.unsubscribe()
    }
}
