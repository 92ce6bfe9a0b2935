/*
 * Runs sign-in, sign-up and password reset through the Auth0Service singleton and turns its
 * callbacks into events for the screen. Each public method passes Auth0Service one of the
 * listeners held here, and most also pass processListener for progress. A successful login loads
 * the user from the repository before onLoginSuccessEvent fires. A successful sign-up, including
 * the Facebook path, syncs the profile first and then fires onUserSyncEvent. Failures of either
 * follow-up request go to onLoginErrorEvent.
 */
package com.velnetix.makeme.android.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.UserRepository
import com.velnetix.makeme.android.data.service.Auth0Service
import com.velnetix.makeme.android.model.User
import com.velnetix.makeme.android.model.listeners.LoginListener
import com.velnetix.makeme.android.model.listeners.PasswordResetListener
import com.velnetix.makeme.android.model.listeners.ProcessListener
import com.velnetix.makeme.android.model.listeners.SignUpListener
import com.velnetix.makeme.android.utils.SingleLiveEvent

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SignInViewModel : ViewModel() {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Carries the tag of a running process, or an empty string once it ends, so observers tell
     * start from end by emptiness.
     */
    val onProcessEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val onUserSyncEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val onLoginSuccessEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val onLoginErrorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val onSignUpErrorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val onPasswordResetSuccessEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val onPasswordResetErrorEvent: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // context and userRepository are lateinit and are read by the calls below, so injection
        // has to finish during construction.
        MakeMe.getInstance().component.injectViewModel(this)
    }

    /**
     * Listener callbacks post with postValue, so Auth0Service may invoke them from any thread.
     */
    private val loginListener = object : LoginListener {
        override fun onLoginSuccess() {
            getUserAndEnter()
        }

        override fun onLoginFailure(message: String?) {
            onLoginErrorEvent.postValue(message)
        }
    }

    private val signUpListener = object : SignUpListener {
        override fun onSignUpSuccess() {
            synUserAndEnter()
        }

        override fun onSignUpFailure(message: String?) {
            onSignUpErrorEvent.postValue(message)
        }
    }

    private val passwordResetListener = object : PasswordResetListener {
        override fun passwordNotReset(message: String?) {
            onPasswordResetErrorEvent.postValue(message)
        }

        override fun passwordReset() {
            // The empty string carries no data and only marks success.
            onPasswordResetSuccessEvent.postValue("")
        }
    }

    private val processListener = object : ProcessListener {
        override fun processEnd() {
            onProcessEvent.postValue("")
        }

        override fun processStart(processTag: String?) {
            onProcessEvent.postValue(processTag)
        }
    }

    /**
     * The loaded user is not passed on, and onLoginSuccessEvent fires even when onNext receives
     * null.
     */
    private fun getUserAndEnter() {
        userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        Log.e("SignInViewModel", "getUserAndEnter", e)
                        onLoginErrorEvent.postValue(e.localizedMessage)
                    }

                    override fun onNext(user: User?) {
                        onLoginSuccessEvent.call()
                    }
                })
    }

    /**
     * A sync failure is reported on onLoginErrorEvent, not onSignUpErrorEvent.
     */
    private fun synUserAndEnter() {
        userRepository.syncUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<User>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        Log.e("SignInViewModel", "getUserAndEnter", e)
                        onLoginErrorEvent.postValue(e.localizedMessage)
                    }

                    override fun onNext(user: User?) {
                        onUserSyncEvent.call()
                    }
                })
    }

    fun autoLogin() {
        Auth0Service.getInstance().autoLogin(context, loginListener, processListener)
    }

    fun doSignUp(email: String, username: String, password: String) {
        Auth0Service.getInstance().doSignUp(context, signUpListener, processListener, email, username, password)
    }

    /**
     * Takes an Activity instead of the injected context and reports through signUpListener, so a
     * Facebook login also takes the sync path.
     */
    fun doFacebookLoginSignUp(activity: Activity) {
        Auth0Service.getInstance().doFacebookLoginSignUp(activity, signUpListener, processListener)
    }

    fun doLogin(email: String, password: String) {
        Auth0Service.getInstance().doLogin(context, loginListener, processListener, email, password)
    }

    /**
     * Only passwordResetListener is handed over, so a reset posts no process events.
     */
    fun resetPassword(email: String?) {
        Auth0Service.getInstance().resetPassword(passwordResetListener, email)
    }
}
