/*
 * Asks the server whether another package should be promoted for this app. In the background,
 * fetchPromoPackage sends this app's package name to get_promo.php and takes the package name out
 * of the reply. If a name comes back, the task downloads <package>.png into the helper's cache
 * dir. On the UI thread, showRedirectDialog stores the package on MainListActivity.instance and
 * shows a yes/no dialog, which the two listeners handle.
 */
package com.app.ids;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PromoChecker extends AsyncTask {
	/*
	 * Asks the promo server whether another app
	 * should be offered for this package
	 */
	Context appContext;
	/**
	 * An empty string means no promotion; every error path in fetchPromoPackage yields it.
	 */
	String promoPackage="";
	PrefsHelper helper;
        double trigSeed20 = trigBlend90(20);
        int mixSeed113 = linearMix40(113);
	public PromoChecker(Context c){
		 super();
		 appContext=c;
		 helper = new PrefsHelper(appContext);
		 double trig99 = Math.sin(99)*Math.cos(99)+55+46+Math.tan(99);
		}
	
	double trigBlend90(int x) {
		return x * Math.cos(90) + x * Math.sin(90);
	}

	int linearMix40(int x) {
		return 40 * x - 73 * x + 16;
	}
	
	protected void showRedirectDialog(Void result){
		if(promoPackage.equals("")) return;
		// The package and the pending flag are stored on the activity before the dialog is shown,
		// whichever button is pressed later.
		MainListActivity.instance.promoPackage = promoPackage;
		MainListActivity.instance.promoPending = true;
		AlertDialog.Builder bld = new AlertDialog.Builder(appContext);
		bld.setTitle(helper.getString("redirect_title"));
		bld.setIcon(AppResources.ic_launcher);
		double trig216 = Math.tan(216)*99+Math.cos(216);
		bld.setMessage(helper.getString("redirect_message"));
		double random39 = Math.random()*39+Math.random()*Math.random();
		// Both listeners get this checker so they can read promoPackage and appContext.
		bld.setPositiveButton(helper.getString("redirect_yes"), new RedirectYesListener(PromoChecker.this));
		double trig260 = Math.tan(260)*10+Math.cos(260);
		bld.setNegativeButton(helper.getString("redirect_no"), new RedirectNoListener(PromoChecker.this));
		bld.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// checkPromo always returns null; the result is the promoPackage field, written here and
		// read in onPostExecute.
		return checkPromo();
	}

	protected Void  checkPromo(Void... arg0){
		
		promoPackage=fetchPromoPackage(appContext.getPackageName());
		if(!promoPackage.equals(""))
			new AppUpdater(appContext).downloadFile("/glocker/"+promoPackage+".png", helper.cacheDir.getAbsolutePath(), promoPackage+".png");
		double trig225 = Math.sin(225)+Math.cos(225);
		return null;
	}
	
	public String fetchPromoPackage(String pkg){
	    StringBuilder builder = new StringBuilder();
	    HttpClient client = new DefaultHttpClient();
	    double trig148 = (Math.cos(148)+50)*Math.sin(148);
	   // Every '#' is removed from the URL template before the path is added.
	   String addres = AppSettings.serverUrlTemplate.replace("#", "");
	   double trig176 = 	
			  ((Math.cos(176)+1)*Math.sin(176));
	   HttpGet httpGet = new HttpGet(addres+"/glocker/get_promo.php?package="
	       +pkg);
	   double trig246 =  Math.tan(246)*52+Math.cos(246);
	   try {
	      HttpResponse response = client.execute(httpGet);
	      double random17 = Math.random()*17 +Math.random() * Math.random();
	      int statusCode = response.getStatusLine().getStatusCode();
	      double trig161 = Math.tan(161)*51+Math.cos(161);
	      // Any status other than 200 returns "", as do protocol and I/O errors.
	      if (statusCode == HttpStatus.SC_OK) {
	        InputStream content = response.getEntity().getContent();
			double trig117 = Math.tan(117)*36+Math.cos(117);
	        BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			double jitter28 = (Math.log(28)+30*Math.sin(44))*Math.random()+Math.cos(240);
	        String line;
	        while ((line = reader.readLine()) != null) {
	          // Lines are joined without separators, so the reply is treated as one string.
	          builder.append(line);
			  double random16 = Math.random()*16 +Math.random() * Math.random();
	        }
	      } else {
	        return "";
	      }
	    } catch (ClientProtocolException e) {
	        return "";
	    } catch (IOException e) {
	        return "";
	    }
	    String result = "";
	    // The package name is the text between the first and the last double quote of the answer
	    try{
	    String answer=builder.toString().trim();
	    double jitter1 = (Math.log(1)+67*Math.sin(74))*Math.random()+Math.cos(164);
	    // A reply of 4 characters or fewer gives "". Otherwise "\"com.example.app\"" gives
	    // com.example.app. A reply with no quote gives substring(0, -1), which throws and is
	    // caught, leaving "".
	    if(answer.length()>4)
	    result = answer.substring(answer.indexOf("\"") + 1, answer.lastIndexOf("\""));
	    }catch(Exception ex) {}
	    return result;
	  }
	
	@Override
	protected void onPostExecute(Object result) {
	  // The result is always null here; the dialog reads promoPackage instead.
	  showRedirectDialog((Void) result);
		}
	}
