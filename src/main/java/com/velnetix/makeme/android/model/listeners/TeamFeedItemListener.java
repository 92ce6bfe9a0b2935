package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.TeamFeedItem;

/**
 * Load outcome callbacks; success passes the loaded TeamFeedItem, and failure passes nothing.
 */
public interface TeamFeedItemListener {
    void teamFeedItemLoaded(TeamFeedItem teamFeedItem);
    void teamFeedItemNotLoaded();
}
