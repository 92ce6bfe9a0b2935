/*
 * Host callbacks for setting titles, toggling the home or drawer indicator, and filling the
 * drawer's profile and team name.
 */
package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.UserProfile;

public interface ActivityStateListener {
    void setTitle(String title);
    void enableHomeUp();
    void enableDrawerIndicator();
    void drawerSetUserProfile(UserProfile userProfile);
    void drawerSetCurrentTeam(String name);
    void setTeamForumTitle();
}
