/*
 * A stand-in for the survey SDK's lifecycle state: whether the survey overlay should be hidden.
 */
package com.braratra.lifecycle;

public class LifecycleState {

	public static boolean shouldHide;

}
