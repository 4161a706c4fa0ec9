/*
 * Three display states: nothing shown, indicator shown, or panel open.
 */
package com.sdk.model;

public enum OverlayState
{
    NOTHING_SHOWN,
    INDICATOR_SHOWN,
    PANEL_OPEN
}
