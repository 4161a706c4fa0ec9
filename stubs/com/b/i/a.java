/*
 * Stand-in for the survey SDK's callback: the survey panel was closed.
 */
package com.b.i;

public interface a {
	void a();
}
