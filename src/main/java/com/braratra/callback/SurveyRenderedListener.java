package com.braratra.callback;

import com.braratra.overlay.OverlayLayout;

/**
 * Receives the OverlayLayout produced when a survey has been rendered.
 */
public interface SurveyRenderedListener {

	void onSurveyRendered(OverlayLayout survey);

}
