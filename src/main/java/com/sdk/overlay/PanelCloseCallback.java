/*
 * Reacts to a panel-close event by posting a PanelClosePoster with zero delay through UiThread,
 * instead of closing the panel inside the callback.
 */
package com.sdk.overlay;

import com.sdk.listener.PanelCloseListener;
import com.b.lifecycle.Log;
import com.sdk.util.UiThread;

class PanelCloseCallback implements PanelCloseListener {

    final OverlayLayout layout;

    PanelCloseCallback(OverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPanelClose()
    {
        Log.debug("OverlayLayout", "closePanel()");
        UiThread.postDelayed(layout.layout, new PanelClosePoster(this), 0);
    }
}
