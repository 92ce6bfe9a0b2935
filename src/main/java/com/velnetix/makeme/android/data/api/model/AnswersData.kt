/*
 * Wraps an array of answer strings; the generated equals compares that array by reference, not by
 * contents.
 */
package com.velnetix.makeme.android.data.api.model

data class AnswersData(
    val answers: Array<String>
)
