/*
 * Two integer identifier constants, fixed at compile time as static finals.
 */
package com.app.ids;

public final class AnalyticsResources {
    public static final int analyticsConfigId = 2131034113;
    public static final int gtm_analytics = 2131034112;
}
