package com.braratra.callback;

/**
 * Empty interface; it declares no methods, so implementing it adds nothing.
 */
public interface StateCallback {

}
