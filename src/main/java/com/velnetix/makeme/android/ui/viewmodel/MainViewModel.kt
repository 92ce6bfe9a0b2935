/*
 * Handles the main screen's one-time push notification setup and loads a team for display.
 * registerOneSignal checks a stored flag and calls registerUser only when that flag is unset. A
 * successful registerUser then calls setNotifications. Each step stores its result in
 * PreferencesService, so a failed registration is tried again on a later call. getTeam sends the
 * loaded team to teamLiveData or an error message to errorLiveData. Every request runs on the io
 * scheduler and delivers its result on the main thread.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.data.repository.UserRepository
import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.SingleLiveEvent
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MainViewModel: ViewModel() {

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var teamRepository: TeamRepository

    /**
     * Fills both lateinit repositories during construction, before any method here can use them.
     */
    init {
        MakeMe.getComponent().injectViewModel(this)
    }

    val teamLiveData = MutableLiveData<Team>()
    val errorLiveData = SingleLiveEvent<String>()

    fun registerOneSignal(){
        val prefs : PreferencesService = PreferencesService.getInstance()
        // Once registration has succeeded the flag stays true, so later calls send nothing.
        if(!prefs.oneSignalUserRegistration){
            registerUser()
        }
    }

    private fun registerUser(){
        userRepository.registerDeviceForNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Boolean>(){
                // Any emitted value counts as registered, whatever its boolean. Enabling
                // notifications is only attempted from here, after registration.
                override fun onNext(sucess: Boolean) {
                    PreferencesService.getInstance().saveOneSignalUserRegistration(true)
                    setNotifications()
                }

                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    Log.e("MainViewModel","registerUser", e)
                    // Storing false keeps the check in registerOneSignal open, so the next call
                    // tries again.
                    PreferencesService.getInstance().saveOneSignalUserRegistration(false)
                }
            })
    }
    private fun setNotifications(){
        userRepository.enablePushNotifications(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Boolean>(){
                override fun onNext(sucess: Boolean) {
                    // The stored notifications mode follows the request: true on emission, false
                    // on error.
                    PreferencesService.getInstance().saveNotificationsMode(true)
                }

                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    Log.e("MainViewModel","setNotifications", e)
                    PreferencesService.getInstance().saveNotificationsMode(false)
                }
            })
    }

    fun getTeam(teamId: String) {
        teamRepository.getTeamById(teamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Team>() {
                override fun onNext(team: Team) {
                    teamLiveData.postValue(team)
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    Log.e("MainViewModel","getTeam",e)
                    // localizedMessage can be null, and in that case a null message is posted.
                    errorLiveData.postValue(e.localizedMessage)
                }
            })
    }


}
