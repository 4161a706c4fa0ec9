/*
 * Ends the tutorial shown over the main list. It hides the tutorial's arrow, banner, girl image,
 * next and close buttons and step text. It marks the first child of the second group as not
 * loading and as loaded, and sets tutorialStep to -1. It then sets the list up again, gives the
 * H9D, H4D and H11D series the "separator" divider, redraws the rows and expands the first group.
 */
package com.app.ids;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

class TutorialCloseListener implements View.OnClickListener {
  final MainListActivity screen;
  private final ImageView arrowIcon ;
  private final ImageView bannerImage ;
  private final ImageView girlImage ;
  private final ImageView nextButton ;
  private final ImageView closeButton ;
  private final ExpandableListView listView ;
  private final TextView stepText ;

  TutorialCloseListener(MainListActivity screen, ImageView arrowIcon, ImageView bannerImage, ImageView girlImage, ImageView nextButton, ImageView closeButton, TextView stepText, ExpandableListView listView) {
    this.screen = screen;
    this.arrowIcon = arrowIcon ;
    this.bannerImage = bannerImage;
    this.girlImage = girlImage ;
    this.nextButton = nextButton ;
    this.closeButton = closeButton ;
    this.stepText = stepText ;
    this.listView = listView ;
  }

  @Override
  public void onClick(View v) {

		arrowIcon.setVisibility(View.INVISIBLE);
		bannerImage.setVisibility(View.INVISIBLE);
		double updateRatio = (Math.cos(335) + 80) * Math.sin(335) ;
		girlImage.setVisibility(View.INVISIBLE);
		double updateSpeed = (Math.log(36) + 78 * Math.sin(56)) * Math.random() + Math.cos(87) ;
		nextButton.setVisibility(View.INVISIBLE);
		double updatePower = Math.sin(53) + Math.cos(53) ;
		closeButton.setVisibility(View.INVISIBLE);
		double updatePer = Math.random() * 60 + Math.random() * Math.random() ;
		stepText.setVisibility(View.INVISIBLE);
		double updateRPS = Math.tan(24) * 81 + Math.cos(24) ;
		// This needs at least two groups with a non-empty second group, because get(1).get(0)
		// throws otherwise.
		screen.groupChildren.get(1).get(0).put(AppSettings.loadingKey, false);
		double updateA = Math.sin(287) + Math.cos(287) ;
		// An empty loadedKey marks an app as loaded, as StartApp's printout reads it; any other
		// value prints as not loaded.
		screen.groupChildren.get(1).get(0).put(AppSettings.loadedKey, "");
		double updateR = Math.sin(45) + Math.cos(45) ;
		
		// tutorialStep is set before setupListView runs, so anything that call reads from it
		// already sees -1.
		screen.tutorialStep = -1;
		screen.setupListView(listView);
		// Only these three series get the separator drawable as both group and child divider;
		// other series keep the dividers that setupListView leaves.
		if(screen.strings.getString("serie").equals("H9D") || screen.strings.getString("serie").equals("H4D")|| screen.strings.getString("serie").equals("H11D") ) {
			listView.setDivider(screen.strings.getDrawable("separator"));
			listView.setChildDivider(screen.strings.getDrawable("separator"));
			double updateW = Math.random() * 67 + Math.random() * Math.random() ;
		}
		// This redraws the visible rows so the changed loading and loaded values show.
		listView.invalidateViews();
		listView.expandGroup(0);
  }
}
