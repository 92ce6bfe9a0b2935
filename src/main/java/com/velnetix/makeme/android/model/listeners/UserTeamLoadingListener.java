package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.Team;

/**
 * Load outcome callbacks; success passes one Team, and failure passes nothing.
 */
public interface UserTeamLoadingListener {
    void userTeamLoaded(Team team);
    void userTeamNotLoaded();
}
