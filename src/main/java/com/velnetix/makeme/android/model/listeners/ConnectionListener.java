/*
 * Single no-argument callback named onConnected, with no failure counterpart.
 */
package com.velnetix.makeme.android.model.listeners;

public interface ConnectionListener {
    void onConnected();
}
