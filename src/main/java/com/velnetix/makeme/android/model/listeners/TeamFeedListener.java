package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.TeamFeedData;

/**
 * Load outcome callbacks; success passes TeamFeedData, and failure passes nothing.
 */
public interface TeamFeedListener {
    void teamFeedLoaded(TeamFeedData teamFeedData);
    void teamFeedNotLoaded();
}
