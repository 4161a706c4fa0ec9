/*
 * A stand-in for the survey SDK's asset transfer task. It copies nothing: the task does no work.
 */
package com.sdk.tasks;

import android.os.AsyncTask;

import com.braratra.callback.WebViewBridge;
import com.sdk.model.Message;

import java.io.File;

public class TransferTask extends AsyncTask<Void, Void, Void> {

    public TransferTask(Message message, File cache, WebViewBridge bridge) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
