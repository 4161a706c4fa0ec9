/*
 * Callback contract through which an implementer learns of visibility and pressed-state changes.
 */
package com.app.ids;

public interface TileLockControl {
    void onVisibleChanged(boolean visible);
    void onPressedChanged(boolean pressed);
}
