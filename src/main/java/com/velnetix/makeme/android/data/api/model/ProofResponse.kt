/*
 * Holds only the status string returned for a proof.
 */
package com.velnetix.makeme.android.data.api.model

data class ProofResponse(
    val status: String
)
