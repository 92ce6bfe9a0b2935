/*
 * Two modes of comment editing: reply or update.
 */
package com.velnetix.makeme.android.ui.fragments

enum class COMMENT_EDIT_STATE {
    REPLY,
    UPDATE
}
