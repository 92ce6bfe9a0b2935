package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.Team;

/**
 * Single callback, teamChosen, that hands one selected Team to the implementer.
 */
public interface TeamListListener {
    void teamChosen(Team team);
}
