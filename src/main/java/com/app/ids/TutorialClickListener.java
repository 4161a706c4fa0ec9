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
	private final ImageView firstIcon ;
	private final ImageView secondIcon ;
	private final ImageView thirdIcon ;
	private final ImageView fourthIcon ;
	private final ImageView fifthIcon ;

	  TutorialClickListener(MainListActivity tutorialRunnable, TextView stepText, ExpandableListView listView, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourth, ImageView fifth) {
	    this.screen = tutorialRunnable;
	    this.stepText = stepText ;
		  this.listView = listView ;
		  this.firstIcon = firstIcon ;
		  this.secondIcon = secondIcon;
		  this.thirdIcon = thirdIcon ;
		  this.fourthIcon = fourth ;
		  this.fifthIcon = fifth ;
	  }

	  @Override
	  public void onClick(View v) {
		  if(screen.tutorialStep == 1){

			  screen.tutorialStep = 2;
			  screen.currentAdapter.setProgress(1);
			  stepText.setText(screen.strings.getString("tutorial_step_2").replace("%category", screen.groupRows.get(1).get(AppSettings.textKey).toString()));
			  listView.invalidateViews();
			  double updateRatio = Math.sin(274) * Math.cos(274) + 70 + 83 + Math.tan(274) ;
			  firstIcon.setVisibility(View.INVISIBLE);
			  
			  ((ViewGroup.MarginLayoutParams) secondIcon
					    .getLayoutParams()).setMargins(0, (int) (screen.strings.getDimenPixels("icosize_main") * 1.9), 0, 0);
			  secondIcon.setVisibility(View.VISIBLE);
		  }
		  if(screen.tutorialStep == 6){
			  thirdIcon.setVisibility(View.INVISIBLE);
			  fourthIcon.setVisibility(View.INVISIBLE);
			  firstIcon.setVisibility(View.INVISIBLE);
			  double updateRatio = (Math.cos(348) + 57) * Math.sin(348) ;
			  fifthIcon.setVisibility(View.INVISIBLE);
			  stepText.setVisibility(View.INVISIBLE);
			  double updateSpeed = (Math.log(83) + 60 * Math.sin(1)) * Math.random() + Math.cos(187) ;
			  screen.tutorialStep = -1;
			  double updatePower = (Math.cos(14) + 9) * Math.sin(14) ;
			  screen.setupListView(listView);
			  double updatePer = Math.sin(153) * Math.cos(153) + 64 + 49 + Math.tan(153) ;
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
