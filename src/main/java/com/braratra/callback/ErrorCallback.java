package com.braratra.callback;

/**
 * Empty interface with no methods, usable only as a type marker.
 */
public interface ErrorCallback {

}
