/*
 * A stand-in for the survey SDK's error reporter: it reports nothing.
 */
package com.sdk.util.report;

public class ErrorReporter {

    public static void report(Throwable e) {
    }
}
