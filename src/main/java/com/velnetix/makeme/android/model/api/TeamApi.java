/*
 * Gson target holding either one team under the key team or a list under teams; a key missing from
 * the JSON leaves its field null.
 */
package com.velnetix.makeme.android.model.api;

import com.velnetix.makeme.android.model.Team;

import java.util.List;

public class TeamApi {

    private Team team;
    private List<Team> teams;

    public Team getTeam() {
        return team;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
