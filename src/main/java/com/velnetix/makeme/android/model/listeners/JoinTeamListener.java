/*
 * Join outcome callbacks: success hands over the joined Team, and failure takes no arguments.
 */
package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.Team;

public interface JoinTeamListener {
    void teamJoined(Team team);
    void teamNotJoined();
}
