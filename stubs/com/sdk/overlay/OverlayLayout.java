/*
 * A stand-in for the survey SDK's overlay layout, which the runnables and listeners of this package
 * work on. It holds only the members they use; its methods do nothing.
 */
package com.sdk.overlay;

import android.view.View;

import java.util.HashMap;

class OverlayLayout {

    static boolean debugMode;

    int checkCount;
    View layout;
    View panelView;
    Panel panel;
    Listener listener;
    Model model;

    Object getAssetContent() {
        return null;
    }

    void update() {
    }

    void openPanel() {
    }

    void setPanelOpen(boolean open) {
    }

    void closePanel(boolean arg1, boolean arg2) {
    }

    interface Panel {
        boolean isOpen();
    }

    interface Listener {
        void onNotify(Object data);

        void onNotifyWithExtras(HashMap extras, Object data);
    }

    interface Model {
        Object getData();
    }
}
