/*
 * Wraps the single TeamFeedItem returned for one feed entry.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.TeamFeedItem

data class GetTeamFeedItemResponse(
        val feed_item: TeamFeedItem
)
