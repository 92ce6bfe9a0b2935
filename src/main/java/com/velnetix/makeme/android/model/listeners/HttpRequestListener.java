/*
 * The success callback receives a data string; the failure callback receives nothing.
 */
package com.velnetix.makeme.android.model.listeners;

public interface HttpRequestListener {
    void requestSucceed(String data);
    void requestFailed();
}
