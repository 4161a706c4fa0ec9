/*
 * Callback contract through which an adapter receives the survey-received and ad-playable flags,
 * which decide whether the poll and video lock badges are shown.
 */
package com.app.ids;

public interface TileLockControl {
    void setSurveyReceived(boolean received);
    void setAdPlayable(boolean playable);
}
