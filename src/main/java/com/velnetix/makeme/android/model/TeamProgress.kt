/*
 * Groups a team, its participants and a week start date kept as a raw string.
 */
package com.velnetix.makeme.android.model

data class TeamProgress(
        val team: Team,
        val week_start_date: String,
        val participants: List<Participant>
)
