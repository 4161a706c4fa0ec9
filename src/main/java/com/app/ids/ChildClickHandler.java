/*
 * Handles a tap on an expandable-list child. It maps the visible positions to data positions
 * through the owner, reads the child's id, lock and loading values from its map, and then either
 * opens the item or starts a download. If the item's assets verify, it opens LessonListActivity or
 * the promo dialog. Otherwise it checks the network and starts one of two loader tasks, chosen by
 * Wi-Fi state, registering it in owner.tasks. A locked item first asks for confirmation, which can
 * clear the global lock and save preferences. Every path returns false.
 */
package com.app.ids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    final MainListActivity owner;
    private final ExpandableListView listView;

    ChildClickHandler(MainListActivity owner, ExpandableListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
        int groupPos = this.owner.toGroupPosition(groupPosition);
        int childPos = this.owner.toChildPosition(childPosition, groupPos);
        // Counted on every tap, before any check can return early.
        MainListActivity.loadCount++;
        // Map values are objects, so they go through toString and parseInt; a missing key or a
        // non-numeric value throws here.
        int appId = Integer.parseInt(this.owner.groupChildren.get(groupPos).get(childPos).get(AppSettings.idKey).toString());
        boolean locked;
        if (Integer.parseInt(this.owner.groupChildren.get(groupPos).get(childPos).get(AppSettings.lockKey).toString()) == 1) {
            locked = true;
        } else {
            locked = false;
        }
        // The dialog's answer only decides whether the lock is lifted; in both cases the flow goes
        // on to the asset check below.
        if (locked && AppSettings.itemsLocked) {
            String title = this.owner.strings.getString("dlg_unlock_title");
            String message = this.owner.strings.getString("dlg_unlock_msg");
            if (this.owner.appUpdater.showConfirmDialog(title, message)) {
                if (AppSettings.itemsLocked) {
                    AppSettings.itemsLocked = false;
                    AppSettings.savePreferences();
                }
                AppSettings.loadPreferences();
                this.listView.invalidateViews();
            }
        }
        boolean loading;
        int open;
        // Any value other than "true" (case-insensitive) counts as not loading, and a tap while
        // loading only shows the wait toast.
        if (Boolean.parseBoolean(this.owner.groupChildren.get(groupPos).get(childPos).get(AppSettings.loadingKey).toString())) {
            loading = true;
        } else {
            loading = false;
        }
        // open is 1 only when the item's assets verify; every branch inside the next block leaves
        // it at 0.
        if (this.owner.appUpdater.verifyAssets(appId)) {
            open = 1;
        } else {
            open = 0;
        }
        if (open == 0) {
            if (this.owner.appUpdater.isNetworkAvailable()) {
                if (!loading) {
                    HttpURLConnection connection;
                    try {
                        // openConnection does not contact the server; it only builds the
                        // connection, which is released at once. A malformed mirror URL raises an
                        // IOException and shows the server error toast.
                        connection = (HttpURLConnection) new URL(this.owner.appUpdater.pickMirrorUrl() + "/draw").openConnection();
                    } catch (IOException e) {
                        Toast.makeText(view.getContext(), this.owner.strings.getString("server_error"), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return false;
                    }
                    connection.disconnect();
                    AsyncTask<String, Integer, Void> task;
                    NetworkInfo wifi = ((ConnectivityManager) this.owner.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Parsed as (sdkCheck & wifi != null) && wifi.isConnected(), so a null wifi
                    // makes the left side false and isConnected is never called.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) & wifi != null && wifi.isConnected()) {
                        task = new LessonLoader(view.getContext(), appId, this.owner.groupChildren, this.listView, groupPos, childPos);
                    } else {
                        task = new LessonLoadTask(view.getContext(), appId, this.owner.groupChildren, this.listView, groupPos, childPos);
                    }
                    this.owner.tasks.add(task);
                    task.execute(new String[]{""});
                    Toast.makeText(view.getContext(), this.owner.strings.getString("load_start_toast"), Toast.LENGTH_SHORT).show();
                    open = 0;
                } else {
                    Toast.makeText(view.getContext(), this.owner.strings.getString("load_wait_toast"), Toast.LENGTH_SHORT).show();
                    open = 0;
                }
            } else {
                Toast.makeText(view.getContext(), this.owner.strings.getString("check_network"), Toast.LENGTH_SHORT).show();
                open = 0;
            }
        }
        if (open != 0) {
            // A pending promo takes precedence, and the lesson list opens only when none is
            // pending.
            if (this.owner.promoPending) {
                this.owner.showPromoDialog();
            } else {
                Intent intent = new Intent(this.owner, LessonListActivity.class);
                intent.putExtra("appid", appId);
                this.owner.startActivity(intent);
            }
        }
        return false;
    }
}
