/*
 * Loads or updates the signed-in user through MakeMeApi and registers this device for push
 * notifications. Each method wraps one blocking execute() call in Observable.create, so the call
 * runs only when subscribed. On a 2xx reply it emits at most one value and completes; on any other
 * reply it signals onError with the HTTP status message. The three user methods hand the returned
 * User to LocalRepository before emitting it, so the stored profile and team are already current
 * when onNext runs.
 */
package com.velnetix.makeme.android.data.repository

import com.velnetix.makeme.android.data.api.MakeMeApi
import com.velnetix.makeme.android.data.api.model.EnablePushPost
import com.velnetix.makeme.android.data.api.model.GetUserResponse
import com.velnetix.makeme.android.data.api.model.RegisterDevicePost
import com.velnetix.makeme.android.model.User
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.services.PreferencesService
import retrofit2.Response
import retrofit2.Retrofit
import rx.Observable
import rx.Subscriber

class UserRepository(retrofit: Retrofit, localRepository: LocalRepository) {

    val mService: MakeMeApi
    val localRepository : LocalRepository

    init {
        this.mService = retrofit.create(MakeMeApi::class.java)
        this.localRepository= localRepository

    }

    fun syncUserProfile (): Observable<User> {
        return Observable.create { subscriber: Subscriber<in User> ->
            val result: Response<GetUserResponse> = mService.syncUserProfile().execute()
            if (result.isSuccessful) {
                var r = result.body()
                if ( r != null ) {
                    val user = r.user
                    // Because storing comes first, observers that read PreferencesService in
                    // onNext already see this profile; the user's first team is stored only when
                    // no current team exists yet.
                    localRepository.saveCurrentUser(user)
                    subscriber.onNext(user)
                }
                // A 2xx reply with an empty body completes without emitting, so subscribers must
                // handle getting no user.
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    fun getUser(): Observable<User> {
        return Observable.create { subscriber: Subscriber<in User> ->
            val result: Response<GetUserResponse> = mService.getUser().execute()
            if (result.isSuccessful) {
                var r = result.body()
                if ( r != null ) {
                    val user = r.user
                    localRepository.saveCurrentUser(user)
                    subscriber.onNext(user)
                }
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    fun updateUserProfile (userProfile: UserProfile): Observable<User> {
        return Observable.create { subscriber: Subscriber<in User> ->
            val result: Response<GetUserResponse> = mService.updateUserProfile(userProfile).execute()
            if (result.isSuccessful) {
                var r = result.body()
                if ( r != null ) {
                    val user = r.user
                    // The server answers with the whole user, which replaces the locally stored
                    // profile just as a fetch does.
                    localRepository.saveCurrentUser(user)
                    subscriber.onNext(user)
                }
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    fun registerDeviceForNotifications(): Observable<Boolean> {
        return Observable.create { subscriber: Subscriber<in Boolean> ->
            val oneSignalUserId = PreferencesService.getInstance().oneSignalUserId
            val result = mService.registerDeviceForNotifications(
                    RegisterDevicePost(oneSignalUserId)).execute()
            if (result.isSuccessful) {
                val r = result.body()
                if (r != null) {
                    // Any non-null body counts as success, and its contents are never inspected.
                    subscriber.onNext(true)
                }
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    fun enablePushNotifications(enable: Boolean) : Observable<Boolean> {
        return Observable.create { subscriber: Subscriber<in Boolean> ->
            val oneSignalUserId = PreferencesService.getInstance().oneSignalUserId
            // The same stored id is passed alongside the flag, which travels in its own body
            // object.
            val result = mService.enablePushNotifications(oneSignalUserId, EnablePushPost(enable)).execute()
            if (result.isSuccessful) {
                var r = result.body()
                if ( r != null ) {
                    subscriber.onNext(true)
                }
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

}
