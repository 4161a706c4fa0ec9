/*
 * A stand-in for the survey SDK's rendered survey overlay; hiding it does nothing.
 */
package com.braratra.overlay;

public class OverlayLayout {

	public void setHidden(boolean hidden) {
	}

}
