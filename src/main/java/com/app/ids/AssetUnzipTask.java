/*
 * Unpacks a bundled zip asset into the assets folder under owner.strings.cacheDir while a
 * horizontal progress dialog is shown on the owner activity. onPreExecute builds the dialog at 5%,
 * doInBackground unpacks off the UI thread, onProgressUpdate moves the bar, and onPostExecute
 * updates the list data, dismisses the dialog and redraws the list. The ready flag carries the
 * outcome from the worker to the UI step.
 */
package com.app.ids;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetUnzipTask extends AsyncTask<String, Integer, Void>{
	   final MainListActivity owner;

       public AssetUnzipTask(MainListActivity owner) {
	     this.owner = owner;
	   }

    String cachePath;
    /**
     * Starts true and is only ever cleared, by either catch block. It is read in onPostExecute
     * after the background work finishes.
     */
    boolean ready = true;

    @Override
    protected void onPreExecute() {
        cachePath = owner.context.getExternalCacheDir().getAbsolutePath();
        owner.progressDialog = new ProgressDialog(owner.context);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        owner.progressDialog.setMessage(owner.strings.getString("first_launch"));
        owner.progressDialog.setCanceledOnTouchOutside(false);
        owner.progressDialog.setMax(100);
        owner.progressDialog.show();
        // Starts at 5 because unzip maps finished entries onto the range 5 to 100.
        owner.progressDialog.setProgress(5);
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // unzip opens the same asset a second time for its counting pass, so this stream is
            // left for the extraction pass. Any exception, including a missing asset, clears
            // ready.
            unzip(owner.getAssets().open("bdesmutjwk"), owner.strings.cacheDir.getAbsolutePath() + "/assets/", owner.getPackageName());
        } catch (Exception ex) {
            ready = false;
        }
     return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    // A failed unpack leaves the app not loaded, so a tap downloads it
    if (ready) {
        // Sets loadedKey to an empty string on the first child of group 1 and adds that same map
        // object to group 0, so both groups now share one entry.
        owner.groupChildren.get(1).get(0).put(AppSettings.loadedKey, "");
        owner.groupChildren.get(0).add(owner.groupChildren.get(1).get(0));
    }
    if (owner.progressDialog != null)
    {
        owner.progressDialog.dismiss();
    }
    owner.listView.invalidateViews();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (owner.progressDialog != null)
        {
            owner.progressDialog.setProgress(values[0]);
        }
    }

    // The archive is XOR-encoded with the package name; the first pass only counts them for the progress bar.
    private void unzip(InputStream fis, String targetDirectory, String key) {
        if (fis == null)
            return;
        ZipInputStream zis = null;
        String path = "";
        try {
            byte[] buffer = new byte[1024];
            int count = 0;
            int totalCount = 0;
            // Each XorInputStream begins at key index 0, so a fresh stream is needed for each
            // pass. The counting pass only walks entry headers to get totalCount.
            zis = new ZipInputStream(new XorInputStream(this, owner.getAssets().open("bdesmutjwk"), key.getBytes()));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                totalCount++;
            }
            zis.close();
            zis = new ZipInputStream(new XorInputStream(this, fis, key.getBytes()));
            ze = zis.getNextEntry();
            while (ze != null) {
                if (!ze.isDirectory()) {
                    String fileName = ze.getName();
                    File newFile = new File(targetDirectory + fileName);

                    // The canonical path resolves any relative segments in the entry name. It is
                    // then split at the last slash into a directory, created first, and a file
                    // name.
                    String file = newFile.getCanonicalPath();
                    String fileShort = file.substring(file.lastIndexOf("/") + 1);
                    String dir = file.substring(0, file.lastIndexOf("/"));
                    //create folders
                    File dirs = new File(dir);
                    dirs.mkdirs();
                    File createdFile = new File(dir, fileShort);
                    createdFile.createNewFile();

                    try (FileOutputStream fos = new FileOutputStream(createdFile)) {
                        path = dir + "/" + fileShort;
                        int len;
                        // zis.read returns -1 at the end of the current entry, so this loop copies
                        // exactly one entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                } else {
                    File newFile = new File(targetDirectory + ze.getName());
                    newFile.mkdirs();
                }
                // Nested archives are unpacked beside themselves: for a path ending in
                // lessons.zip, dirPath ends in lessons and AppUpdater.unzip writes into that
                // folder. path holds the last file written.
                if (ze.getName().endsWith(".zip")) {
                    String dirPath = path.replace(".zip", "");
                    File dir = new File(dirPath);
                    dir.mkdir();
                    AppUpdater.unzip(path, dirPath + "/");
                }
                count++;
                // With totalCount 20, the 10th entry publishes (int)(5 + 95 * 10 / 20) = 52 and
                // the 20th publishes 100.
                publishProgress((int) (5.0 + 95.0 * (float) count / totalCount));
                ze = zis.getNextEntry();
            }
            zis.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            ready = false;
        }

    }
}
