package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.Team;

import java.util.List;

/**
 * Load outcome callbacks; success passes the list of teams, and failure passes nothing.
 */
public interface UserTeamsLoadingListener {
    void userTeamsLoaded(List<Team> teams);
    void userTeamsNotLoaded();
}
