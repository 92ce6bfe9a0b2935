/*
 * Holds the signed-in user's profile for the settings screen and sends edits to the backend.
 * Construction injects the repositories, shows the profile UserService already holds, then
 * replaces it with the repository's copy. Each edit runs an RxJava call on the io scheduler and
 * delivers on the main thread. An avatar upload chains into a profile update, and failures surface
 * as messages in errorMessageLiveData.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.PhotosRepository
import com.velnetix.makeme.android.data.repository.UserRepository
import com.velnetix.makeme.android.model.User
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.services.UserService
import com.velnetix.makeme.android.utils.SingleLiveEvent

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SettingsViewModel : ViewModel() {

    @Inject lateinit var context: Context
    @Inject lateinit var photosRepository: PhotosRepository
    @Inject lateinit var userRepository: UserRepository

    /**
     * Current profile, and the input that updateUserAvatar edits, so an avatar URL can only be
     * saved once this holds a value.
     */
    val userLiveData : MutableLiveData<UserProfile> =  MutableLiveData()
    val errorMessageLiveData: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // Injection must come first: getUpdatedUserProfile reads the lateinit userRepository,
        // which throws if read before it is set.
        MakeMe.getInstance().component.injectViewModel(this)
        getUpdatedUserProfile()
    }

    private fun getUpdatedUserProfile(){
        // Fills the screen at once with the profile UserService already has, while the network
        // request runs.
        userLiveData.value = UserService.getUserProfile()
        userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        errorMessageLiveData.postValue(e.localizedMessage)
                    }

                    override fun onNext(user: User?) {
                        // A null user leaves the profile shown before in place.
                        if (user != null) {
                            userLiveData.value = user.userProfile
                        }
                    }
                })
    }

    /**
     * Shows the profile the server returns rather than the argument, so any fields the server
     * changes are displayed.
     */
    fun updateUserProfile(userProfile: UserProfile){
        userRepository.updateUserProfile(userProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        errorMessageLiveData.postValue(e.localizedMessage)
                    }

                    override fun onNext(user: User?) {
                        if (user != null) {
                            userLiveData.value = user.userProfile
                        }
                    }
                })
    }

    fun updateUserAvatar(pictureBytes: ByteArray){
        photosRepository.uploadUserPicture(pictureBytes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        errorMessageLiveData.postValue(e.localizedMessage)
                    }

                    override fun onNext(url: String?) {
                        if(url != null){
                            // Edits the profile object already held in userLiveData in place, so
                            // observers see no change until updateUserProfile's result replaces
                            // the value. With no profile loaded, the uploaded URL is dropped.
                            val user = userLiveData.value
                            if (user != null) {
                                user.picture_url = url

                                updateUserProfile(user)
                            }
                        }
                    }
                })
    }

    /**
     * The result is discarded; an error goes out as a message.
     */
    fun updatePushNotifications(checked: Boolean) {
        userRepository.enablePushNotifications(checked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // Setting value directly is possible here because observeOn delivers this
                        // callback on the main thread.
                        errorMessageLiveData.value = e.localizedMessage
                    }

                    override fun onNext(success: Boolean) {

                    }
                })
    }

}
