/*
 * Reads the saved auth token and its expiry time from PreferencesService, and builds the
 * Authorization header value from the token.
 */
package com.velnetix.makeme.android.utils

import com.velnetix.makeme.android.services.PreferencesService

class TokenUtil {

    companion object {

        const val AUTHORIZATION = "Authorization"

        /**
         * Reads preferences afresh on each call, so token "abc" gives "Bearer abc".
         */
        fun getBasicAuthorization(): String = "Bearer " + token

        val token: String
            get() {
                val preferencesService = PreferencesService.getInstance()
                return preferencesService.auth0Token
            }

        val tokenExpires: Long
            get() {
                val preferencesService = PreferencesService.getInstance()
                return preferencesService.tokenExpires
            }
    }

}
