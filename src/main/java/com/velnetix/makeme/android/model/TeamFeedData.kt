/*
 * Bundles a team, its feed and participants; only the feed is reassignable.
 */
package com.velnetix.makeme.android.model

data class TeamFeedData(
        val team: Team,
        var teamFeed: TeamFeed,
        val participants: List<Participant>
)
