/*
 * Wraps a list of Team values returned for several teams.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.Team

data class GetTeamsResponse (
        val teams: List<Team>
)
