package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.Participant;

import java.util.List;

/**
 * Load outcome callbacks; success passes a list of Participant objects, and failure takes no
 * arguments.
 */
public interface UserTeamProgressListener {
    void progressLoaded(List<Participant> participants);
    void progressNotLoaded();
}
