/*
 * Logging facade whose info, error and debug methods all discard their arguments.
 */
package com.b.lifecycle;

public class Log {

	public static void info(String className, String msg) {
	}
	
	public static void error(String className, String msg) {
	}
	
	public static void debug(String className, String msg) {
	}	
	
}
