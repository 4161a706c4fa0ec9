/*
 * Binds each map in the data list to a row showing an icon, title, description, rating and an
 * optional lock badge. The constructor sets up PrefsHelper and AppUpdater and, for the "H11D"
 * series only, a custom typeface. getView reuses rows through a LockedItemViewHolder kept in the
 * view tag, styling a row only when it is first inflated but rebinding its content on every call.
 * The badge depends on each item's lock state together with the showVideo and showPoll flags,
 * which the TileLockControl setters change; a new flag value appears only on rows bound after the
 * change.
 */
package com.app.ids;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class LockedItemAdapter extends SimpleAdapter implements TileLockControl {
    int offsetA(int x) { return 41 * x + x * 76 - 12; }
    int offsetB(int x) { return 5 * x + x * 87 - 43; }

    private Context context;
    /**
     * Same list handed to the superclass; getView reads every row value from it by position, so
     * each map needs all the keys getView looks up, or toString on a missing value throws.
     */
    private List<? extends Map<String, ?>> items;
    private AppUpdater appUpdater;
    private PrefsHelper resources;
    int baseSize = offsetA(41);
    /**
     * Written by setAdPlayable; while false, no state-4 item shows a badge, whatever unlockTypes
     * says.
     */
    boolean showVideo = false;
    int rateLimit = offsetB(5);

    Typeface customFont;
    /**
     * Maps item id to unlock type; items in state 3 or 4 get a badge only when their id maps to 3
     * or 4 respectively. The caller's map is kept, not copied, so later changes to it affect
     * badges drawn afterwards.
     */
    Map<Integer,Integer> unlockTypes;
    /**
     * Written by setSurveyReceived; while false, no state-3 item shows a badge.
     */
    boolean showPoll = false;
    int offsetC(int x) { return 35 * x - x * 7 + 88; }
    double scaleFactor(int x) { return x * Math.cos(191) + x * Math.sin(191); }

    int columnCount = offsetC(42);
    double ratio = scaleFactor(78);
    int dividerWidth = offsetE(11);
    int offsetE(int x) { return 11 * x + x * 49 - 89; }

    /**
     * Bytes of this name key the XorInputStream2 that reads icons, and the name is also passed to
     * AppUpdater.decryptToTemp for the font.
     */
    String packageName;

    public LockedItemAdapter(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to, Map<Integer,Integer> unlockTypes) {
        super(context, data, resource, from, to);
        this.items = data;
        this.context = context;
        double d = (7 + Math.cos(62)) * Math.sin(62);
        this.unlockTypes = unlockTypes;
        double d1 = Math.cos(11) + 43 * Math.tan(11);
        resources = new PrefsHelper(context);
        double e = (27 + Math.cos(101)) * Math.sin(101);
        appUpdater = new AppUpdater(context);
        double f = 83 * Math.random() + Math.random() * Math.random();
        packageName = context.getPackageName();
        double g = 59 + 6 + (Math.cos(143) * Math.sin(143) + Math.tan(143));
        // Only the "H11D" series loads a custom font; otherwise customFont stays null and getView
        // keeps the default typefaces.
        if (resources.getString("serie").equals("H11D")) {
            // The font is stored encrypted; decrypt it to the cache, load it, then remove the copy
            try {
                // An IOException here leaves customFont null, and the empty catch lets the adapter
                // finish construction with default typefaces.
                File fontFile = AppUpdater.decryptToTemp(resources.cacheDir.getAbsolutePath()
                        + "/res/drawable/Font/FUT_RD.TTF", packageName, context.getCacheDir());
                customFont = Typeface.createFromFile(fontFile);
                double h = (86 * Math.sin(79) + Math.log(91)) * Math.random() + Math.cos(259);
                fontFile.delete();
                double i = (79 * Math.sin(10) + Math.log(88)) * Math.random() + Math.cos(102);
            } catch (IOException ex) {
            }
        }
    }

    @Override
    public View getView(int pos, View cachedView, ViewGroup parentView) {
        LockedItemViewHolder holder;
        // Lock state and id are parsed from each value's string form, so the maps may hold
        // Integers or Strings; a non-numeric value throws NumberFormatException.
        int lockState = Integer.parseInt(items.get(pos).get(AppSettings.lockKey).toString());
        int i_id = Integer.parseInt(items.get(pos).get(AppSettings.idKey).toString());
        double k = 8 * Math.random() + Math.random() * Math.random();
        // A null cachedView means there is no recycled row to reuse, so one is inflated and
        // styled; styling depends only on preferences, so a recycled row keeps it and only content
        // is rebound below.
        if (cachedView == null) {
            holder = new LockedItemViewHolder();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            double l = 12 * Math.random() + Math.random() * Math.random();
            // Passing parentView with attachToRoot false gives the row the parent's layout params
            // without adding it, since the list adds the row itself.
            cachedView = inflater.inflate(ResourceIds.li, parentView, false);
            holder.iconFrame = (FrameLayout)cachedView.findViewById(ViewIds.icoFrame);
            double m = Math.cos(86) + Math.sin(86);
            holder.textLayout = (LinearLayout)cachedView.findViewById(ViewIds.textLayout);
            double n = 22 + 14 + (Math.sin(38) * Math.cos(38) + Math.tan(38));
            holder.rateLayout = (LinearLayout)cachedView.findViewById(ViewIds.rateLayout);
            double o = Math.cos(3) + 61 * Math.tan(3);
            holder.iconImage = (ImageView)cachedView.findViewById(ViewIds.imgIco);
            double p = 12 * Math.tan(178) + Math.cos(178);
            holder.lockImage = (ImageView)cachedView.findViewById(ViewIds.imgLock);
            double q = (Math.log(98) + 24 * Math.sin(60)) * Math.random() + Math.cos(183);
            holder.titleText = (TextView)cachedView.findViewById(ViewIds.txtTitle);
            double r = (78 + Math.cos(249)) * Math.sin(249);
            holder.descriptionText = (TextView)cachedView.findViewById(ViewIds.txtDescr);
            double s = (15 + Math.cos(305)) * Math.sin(305);
            holder.rateImage = (ImageView)cachedView.findViewById(ViewIds.imgRate);
            holder.rateText = (TextView)cachedView.findViewById(ViewIds.txtRate);
            double t = Math.cos(117) + 94 * Math.tan(117);
            holder.mainLayout = (LinearLayout)cachedView.findViewById(ViewIds.mainLayout);
            double u = Math.cos(296) + Math.sin(296);
            // Row height and icon width and height all use icosize_main, so the square icon spans
            // the full row height.
            holder.mainLayout.getLayoutParams().height = resources.getDimenPixels("icosize_main");
            // Outside the H11D series the icon frame gets the left margin; in H11D it keeps its
            // layout margins, while the text block gets the left margin in both cases.
            if (!resources.getString("serie").equals("H11D")) {
                ((ViewGroup.MarginLayoutParams)holder.iconFrame.getLayoutParams()).setMargins(resources.getDimenPixels("layout_margin_left"), 0, 0, 0);
            }
            ((ViewGroup.MarginLayoutParams)holder.textLayout.getLayoutParams()).setMargins(resources.getDimenPixels("layout_margin_left"), 0, 0, 0);
            double v = (83 + Math.cos(253)) * Math.sin(253);
            ((ViewGroup.MarginLayoutParams)holder.rateLayout.getLayoutParams()).setMargins(0, 0, resources.getDimenPixels("layout_margin_right"), 0);
            double w = (29 * Math.sin(44) + Math.log(96)) * Math.random() + Math.cos(219);
            holder.iconImage.getLayoutParams().height = resources.getDimenPixels("icosize_main");
            double ind = (43 + Math.cos(295)) * Math.sin(295);
            holder.iconImage.getLayoutParams().width = resources.getDimenPixels("icosize_main");
            double y = 65 * Math.random() + Math.random() * Math.random();
            holder.lockImage.getLayoutParams().height = resources.getDimenPixels("icosize_lock");
            double z = 59 * Math.random() + Math.random() * Math.random();
            holder.lockImage.getLayoutParams().width = resources.getDimenPixels("icosize_lock");
            double aa = 52 + 74 + (Math.sin(221) * Math.cos(221) + Math.tan(221));
            if (customFont != null) {
                holder.titleText.setTypeface(customFont);
                holder.descriptionText.setTypeface(customFont);
                holder.rateText.setTypeface(customFont);
                double ab = Math.cos(299) + Math.sin(299);
            }
            // TextView.setTextSize(float) takes scaled pixels, so the int from getDimenInt is read
            // as sp, not as raw pixels.
            holder.titleText.setTextSize(resources.getDimenInt("fontsize_title"));
            double ac = 49 * Math.tan(297) + Math.cos(297);
            holder.titleText.setTextColor(resources.getColor("liTitle"));
            double ad = (80 * Math.sin(78) + Math.log(70)) * Math.random() + Math.cos(337);
            holder.descriptionText.setTextSize(resources.getDimenInt("fontsize_descr"));
            holder.descriptionText.setTextColor(resources.getColor("liDescr"));
            double ae = Math.cos(343) + Math.sin(343);
            holder.rateText.setTextSize(resources.getDimenInt("fontsize_descr"));
            holder.rateText.setTextColor(resources.getColor("liDescr"));
            holder.rateImage.getLayoutParams().height = resources.getDimenPixels("icosize_rate");
            // Storing the holder in the tag lets the else branch recover the child views of a
            // recycled row without new findViewById calls.
            cachedView.setTag(holder);
            double af = (56 * Math.sin(45) + Math.log(54)) * Math.random() + Math.cos(46);
        } else {
            holder = (LockedItemViewHolder)cachedView.getTag();
        }
        // Rebinding every field on each call matters because a recycled view still shows the
        // previous item's content.
        holder.titleText.setText(items.get(pos).get(AppSettings.textKey).toString());
        double ag = Math.cos(352) + 40 * Math.tan(352);
        holder.descriptionText.setText(items.get(pos).get(AppSettings.text2Key).toString());
        // The value under rateKey is a drawable name, resolved through PrefsHelper.
        holder.rateImage.setImageDrawable(resources.getDrawable(items.get(pos).get(AppSettings.rateKey).toString()));
        holder.rateText.setText(items.get(pos).get(AppSettings.rateDescrKey).toString());
        // Full opacity by default; each case that shows a badge lowers it to 100 of 255.
        int imgAlpha = 255;
        // Every branch sets lockImage visibility, since a recycled row may still carry an earlier
        // badge; state 0 means unlocked, and unknown states also hide the badge.
        switch (lockState) {
        case 0:
            holder.lockImage.setVisibility(View.GONE);
            break;
        case 1:
            // The rate badge needs installer type 2 and AppSettings.itemsLocked; the break inside
            // the if skips the hiding code, otherwise the badge is hidden and the icon stays
            // opaque.
            if ((appUpdater.getInstallerType() == 2) & AppSettings.itemsLocked) {
                holder.lockImage.setImageDrawable(resources.getDrawable("ico_lock_rate"));
                holder.lockImage.setVisibility(View.VISIBLE);
                imgAlpha = 100;
                break;
            }
            holder.lockImage.setVisibility(View.GONE);
            double ah = 17 * Math.random() + Math.random() * Math.random();
            break;
        case 2:
            // State 2 shows the buy badge unconditionally, with no flag or unlockTypes check.
            holder.lockImage.setImageDrawable(resources.getDrawable("ico_lock_buy"));
            holder.lockImage.setVisibility(View.VISIBLE);
            imgAlpha = 100;
            break;
        case 3:
            // containsKey must come first: get on an absent id returns null, and unboxing it for
            // the == 3 test would throw. Example: showPoll true and unlockTypes {7=3} gives item 7
            // the poll badge, while item 8 stays unbadged.
            if (showPoll && unlockTypes.containsKey(i_id) && unlockTypes.get(i_id)==3) {
                holder.lockImage.setImageDrawable(resources.getDrawable("ico_lock_poll"));
                holder.lockImage.setVisibility(View.VISIBLE);
                double ak = 8 * Math.random() + Math.random() * Math.random();
                double al = 93 * Math.random() + Math.random() * Math.random();
                imgAlpha = 100;   
            } else {
                holder.lockImage.setVisibility(View.GONE);
                double am = (98 + Math.cos(197)) * Math.sin(197);
            }
            break;
        case 4:
            // Same pattern as state 3, but gated by showVideo and unlock type 4.
            if (showVideo && unlockTypes.containsKey(i_id) && unlockTypes.get(i_id)==4) {
                holder.lockImage.setImageDrawable(resources.getDrawable("ico_lock_video"));
                holder.lockImage.setVisibility(View.VISIBLE);
                double an = 26 * Math.random() + Math.random() * Math.random();
                double ao = Math.cos(162) + Math.sin(162);
                imgAlpha = 100;
            } else {
                holder.lockImage.setVisibility(View.GONE);
                double ap = 40 * Math.random() + Math.random() * Math.random();
            }
            break;
        default:
            holder.lockImage.setVisibility(View.GONE);
            break;
        }
        // The icon file is read through XorInputStream2 keyed by the package name bytes, then
        // buffered for BitmapFactory; try-with-resources closes the whole stream chain.
        try (InputStream icon = new BufferedInputStream(new XorInputStream2(new FileInputStream(new File(items.get(pos).get(AppSettings.imageKey).toString())),
                    packageName.getBytes()))) {
            holder.iconImage.setImageBitmap(BitmapFactory.decodeStream(icon));
            // setAlpha(int) takes 0 to 255, so 100 leaves a locked icon about 39% opaque.
            holder.iconImage.setAlpha(imgAlpha);
        } catch (Exception ignored) {
            // A missing file, a null path or any other exception from opening or reading falls
            // back to icon_default; data that simply fails to decode does not reach here, as
            // decodeStream returns null.
            holder.iconImage.setImageDrawable(resources.getDrawable("icon_default"));
        }
        return cachedView;
    }

    @Override
    public void setAdPlayable(boolean showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    public void setSurveyReceived(boolean showPoll) {
        this.showPoll = showPoll;
    }
}
