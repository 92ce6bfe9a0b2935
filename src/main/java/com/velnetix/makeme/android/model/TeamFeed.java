/*
 * Holds a team feed as parsed by Gson: the feed items, the current participant and a meta map of
 * integers.
 */
package com.velnetix.makeme.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TeamFeed {

    @SerializedName("feed_items")
    private List<TeamFeedItem> teamFeedItems;

    @SerializedName("current_participant")
    private CurrentParticipant currentParticipant;

    private Map<String, Integer> meta;

    public CurrentParticipant getCurrentParticipant() {
        return currentParticipant;
    }

    public List<TeamFeedItem> getTeamFeedItems() {
        return teamFeedItems;
    }

    /**
     * Returns true when feedItemId appears in the current participant's bumped ids, stopping at
     * the first match; a null or empty id list returns false. Example: ids [x, y] with feedItemId
     * y gives n = 1 and returns true.
     */
    public boolean isTeamFeedItemBumped(String feedItemId) {
        List<String> bumpedFeedItemIds = currentParticipant.getBumpedFeedItemIds();
        int n = 0;

        if (bumpedFeedItemIds != null && bumpedFeedItemIds.size() >= 1) {
            for (int i = 0; i < bumpedFeedItemIds.size(); i++) {
                    if (feedItemId.equals(bumpedFeedItemIds.get(i))) {
                        n++;
                        break;
                    }
                }
            } else {
                return false;
            }

        if (n >= 1) {
            return true;
        } else {
            return false;
        }
    }
}
