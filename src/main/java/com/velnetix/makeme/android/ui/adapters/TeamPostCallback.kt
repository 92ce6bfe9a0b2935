/*
 * Listener for TeamPostAdapter row taps and reply edit-icon taps.
 */
package com.velnetix.makeme.android.ui.adapters

import com.velnetix.makeme.android.model.TeamFeedItem

interface TeamPostCallback {
    fun onCommentClicked(reply: TeamFeedItem?)
    fun onEditComment(feedItem: TeamFeedItem?)
}
