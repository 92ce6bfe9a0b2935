package com.velnetix.makeme.android.model.listeners;

/**
 * Two no-argument callbacks, one for the synchronized state and one for the unsynchronized state.
 */
public interface UserSynchronizationListener {
    void userSynchronized();
    void userUnsynchronized();
}
