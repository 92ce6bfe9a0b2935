/*
 * Marks a process start with an info string and its end with no arguments.
 */
package com.velnetix.makeme.android.model.listeners;

public interface ProcessListener {
    void processStart(String info);
    void processEnd();
}
