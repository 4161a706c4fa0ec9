/*
 * Six positions at which something can be anchored to a screen edge.
 */
package com.sdk.model;

public enum AnchorPosition
{
    TOP_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT
}
