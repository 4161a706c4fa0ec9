/*
 * Wraps a call to the layout's update() so it can be posted to run later.
 */
package com.sdk.overlay;

/**
 * Runnable that calls {@link OverlayLayout#update()}.
 */
class LayoutUpdater implements Runnable {
    final OverlayLayout layout;

    LayoutUpdater(OverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run()
    {
         layout.update();
    }
}
