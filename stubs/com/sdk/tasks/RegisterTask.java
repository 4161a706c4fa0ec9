/*
 * A stand-in for the survey SDK's device registration task. It sends nothing: the task does no work.
 */
package com.sdk.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

public class RegisterTask extends AsyncTask<Void, Void, Void> {

    public RegisterTask(Context context, String url, String deviceInfo, String apiKey, File cache,
                        boolean flag, Object arg1, Object arg2, Object arg3) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
