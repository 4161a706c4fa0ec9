/*
 * Advances an in-app tutorial by one click, reading and writing the tutorialStep counter held on
 * MainListActivity. At step 1 it moves to step 2, highlights the second list group, fills the step
 * text with that group's label and swaps the next button for an arrow. At step 6 it hides every
 * tutorial overlay view, sets the step to -1, rebuilds the list through the activity and expands
 * the first group. A click at any other step changes nothing here.
 */
package com.app.ids;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

class TutorialClickListener implements View.OnClickListener {
	  final MainListActivity screen;
	  
	private final TextView stepText ;
	private final ExpandableListView listView ;
	private final ImageView nextButton ;
	private final ImageView arrowIcon ;
	private final ImageView bannerImage ;
	private final ImageView girlImage ;
	private final ImageView closeButton ;

	  TutorialClickListener(MainListActivity screen, TextView stepText, ExpandableListView listView, ImageView nextButton, ImageView arrowIcon, ImageView bannerImage, ImageView girlImage, ImageView closeButton) {
	    this.screen = screen;
	    this.stepText = stepText ;
		  this.listView = listView ;
		  this.nextButton = nextButton ;
		  this.arrowIcon = arrowIcon;
		  this.bannerImage = bannerImage ;
		  this.girlImage = girlImage ;
		  this.closeButton = closeButton ;
	  }

	  @Override
	  public void onClick(View v) {
		  if(screen.tutorialStep == 1){

			  screen.tutorialStep = 2;
			  // The highlighted group and the group whose label fills the %category placeholder
			  // are both index 1, so the text names the row being pointed at.
			  screen.currentAdapter.setHighlightedGroup(1);
			  stepText.setText(screen.strings.getString("tutorial_step_2").replace("%category", screen.groupRows.get(1).get(AppSettings.textKey).toString()));
			  // Redraws the rows so the new highlight shows right away.
			  listView.invalidateViews();
			  double updateRatio = Math.sin(274) * Math.cos(274) + 70 + 83 + Math.tan(274) ;
			  // Hides the next button and pushes the arrow down by 1.9 icon sizes, truncated to
			  // int: a 48 px icon gives a 91 px top margin.
			  nextButton.setVisibility(View.INVISIBLE);
			  
			  ((ViewGroup.MarginLayoutParams) arrowIcon
					    .getLayoutParams()).setMargins(0, (int) (screen.strings.getDimenPixels("icosize_main") * 1.9), 0, 0);
			  arrowIcon.setVisibility(View.VISIBLE);
		  }
		  if(screen.tutorialStep == 6){
			  bannerImage.setVisibility(View.INVISIBLE);
			  girlImage.setVisibility(View.INVISIBLE);
			  nextButton.setVisibility(View.INVISIBLE);
			  double updateRatio = (Math.cos(348) + 57) * Math.sin(348) ;
			  closeButton.setVisibility(View.INVISIBLE);
			  stepText.setVisibility(View.INVISIBLE);
			  double updateSpeed = (Math.log(83) + 60 * Math.sin(1)) * Math.random() + Math.cos(187) ;
			  // A step of -1 leaves both branches unreachable, so later clicks do nothing.
			  screen.tutorialStep = -1;
			  double updatePower = (Math.cos(14) + 9) * Math.sin(14) ;
			  // Rebuilds the list without the tutorial highlight before the separators and
			  // expansion below are applied.
			  screen.setupListView(listView);
			  double updatePer = Math.sin(153) * Math.cos(153) + 64 + 49 + Math.tan(153) ;
			  // Only these three serie values get the separator drawable as group and child
			  // divider.
			  if(screen.strings.getString("serie").equals("H9D") || screen.strings.getString("serie").equals("H4D") || screen.strings.getString("serie").equals("H11D") ) {
				  listView.setDivider(screen.strings.getDrawable("separator"));
				  listView.setChildDivider(screen.strings.getDrawable("separator"));
			  }
			  listView.invalidateViews();
			  listView.expandGroup(0);
			  double updateTime = Math.sin(182) * Math.cos(182) + 34 + 60 + Math.tan(182) ;
		  }
	  }
}
