/*
 * Joins a team by its code and reports the result through one-shot events. A joined team is saved
 * as the current team and sent on joinTeamEvent. Any failure becomes a fixed localized message on
 * joinError. The request runs on the io scheduler and delivers on the main thread, and
 * goToChallenge lets the screen trigger finishEvent.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.SingleLiveEvent
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewChallengeViewModel: ViewModel() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var teamRepository: TeamRepository

    init {
        MakeMe.getInstance().component.injectViewModel(this)
    }

    val joinError = SingleLiveEvent<String>()

    val joinTeamEvent = SingleLiveEvent<Team>()

    val finishEvent= SingleLiveEvent<Any>()

    fun joinTeam(teamCode: String) {
        teamRepository.joinTeam(teamCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Team?>() {
                    override fun onNext(team: Team?) {
                        // A null team fires neither event nor error, so the screen gets no
                        // response.
                        team?.let {
                            PreferencesService.getInstance().saveCurrentTeam(team)
                            joinTeamEvent.postValue(team)
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // The exception itself is dropped, so every failure shows the same
                        // invalid-code text from the injected context.
                        joinError.postValue(context.getString(R.string.invalid_join_code))
                    }
                })
    }

    /**
     * This is the only place in the class that triggers finishEvent.
     */
    fun goToChallenge(){
        finishEvent.call()
    }
}
