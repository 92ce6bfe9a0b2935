/*
 * Two no-argument callbacks signalling a switch into blur and back out of it.
 */
package com.velnetix.makeme.android.model.listeners;

public interface BlurredViewListener {
    void blurred();
    void unblurred();
}
