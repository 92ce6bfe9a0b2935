/*
 * Unwraps the JSON object under the key feed into a TeamFeed; the setter allows replacing it after
 * parsing.
 */
package com.velnetix.makeme.android.model.api;

import com.google.gson.annotations.SerializedName;
import com.velnetix.makeme.android.model.TeamFeed;

public class TeamFeedApi{

    @SerializedName("feed")
    private TeamFeed teamFeed;

    public TeamFeed getTeamFeed() { return teamFeed; }

    public void setTeamFeed(TeamFeed teamFeed) { this.teamFeed = teamFeed; }
}
