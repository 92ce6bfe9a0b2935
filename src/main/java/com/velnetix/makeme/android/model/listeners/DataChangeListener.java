/*
 * Pair of no-argument callbacks, one for changed data and one for unchanged data.
 */
package com.velnetix.makeme.android.model.listeners;

public interface DataChangeListener {
    void dataChanged();
    void dataNotChanged();
}
