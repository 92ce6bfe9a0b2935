/*
 * Two no-argument callbacks reporting a connection gained and a connection lost.
 */
package com.velnetix.makeme.android.model.listeners;

public interface InternetConnectionListener {
    void connected();
    void disconnected();
}
