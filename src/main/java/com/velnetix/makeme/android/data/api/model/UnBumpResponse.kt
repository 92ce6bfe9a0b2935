/*
 * Pairs a status string with a bumps count; as a plain class it compares by identity.
 */
package com.velnetix.makeme.android.data.api.model

class UnBumpResponse(
        val status: String,
        val bumps_count: Int
)
