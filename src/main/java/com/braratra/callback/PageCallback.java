package com.braratra.callback;

/**
 * Marker interface with no methods; it declares no contract for implementers.
 */
public interface PageCallback {

}
