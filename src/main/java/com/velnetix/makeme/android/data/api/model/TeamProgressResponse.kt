/*
 * Wraps the TeamProgress value returned for a team.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.TeamProgress

data class TeamProgressResponse(
        val team_progress: TeamProgress
)
