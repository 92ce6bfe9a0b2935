/*
 * Provides two Retrofit instances for the same base URL from the app's string resources, both
 * using one Gson date format for JSON and RxJava call adapters. They differ in their HTTP client.
 * The makemeApi instance uses a client with token and auth interceptors and an authenticator,
 * which OkHttp calls on 401 responses. The pictureApi instance uses a default client and is not
 * scoped, so each injection builds a new one.
 */
package com.velnetix.makeme.android.injector.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.api.interceptor.AuthInterceptor
import com.velnetix.makeme.android.data.api.interceptor.TokenInterceptor
import com.velnetix.makeme.android.data.service.Auth0Service
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    @Named("makemeApi")
    fun provideMakeMeApi(): Retrofit {
        // As a singleton, this Retrofit and its OkHttp client are built once and shared by all
        // injected users.
        return Retrofit.Builder()
                .baseUrl(MakeMe.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClient())
                .build()
    }

    @Provides
    @Named("pictureApi")
    fun providePictureApi(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(MakeMe.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpClient.Builder().build())
                .build()
    }

    private fun provideAuth0(): Auth0Service {
        return Auth0Service.getInstance()
    }

    private fun provideGson(): Gson {
        // The 'Z' is quoted, so it is matched as literal text and gives the parser no time zone.
        return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create()
    }

    private fun getOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // One AuthInterceptor serves as both the authenticator and an interceptor, so both roles
        // share its state and its Auth0Service.
        val authInterceptor = AuthInterceptor(provideAuth0())
        // Interceptors run in the order they are added, so TokenInterceptor sees each request
        // before authInterceptor. Connect and read time out after 30 seconds.
        return OkHttpClient.Builder()
                .authenticator(authInterceptor)
                .addInterceptor(TokenInterceptor())
                .addInterceptor(authInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }
}
