/*
 * Stand-in for a survey SDK callback interface that the app implements with no method of its own.
 */
package com.b.i;

public interface e {
}
