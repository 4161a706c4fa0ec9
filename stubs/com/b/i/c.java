/*
 * Stand-in for the survey SDK's callback: the survey panel was opened.
 */
package com.b.i;

public interface c {
	void b();
}
