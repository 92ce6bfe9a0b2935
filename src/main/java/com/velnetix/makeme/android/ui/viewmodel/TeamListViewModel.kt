/*
 * Loads the current user's teams from the repository on an IO thread and delivers them on the main
 * thread. A received list goes to teamsLiveData. A failure is logged, loadingEvent becomes false
 * and errorEvent gets the error's message. The repository is injected in init, so it is ready
 * before getTeams can be called.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.utils.SingleLiveEvent
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TeamListViewModel: ViewModel() {

    val teamsLiveData = MutableLiveData<List<Team>>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()

    @Inject
    lateinit var teamRepository: TeamRepository

    init {
        // Fills the lateinit teamRepository; without it getTeams would throw
        // UninitializedPropertyAccessException.
        MakeMe.instance.component.injectViewModel(this)
    }

    /**
     * Each call starts a new subscription that nothing here keeps or cancels, and results come
     * back only through the three LiveData fields.
     */
    fun getTeams() {

        teamRepository.getUserTeams()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<Team>>() {
                override fun onCompleted() {
                    // In Rx, onCompleted and onError are exclusive, so each clears loadingEvent.
                    loadingEvent.value = false
                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, "getTeams", e)
                    loadingEvent.value = false
                    errorEvent.value = e.localizedMessage
                }

                override fun onNext(teams: List<Team>) {
                    // Replaces the whole list on each emission; setting value directly works
                    // because observeOn delivers on the main thread.
                    teamsLiveData.value = teams
                }
            })

    }

    companion object {
        private val TAG = TeamListViewModel::class.java.simpleName
    }
}
