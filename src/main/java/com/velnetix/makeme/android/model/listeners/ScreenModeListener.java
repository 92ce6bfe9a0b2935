/*
 * Two no-argument callbacks for switching to full-screen mode and back to normal mode.
 */
package com.velnetix.makeme.android.model.listeners;

public interface ScreenModeListener {
    void fullScreenMode();
    void normalScreenMode();
}
