/*
 * Wraps the single Team value returned for one team.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.Team

data class GetTeamResponse (
        val team: Team
)
