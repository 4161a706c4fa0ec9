/*
 * Reports a completed promotion to the server in the background. It strips every '#' from
 * AppSettings.serverUrlTemplate, then appends this app's package name, the promoted package and
 * AppSettings.userId as GET query parameters. The request is sent with the Apache HttpClient.
 */
package com.app.ids;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PromoCompleteTask extends AsyncTask<String, Void, Void> {
    final MainListActivity owner;
    String promoPackage;

    public PromoCompleteTask(MainListActivity owner, String promoPackage) {
        this.owner = owner;
        this.promoPackage = promoPackage;
    }

    protected Void doInBackground(String... params) {
        HttpClient httpclient = new DefaultHttpClient();
        String url = AppSettings.serverUrlTemplate.replace("#", "");
        HttpGet get = new HttpGet(url + "/gpromo/set_promo_complete.php?package=" + owner.getPackageName() + "&promopackage=" + promoPackage + "&userid=" + AppSettings.userId);
        try {
            // The response is discarded and failures are only printed, so the caller learns
            // nothing about the outcome.
            httpclient.execute(get);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
