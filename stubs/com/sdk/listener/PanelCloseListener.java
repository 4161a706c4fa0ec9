/*
 * A stand-in for the survey SDK's panel-close listener.
 */
package com.sdk.listener;

public interface PanelCloseListener {

    void onPanelClose();
}
