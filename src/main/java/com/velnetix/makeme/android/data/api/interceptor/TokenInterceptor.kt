package com.velnetix.makeme.android.data.api.interceptor

import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.utils.TokenUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored id token as the bearer of every API request, with the API's Accept header.
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
                .header("Accept", "application/vnd.makeme+json; version=1")
        if (PreferencesService.getInstance().auth0Token != null) {
            builder.header(TokenUtil.AUTHORIZATION, TokenUtil.getBasicAuthorization())
        }
        return chain.proceed(builder.build())
    }
}
