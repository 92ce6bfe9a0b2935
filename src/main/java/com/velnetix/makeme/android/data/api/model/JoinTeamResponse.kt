/*
 * Wraps the Team value returned after joining with a code.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.Team

data class JoinTeamResponse(
        val team: Team
)
