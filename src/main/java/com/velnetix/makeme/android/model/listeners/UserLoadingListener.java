package com.velnetix.makeme.android.model.listeners;

import com.velnetix.makeme.android.model.User;

/**
 * Load outcome callbacks; success passes the User, and failure passes nothing.
 */
public interface UserLoadingListener {
    void userLoaded(User user);
    void userNotLoaded();
}
