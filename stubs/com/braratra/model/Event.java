/*
 * A stand-in for the survey SDK's event type; no fragment reads any member of it.
 */
package com.braratra.model;

public class Event {

}
