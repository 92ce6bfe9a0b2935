package com.velnetix.makeme.android.data.repository

import com.velnetix.makeme.android.model.Team
import com.velnetix.makeme.android.model.User
import com.velnetix.makeme.android.services.PreferencesService

class LocalRepository {


    /**
     * The profile is saved before the team check, so it is stored even when the team list is null
     * or empty.
     */
    fun saveCurrentUser(user: User) {
        PreferencesService.getInstance().saveUserProfile(user.userProfile)
        // The first team becomes the current one only if none is stored yet
        if (user.teams != null && user.teams.size > 0 && !PreferencesService.getInstance().hasCurrentTeam()) {
            saveCurrentTeam(user.teams.get(0))
        }
    }

    fun saveCurrentTeam(team: Team) {
        PreferencesService.getInstance().saveCurrentTeam(team)

    }

}
