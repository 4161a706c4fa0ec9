/*
 * A stand-in for the survey SDK's asset message: the name and url of one asset.
 */
package com.sdk.model;

public class Message
{
    String name;
    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
