/*
 * Stores a newly rendered survey overlay in SurveyHolder's shared static field, then sets its
 * hidden flag from LifecycleState.shouldHide, so the overlay matches the current lifecycle state.
 */
package com.braratra.survey;

import com.braratra.lifecycle.LifecycleState;
import com.b.lifecycle.Log;
import com.braratra.overlay.OverlayLayout;
import com.braratra.callback.SurveyRenderedListener;

final class SurveyRenderedHandler implements SurveyRenderedListener {

	@Override
	public void onSurveyRendered(OverlayLayout survey) {
		Log.info(SurveyHolder.tag, "OnSurveyRenderedListenerListener - use generated overlayLayout");
		SurveyHolder.overlay = survey;

		Log.info(SurveyHolder.tag, "shouldHide: " + LifecycleState.shouldHide);
		// A null overlay is still stored, but neither branch touches it.
		if ((SurveyHolder.overlay != null) && (LifecycleState.shouldHide)) {
			SurveyHolder.overlay.setHidden(true);
		} else if ((SurveyHolder.overlay != null) && (!LifecycleState.shouldHide)) {
			SurveyHolder.overlay.setHidden(false);
		}
	}
}
