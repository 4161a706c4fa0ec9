/*
 * Stand-in for the survey SDK's callback: a survey was received.
 */
package com.b.i;

public interface b {
	void a(boolean received);
}
