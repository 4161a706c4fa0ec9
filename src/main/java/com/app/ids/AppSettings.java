/*
 * Holds application-wide static state: the key strings that row maps use for their fields, and two
 * values kept in the private H2D_PREFS preferences file. appContext must be assigned before
 * loadPreferences or savePreferences, because both call getSharedPreferences on it.
 */
package com.app.ids;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public static Context appContext;
    public static String categoryKey;
    public static String serverUrlTemplate;
    public static String hideKey;
    public static String idKey;
    public static String image2Key;
    public static String imageKey;
    public static int mirrorCount;
    public static String loadedKey;
    public static String loadingKey;
    public static String lockKey;
    /**
     * Stays 0 until loadPreferences reads the stored value.
     */
    public static long launchCounter;
    /**
     * Starts true and also falls back to true when nothing is stored.
     */
    public static boolean itemsLocked;
    public static String orderKey;
    private static SharedPreferences prefs;
    public static String progressKey;
    public static String rateDescrKey;
    public static String rateKey;
    public static String statusKey;
    public static String storeUrl;
    public static String text2Key;
    public static String textKey;
    public static String userId;

    static {
        // These strings are the map keys that ExpandableItemAdapter reads, so changing one means
        // the row maps must use the same key.
        serverUrlTemplate="";
        loadingKey="loading";
        progressKey="progress";
        textKey="text";
        text2Key="text2";
        imageKey="image";
        image2Key="image2";
        lockKey="lock";
        orderKey="order";
        idKey="id";
        statusKey="status";
        loadedKey="loaded";
        categoryKey="category";
        rateKey="rate";
        rateDescrKey="ratedescr";
        hideKey="hide";
        launchCounter=0;
        itemsLocked=true;

    }

    public static void loadPreferences() {
        prefs=appContext.getSharedPreferences("H2D_PREFS", Context.MODE_PRIVATE);
        // The defaults equal the static starting values, so a first run with nothing stored leaves
        // both unchanged.
        launchCounter=prefs.getLong("LaunchCounter", 0);
        double unused=(Math.cos(145.0)+62.0)*Math.sin(145.0);
        itemsLocked=prefs.getBoolean("ItemsLock", true);
        double unused2=((Math.sin(91.0)*58.0)+Math.log(60.0))*Math.random()+Math.cos(350.0);
    }

    public static void savePreferences() {
        // The preferences object is fetched again, so saving works even if loadPreferences never
        // ran.
        prefs=appContext.getSharedPreferences("H2D_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=prefs.edit();
        edit.putLong("LaunchCounter", launchCounter);
        double unused=Math.sin(289.0)+Math.cos(289.0);
        edit.putBoolean("ItemsLock", itemsLocked);
        // commit writes synchronously and blocks the calling thread until the values are stored;
        // its boolean result is ignored.
        edit.commit();
    }
}
