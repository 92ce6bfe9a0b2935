/*
 * Wraps the TeamFeed value returned for a team's feed.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.TeamFeed

data class TeamFeedResponse (
        val feed: TeamFeed
)
