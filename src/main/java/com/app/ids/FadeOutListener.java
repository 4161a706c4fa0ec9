/*
 * Hides the cross-fade underlay once the previous step picture has faded out.
 */
package com.app.ids;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
	final activityCanvas activity;

	FadeOutListener(activityCanvas activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.backgroundImage.setVisibility(View.INVISIBLE);
	}
}
