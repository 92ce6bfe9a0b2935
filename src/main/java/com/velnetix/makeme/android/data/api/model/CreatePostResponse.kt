/*
 * Pairs a TeamFeedItem with an error string in one reply value.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.TeamFeedItem

data class CreatePostResponse (
    val feed_item: TeamFeedItem,
    val error: String
)
