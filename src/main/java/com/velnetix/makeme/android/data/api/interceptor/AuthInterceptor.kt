package com.velnetix.makeme.android.data.api.interceptor

import com.velnetix.makeme.android.data.service.Auth0Service
import com.velnetix.makeme.android.data.service.UnauthorizedException
import com.velnetix.makeme.android.utils.TokenUtil
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 renews the token once and retries with it; a 401 that renewal can't mend ends the call
 * with UnauthorizedException.
 */
class AuthInterceptor(private val auth0Service: Auth0Service?) : Interceptor, Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // One retry only: a 401 on the retried request gives up.
        if (response.priorResponse != null) {
            return null
        }
        val token = try {
            auth0Service?.renewTokenSync()
        } catch (e: Exception) {
            null
        } ?: return null
        return response.request.newBuilder()
                .header(TokenUtil.AUTHORIZATION, "Bearer $token")
                .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            response.close()
            throw UnauthorizedException()
        }
        return response
    }
}
