/*
 * A stand-in for the survey SDK's result object; no fragment reads any member of it.
 */
package com.sdk.model;

public class Result
{
}
