/*
 * A stand-in for the survey SDK's holder of the rendered survey overlay and its log tag.
 */
package com.braratra.survey;

import com.braratra.overlay.OverlayLayout;

class SurveyHolder {

	static String tag = "SurveyHolder";

	static OverlayLayout overlay;

}
