/*
 * Uploads photo bytes in two steps: it asks the MakeMe service for a presigned URL and a target
 * URL, sends the bytes to the presigned URL through the picture API, and emits the target URL.
 * Both public methods run this sequence with blocking execute() calls inside Observable.create, so
 * the network work happens on whichever thread subscribes. The two API clients are built once in
 * init from separate Retrofit instances.
 */
package com.velnetix.makeme.android.data.repository

import com.velnetix.makeme.android.data.api.MakeMeApi
import com.velnetix.makeme.android.data.api.PictureApi
import com.velnetix.makeme.android.model.api.PictureUrlsApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import rx.Observable
import rx.Subscriber

class PhotosRepository(pictureRetrofit: Retrofit, makemeRetrofit: Retrofit) {

    val mPictureApi: PictureApi
    val mService: MakeMeApi

    init {
        this.mPictureApi = pictureRetrofit.create(PictureApi::class.java)
        this.mService = makemeRetrofit.create(MakeMeApi::class.java)
    }

    fun uploadUserPicture(photoBytes: ByteArray): Observable<String> {
        return Observable.create { subscriber: Subscriber<in String> ->
            val result: Response<PictureUrlsApi> = mService.userPictureUrl.execute()
            if (result.isSuccessful) {
                val r = result.body()
                if (r != null ) {
                    // A failed upload emits nothing but still reaches onCompleted, so subscribers
                    // get an empty stream rather than an error; a null body ends the same way.
                    if (uploadPicture(r.getPresignedUrl(), photoBytes)) {
                        subscriber.onNext(r.getTargetUrl())
                    }
                }
                subscriber.onCompleted()
            } else {
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    fun uploadChallengePicture(challengeId: String, photoBytes: ByteArray): Observable<String> {
        return Observable.create { subscriber: Subscriber<in String> ->
            val result: Response<PictureUrlsApi> = mService.getChallengePictureUrl(challengeId).execute()
            if (result.isSuccessful) {
                val r = result.body()
                if (r != null ) {

                    if (uploadPicture(r.getPresignedUrl(), photoBytes)) {
                        subscriber.onNext(r.getTargetUrl())
                    }
                }
                subscriber.onCompleted()
            } else {
                // Only a non-2xx reply to the URL request becomes onError, carrying the HTTP
                // status message.
                subscriber.onError(Throwable(result.message()))
            }
        }
    }

    private fun uploadPicture(presignedUrl: String, photoBytes: ByteArray): Boolean {

        // The raw bytes go as an octet-stream body, and any non-2xx reply yields false.
        val requestFile: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), photoBytes)
        val result: Response<ResponseBody> = mPictureApi.uploadPicture(presignedUrl, requestFile).execute()
        if (result.isSuccessful) {
            return true
        }
        return false
    }


}
