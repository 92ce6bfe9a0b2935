/*
 * Keeps the ids of feed items the current participant has bumped, as received from the API, and
 * lets callers add or remove ids locally.
 */
package com.velnetix.makeme.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CurrentParticipant {

    @SerializedName("bumped_feed_item_ids")
    private List<String> bumpedFeedItemIds;

    public List<String> getBumpedFeedItemIds() {
        return bumpedFeedItemIds;
    }

    public void addBumpedFeedItemId(String id) {
        // A null id replaces any existing list with a new empty one, dropping stored ids. Empty
        // ids are never added, and duplicates are allowed.
        if (bumpedFeedItemIds == null || id == null) bumpedFeedItemIds = new ArrayList<>();
        if (id != null && !id.isEmpty()) bumpedFeedItemIds.add(id);
    }

    /**
     * Removes every occurrence of id, not only the first, and ignores null or empty ids and a
     * missing or empty list.
     */
    public void removeBumpedFeedItemId(String id) {
        if (id == null || id.isEmpty() || bumpedFeedItemIds == null || bumpedFeedItemIds.size() <= 0) return;
        for (int i = 0; i < bumpedFeedItemIds.size(); i++) {
            // step back so the element shifted into this slot is checked too
            if (id.equals(bumpedFeedItemIds.get(i))) bumpedFeedItemIds.remove(i--);
        }
    }
}
