/*
 * Pairs a status string with the resulting bumps count.
 */
package com.velnetix.makeme.android.data.api.model

data class BumpResponse(
    val status: String,
    val bumps_count: Int
)
