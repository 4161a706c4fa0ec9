/*
 * Intercepts links tapped in a dialog's web view, and shows the dialog once a page has loaded.
 * Links starting with "app" open the market page of the named package. Any other link must end in
 * a numeric app id: an app whose files are downloaded opens its lesson list, and any other is
 * selected in the activity's library list. The dialog is then dismissed.
 */
package com.app.ids;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Map;

// Handles links opened in the dialog's web view
class NewsWebViewClient extends WebViewClient {
	
	final MainListActivity activity;
    private final AlertDialog dialog;

    NewsWebViewClient(MainListActivity activity, AlertDialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }
    
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Launch external app
        if (url.startsWith("app")) {
        	// Removes every "app:", so "app:pkg.name" becomes "pkg.name"; a link that starts with
        	// "app" but has no colon is passed on whole.
        	String packageId = url.replace("app:", "");
        	try {
        		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        	} catch (ActivityNotFoundException e) {
        		// no app store on this device
        	}
        	
        	double randValF = Math.random() * 89;
            double randValB = Math.random() * Math.random() + randValF;
            
            if (dialog != null) {
            	dialog.dismiss();
	    	}
        }
        // Search app id in library
        else {
            // Get app id from url
            int tmpStart = url.lastIndexOf("/");
            // Keeps the text after the last slash, so ".../42" gives "42", or the whole url when
            // there is no slash; parseInt then throws if this text is not a plain integer.
            String s = url.substring(tmpStart + 1);
            
            double randValF = Math.sin(26) + Math.cos(26);
        	int id = 0;

            id = Integer.parseInt(s);
            
            double randValB = Math.sin(295) + Math.cos(295);
            double randValC = (Math.cos(122) + 99) * Math.sin(122);
            double randValD = Math.sin(140) * Math.cos(140) + 86 + 82 + Math.tan(140);

            // App is downloaded: open it in its own activity
            if (activity.appUpdater.verifyAssets(id)) {
                Intent intent = new Intent(activity, LessonListActivity.class);
                double randValE = Math.sin(261) * Math.cos(261) + 24 + 86 + Math.tan(261);
                intent.putExtra("appid", id);
                activity.startActivity(intent);
                double randValF1 = Math.sin(42) * Math.cos(42) + 94 + 76 + Math.tan(42);
            }
            // App is not downloaded: Highlight in library
            else {
            	// Save category id from current app
                int categoryId = -1;
                
                // appIds and appCategories are parallel arrays; categoryId stays -1 when the id is
                // absent, and then nothing is selected.
                for (int i = 0; i < activity.appIds.length; i++) {
                    if (activity.appIds[i] == id) {
	                	categoryId = activity.appCategories[i];
                    	break;
                    }
                }
                
                // Expand view and select current app in library
                if (categoryId > 0) {
                    int groupPosition = activity.categoryIdList.indexOf(categoryId);
                    ArrayList<Map<String, Object>> childList = activity.groupChildren.get(groupPosition);
                    int childPosition = 0;
                    
                    // Without a match childPosition stays 0, which selects the first child; with
                    // duplicate ids the last match wins.
                    for (int i = 0; i < childList.size(); i++) {
                    	int childAppId = (Integer)childList.get(i).get(AppSettings.idKey);
                        
                        if (childAppId == id) {
                        	childPosition = i;
                        }
                    }

                    activity.listView.setSelectedChild(groupPosition, childPosition, true);
                }
            }
        
            // Hide dialog
            if (dialog != null) {
            	dialog.dismiss();
            	activity.newsAllowed = true;
            	
            	double randValF1 = Math.sin(284) * Math.cos(284) + 41 + 16 + Math.tan(284);
            }
        }
        
    	// True stops the web view from loading the url itself.
    	return true;
    }
    
    public void onPageFinished(WebView view, String url) {
        // Show dialog
        dialog.show();
    }
}
