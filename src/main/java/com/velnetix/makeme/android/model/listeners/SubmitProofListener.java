/*
 * Two no-argument callbacks reporting whether a proof submission succeeded or failed.
 */
package com.velnetix.makeme.android.model.listeners;

public interface SubmitProofListener {
    void submitSuccess();
    void submitFailed();
}
