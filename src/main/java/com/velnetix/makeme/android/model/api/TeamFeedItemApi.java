/*
 * Unwraps the JSON object under the key feed_item into a TeamFeedItem; the setter allows replacing
 * it after parsing.
 */
package com.velnetix.makeme.android.model.api;

import com.google.gson.annotations.SerializedName;
import com.velnetix.makeme.android.model.TeamFeedItem;

public class TeamFeedItemApi {
    @SerializedName("feed_item")
    private TeamFeedItem teamFeedItem;

    public TeamFeedItem getTeamFeedItem() {
        return teamFeedItem;
    }

    public void setTeamFeedItem(TeamFeedItem teamFeedItem) {
        this.teamFeedItem = teamFeedItem;
    }
}
