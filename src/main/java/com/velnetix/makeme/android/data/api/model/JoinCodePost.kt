/*
 * Carries the join code string sent to join a team.
 */
package com.velnetix.makeme.android.data.api.model

data class JoinCodePost (
        val join_code: String
)
