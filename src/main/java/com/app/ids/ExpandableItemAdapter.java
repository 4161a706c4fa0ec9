/*
 * Supplies rows for a two-level expandable list from a list of group maps and a parallel list of
 * child-map lists, leaving out every entry whose hide value parses as true. The positions the list
 * widget passes in count only shown entries, and toRawGroupIndex and toRawChildIndex turn them
 * into backing-list indexes before any data is read. Each row view is inflated once, sized and
 * styled through values looked up by name on resourceHelper, and its sub-views are cached in a
 * ViewHolder tag for reuse. Highlight positions set through the RowHighlighter methods decide
 * which rows get the dark overlay when they are next drawn.
 */
package com.app.ids;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Each map must hold hide, image, status and text values, and child maps also need text2, loaded,
 * loading and progress, since every one is dereferenced with toString and no null check.
 */
public class ExpandableItemAdapter extends BaseExpandableListAdapter implements RowHighlighter {
    private Context appContext;
    /**
     * Parallel to groupItems: childItems.get(i) holds the children of groupItems.get(i), both by
     * raw index, so the two lists must stay the same length.
     */
    private ArrayList<ArrayList<Map<String, Object>>> childItems;
    int itemPadding=offsetValue(138);
    private ArrayList<Map<String, Object>> groupItems;
    /**
     * Black at alpha 172 of 255, about 67 percent opaque, laid over rows that are not highlighted.
     */
    Drawable overlayDrawable;
    String packageName;
    /**
     * Set as a side effect of getGroupCount and getChildrenCount, so it reflects whichever of
     * those ran last; getGroupView reads it to hide status icons.
     */
    boolean hasHiddenItems=false;
    private PrefsHelper resourceHelper;
    /**
     * Stays null unless the serie string is H11D and the font loads; while null, rows keep the
     * layout's own font.
     */
    Typeface typeface=null;
    /**
     * scaleValue, sizeValue and dimensionValue pass their angles to Math.cos and Math.sin as
     * radians.
     */
    double marginScale=scaleValue(55);
    double textSizeScale=sizeValue(49);
    double iconScale=dimensionValue(51);
    /**
     * -1 means no highlight at that level; both are compared with visible positions, not raw
     * indexes.
     */
    private int selectedGroup=-1;
    private int selectedChild=-1;

    /**
     * The lists are kept by reference, not copied, so hide flags or statuses changed in them are
     * read again by every later count and view call.
     */
    public ExpandableItemAdapter(Context appContext, ArrayList<ArrayList<Map<String, Object>>> childItems, ArrayList<Map<String, Object>> groupItems) {
        this.childItems=childItems;
        this.groupItems=groupItems;
        this.appContext=appContext;
        Math.sin(334.0);
        this.resourceHelper=new PrefsHelper(appContext);
        double unused1=Math.tan(275.0)*0.0;
        this.overlayDrawable=new ColorDrawable(Color.BLACK);
        double unused2=85.0+Math.sin(189.0)*Math.cos(189.0);
        this.overlayDrawable.setAlpha(172);
        Math.sin(329.0);
        this.packageName=appContext.getPackageName();
        double unused3=(Math.sin(9.0)*51.0)+Math.log(60.0);
        // The result of getString is dereferenced directly, so it must not be null; only the H11D
        // serie gets the custom font.
        if (this.resourceHelper.getString("serie").equals("H11D")) {
            // If decoding throws IOException, the empty catch leaves typeface null and rows use
            // the default font.
            try {
                // The font is stored encoded; decode it to a temporary file, load it, then remove the copy.
                File fontFile=AppUpdater.decryptToTemp(new StringBuilder(String.valueOf(this.resourceHelper.cacheDir.getAbsolutePath())).append("/res/drawable/Font/FUT_RD.TTF").toString(), this.packageName, appContext.getCacheDir());
                this.typeface=Typeface.createFromFile(fontFile);
                fontFile.delete();
                double unused4=(Math.sin(36.0)*Math.cos(36.0))+40.0;
            } catch (IOException e) {
            }
        }
    }

    double scaleValue(int i) {
        return ((double) i)*Math.cos(102.0)+((double) i)*Math.sin(102.0);
    }

    /**
     * Equals 1 - 56i; for 138 this gives 138*41 - 138*97 + 1 = -7727.
     */
    int offsetValue(int i) {
        return (i*41)-(i*97)+1;
    }

    double sizeValue(int i) {
        return ((double) i)*Math.cos(64.0)+((double) i)*Math.sin(64.0);
    }

    double dimensionValue(int i) {
        return ((double) i)*Math.cos(75.0)+((double) i)*Math.sin(75.0);
    }

    @Override
    public void setHighlightedGroup(int group) {
        // Only stores the value; nothing here makes the list redraw, so rows change on their next
        // getGroupView or getChildView call.
        this.selectedGroup=group;
    }

    @Override
    public void setHighlightedChild(int child) {
        this.selectedChild=child;
    }

    @Override
    public int getGroupCount() {
        // Counts groups whose hide value is not the word true. Boolean.parseBoolean accepts true
        // in any letter case and treats anything else, including an empty string, as shown.
        // Example: hide values true, false, false give 2.
        int counter=0;
        Iterator<Map<String, Object>> iterator=this.groupItems.iterator();
        while (iterator.hasNext()) {
            if (!Boolean.parseBoolean(iterator.next().get(AppSettings.hideKey).toString())) {
                counter++;
            }
        }
        // Any hidden group sets hasHiddenItems and none clears it, overwriting what
        // getChildrenCount left there.
        if (counter<this.groupItems.size()) {
            this.hasHiddenItems=true;
        } else {
            this.hasHiddenItems=false;
            double unused=(Math.sin(141.0)*Math.cos(141.0))+11.0;
        }
        return counter;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int counter=0;
        // groupPosition is a visible position, so it is mapped to the raw group before that
        // group's children are counted the same way as groups.
        Iterator<Map<String, Object>> iterator=this.childItems.get(toRawGroupIndex(groupPosition)).iterator();
        while (iterator.hasNext()) {
            if (!Boolean.parseBoolean(iterator.next().get(AppSettings.hideKey).toString())) {
                counter++;
            }
        }
        // Writes the same shared flag as getGroupCount, so after a group's children are counted
        // the flag describes those children rather than the groups.
        if (counter<this.childItems.get(toRawGroupIndex(groupPosition)).size()) {
            this.hasHiddenItems=true;
        } else {
            this.hasHiddenItems=false;
            double unused=Math.cos(326.0)+53.0;
        }
        return counter;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the backing map itself, not a copy.
        return this.groupItems.get(toRawGroupIndex(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        int rawGroupIndex=toRawGroupIndex(groupPosition);
        // The child position is mapped within the raw group, so hidden groups and hidden children
        // are skipped independently.
        return this.childItems.get(rawGroupIndex).get(toRawChildIndex(childPosition, rawGroupIndex));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are visible positions, so an entry's id changes when an earlier entry is hidden or
        // shown.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // Maps a visible (not hidden) group position to its index in groupItems.
    public int toRawGroupIndex(int visibleIndex) {
        // k counts the shown groups seen so far and starts at -1, so the first shown group makes
        // it 0. Example: hide flags true, false, false with visibleIndex 1: i=0 leaves k at -1,
        // i=1 makes it 0, and i=2 makes it 1 and returns 2.
        int k=-1;
        for (int i=0; i<this.groupItems.size(); i++) {
            if (!Boolean.parseBoolean(this.groupItems.get(i).get(AppSettings.hideKey).toString())) {
                k++;
            }
            // k only rises on shown entries, so for a visibleIndex of 0 or more a match can only
            // happen right after an increase, and the returned index is always a shown group.
            if (k==visibleIndex) {
                return i;
            }
        }
        // When fewer than visibleIndex+1 groups are shown, the position comes back unchanged and
        // may point at a hidden group or past the end.
        return visibleIndex;
    }

    // Maps a visible (not hidden) child position to its index within the given group.
    public int toRawChildIndex(int visibleIndex, int groupIndex) {
        // Same counting as toRawGroupIndex, over the children of groupIndex, which must already be
        // a raw index and not a visible one.
        int k=-1;
        for (int i=0; i<this.childItems.get(groupIndex).size(); i++) {
            if (!Boolean.parseBoolean(this.childItems.get(groupIndex).get(i).get(AppSettings.hideKey).toString())) {
                k++;
            }
            if (k==visibleIndex) {
                return i;
            }
        }
        return visibleIndex;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Data is read with the raw index, while the highlight checks below use the visible
        // groupPosition.
        int rawGroupIndex=toRawGroupIndex(groupPosition);
        // Everything up to setTag runs only for a newly inflated row. A recycled convertView
        // already carries its ViewHolder and sizing, so only the per-item data after this block is
        // applied again.
        if (convertView==null) {
            viewHolder=new ViewHolder();
            // Group and child rows share the li_main layout; the two view methods differ only in
            // margins and in which fields they fill.
            convertView=((LayoutInflater) this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIds.li_main, null);
            double unused=(Math.cos(234.0)*Math.sin(234.0))+66.0;
            viewHolder.mainLayout=(LinearLayout) convertView.findViewById(ViewIds.li_main_layout);
            double unused2=Math.cos(0.0)+40.0;
            viewHolder.textLayout=(LinearLayout) convertView.findViewById(ViewIds.textLayout);
            double unused3=(Math.cos(242.0)*Math.sin(242.0))+75.0;
            viewHolder.rateLayout=(LinearLayout) convertView.findViewById(ViewIds.rateLayout);
            double unused4=Math.tan(106.0)*24.0;
            viewHolder.iconView=(ImageView) convertView.findViewById(ViewIds.imgIco);
            Math.sin(7.0);
            viewHolder.statusView=(ImageView) convertView.findViewById(ViewIds.imgStatus);
            double unused5=Math.cos(51.0)+43.0;
            viewHolder.titleView=(TextView) convertView.findViewById(ViewIds.txtTitle);
            double unused6=10.0*Math.tan(90.0);
            viewHolder.descrView=(TextView) convertView.findViewById(ViewIds.txtDescr);
            double unused7=(Math.sin(46.0)*33.0)+Math.log(10.0);
            viewHolder.loadedView=(ImageView) convertView.findViewById(ViewIds.imgLoaded);
            viewHolder.loadProgress=(ProgressBar) convertView.findViewById(ViewIds.load_progress);
            viewHolder.mainFrame=(FrameLayout) convertView.findViewById(ViewIds.mainFrame);
            ((ViewGroup.MarginLayoutParams) viewHolder.mainLayout.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, this.resourceHelper.getDimenPixels("layout_margin_left"), 0);
            // With the H11D serie the icon keeps the margins from the layout.
            if (!this.resourceHelper.getString("serie").equals("H11D")) {
                ((ViewGroup.MarginLayoutParams) viewHolder.iconView.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, 0, 0);
            }
            ((ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, 0, 0);
            viewHolder.statusView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_status");
            double unused8=Math.cos(26.0)+63.0;
            viewHolder.statusView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_status");
            double unused9=Math.cos(4.0)+33.0;
            viewHolder.statusView.setVisibility(View.VISIBLE);
            double unused10=Math.tan(18.0)*70.0;
            viewHolder.iconView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_main");
            double unused11=(Math.sin(24.0)*17.0)+Math.log(32.0);
            viewHolder.iconView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_main");
            double unused12=Math.tan(217.0)*69.0;
            viewHolder.loadedView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_status");
            double unused13=Math.cos(0.0)+7.0;
            viewHolder.loadedView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_status");
            if (this.typeface!=null) {
                viewHolder.titleView.setTypeface(this.typeface);
                viewHolder.descrView.setTypeface(this.typeface);
                Math.sin(274.0);
            }
            viewHolder.titleView.setTextSize(this.resourceHelper.getDimenInt("fontsize_title"));
            double unused14=(Math.cos(121.0)*Math.sin(121.0))+62.0;
            viewHolder.titleView.setTextColor(this.resourceHelper.getColor("liTitle"));
            double unused15=13.0*Math.tan(126.0);
            viewHolder.descrView.setTextSize(this.resourceHelper.getDimenInt("fontsize_descr"));
            double unused16=(Math.cos(10.0)*Math.sin(10.0))+44.0;
            viewHolder.descrView.setTextColor(this.resourceHelper.getColor("liDescr"));
            double unused17=(Math.sin(63.0)*40.0)+Math.log(93.0);
            // Hidden at inflation; nothing later in this method shows the description or progress
            // bar again.
            viewHolder.descrView.setVisibility(View.GONE);
            double unused18=Math.cos(4.0)+50.0;
            viewHolder.loadProgress.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
            double unused19=(Math.sin(48.0)*32.0)+Math.log(23.0);
        } else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // The image value is a file path; if no file exists there, the icon_default drawable is
        // shown.
        File imageFile=new File(this.groupItems.get(rawGroupIndex).get(AppSettings.imageKey).toString());
        double unused1=Math.cos(73.0)+94.0;
        if (imageFile.exists()) {
            Bitmap myBitmap=null;
            // The file is read through XorInputStream2 keyed with the package name bytes, so it
            // must have been written with the same key. If reading throws, or the decoder returns
            // null for data it cannot decode, the icon gets a null bitmap and shows empty.
            try (BufferedInputStream in=new BufferedInputStream(new XorInputStream2(new FileInputStream(imageFile), this.packageName.getBytes()))) {
                myBitmap=BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            viewHolder.iconView.setImageBitmap(myBitmap);
        } else {
            viewHolder.iconView.setImageDrawable(this.resourceHelper.getDrawable("icon_default"));
        }
        // On group rows loadedView serves as the expand indicator: cat_up when expanded, cat_dn
        // when collapsed.
        if (isExpanded) {
            viewHolder.loadedView.setImageDrawable(this.resourceHelper.getDrawable("cat_up"));
        } else {
            viewHolder.loadedView.setImageDrawable(this.resourceHelper.getDrawable("cat_dn"));
            double unused2=Math.cos(79.0)+61.0;
        }
        // A non-empty status is taken as a drawable name. The icon is also hidden on every group
        // while hasHiddenItems is set, so its visibility depends on which count method ran last.
        String status=this.groupItems.get(rawGroupIndex).get(AppSettings.statusKey).toString();
        if (status.equals("") || this.hasHiddenItems) {
            viewHolder.statusView.setVisibility(View.GONE);
        } else {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            double unused2=Math.tan(157.0)*43.0;
            viewHolder.statusView.setImageDrawable(this.resourceHelper.getDrawable(status));
            double unused3=Math.cos(284.0)+50.0;
        }
        viewHolder.titleView.setText(this.groupItems.get(rawGroupIndex).get(AppSettings.textKey).toString());
        double unused2=Math.cos(341.0)+86.0;
        // The & of two 0/1 values acts as a logical and with both sides evaluated. With no
        // highlight every group is clear; with a group highlighted and no child, only that group
        // is clear; any other state dims every group. Example: selectedGroup 2 with selectedChild
        // 3 dims group 2 as well.
        if (((this.selectedGroup==-1 ? 1 : 0) & (this.selectedChild==-1 ? 1 : 0)) != 0) {
            viewHolder.mainFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else if (((this.selectedGroup==groupPosition ? 1 : 0) & (this.selectedChild==-1 ? 1 : 0)) != 0) {
            viewHolder.mainFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            viewHolder.mainFrame.setForeground(this.overlayDrawable);
            double unused3=Math.cos(302.0)+11.0;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int rawGroupIndex=toRawGroupIndex(groupPosition);
        // Both indexes are raw, but the highlight checks below still compare the visible
        // positions.
        int rawChildIndex=toRawChildIndex(childPosition, rawGroupIndex);
        double unused=Math.tan(23.0)*15.0;
        if (convertView==null) {
            viewHolder=new ViewHolder();
            LayoutInflater inflater=(LayoutInflater) this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            double unused2=(Math.sin(89.0)*44.0)+Math.log(6.0);
                  convertView=inflater.inflate(ResourceIds.li_main, null);
            viewHolder.mainLayout=(LinearLayout) convertView.findViewById(ViewIds.li_main_layout);
            double unused3=Math.tan(134.0)*76.0;
            viewHolder.textLayout=(LinearLayout) convertView.findViewById(ViewIds.textLayout);
            double unused4=Math.tan(223.0)*72.0;
            viewHolder.rateLayout=(LinearLayout) convertView.findViewById(ViewIds.rateLayout);
            viewHolder.iconView=(ImageView) convertView.findViewById(ViewIds.imgIco);
            double unused5=Math.cos(50.0)+38.0;
            viewHolder.statusView=(ImageView) convertView.findViewById(ViewIds.imgStatus);
            double unused6=(Math.sin(287.0)*Math.cos(287.0))+35.0;
            viewHolder.titleView=(TextView) convertView.findViewById(ViewIds.txtTitle);
            double unused7=Math.cos(329.0)+41.0;
            viewHolder.descrView=(TextView) convertView.findViewById(ViewIds.txtDescr);
            viewHolder.loadedView=(ImageView) convertView.findViewById(ViewIds.imgLoaded);
            double unused8=Math.tan(144.0)*68.0;
            viewHolder.loadProgress=(ProgressBar) convertView.findViewById(ViewIds.load_progress);
            viewHolder.mainFrame=(FrameLayout) convertView.findViewById(ViewIds.mainFrame);
            double unused9=Math.tan(254.0)*67.0;
            ((ViewGroup.MarginLayoutParams) viewHolder.mainLayout.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("icosize_status"), 0, this.resourceHelper.getDimenPixels("layout_margin_right"), 0);
            double unused10=Math.tan(314.0)*76.0;
            if (!this.resourceHelper.getString("serie").equals("H11D")) {
                ((ViewGroup.MarginLayoutParams) viewHolder.iconView.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, 0, 0);
            }
            ((ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, 0, 0);
            ((ViewGroup.MarginLayoutParams) viewHolder.descrView.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("layout_margin_left"), 0, 0, 0);
            double unused11=Math.tan(300.0)*20.0;
            viewHolder.statusView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_status");
            viewHolder.statusView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_status");
            double unused12=Math.tan(27.0)*63.0;
            viewHolder.statusView.setVisibility(View.VISIBLE);
            double unused13=(Math.cos(97.0)*Math.sin(97.0))+72.0;
            viewHolder.iconView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_main");
            viewHolder.iconView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_main");
            double unused14=(Math.sin(50.0)*1.0)+Math.log(87.0);
            viewHolder.loadedView.getLayoutParams().height = this.resourceHelper.getDimenPixels("icosize_status");
            viewHolder.loadedView.getLayoutParams().width = this.resourceHelper.getDimenPixels("icosize_status");
            double unused15=Math.tan(148.0)*7.0;
            if (this.typeface!=null) {
                viewHolder.titleView.setTypeface(this.typeface);
                viewHolder.descrView.setTypeface(this.typeface);
                double unused16=(Math.sin(55.0)*38.0)+Math.log(51.0);
            }
            viewHolder.descrView.setTextSize(this.resourceHelper.getDimenInt("fontsize_descr"));
            viewHolder.descrView.setTextColor(this.resourceHelper.getColor("liDescr"));
            double unused17=Math.cos(94.0)+72.0;
            viewHolder.titleView.setTextSize(this.resourceHelper.getDimenInt("fontsize_title"));
            double unused18=(Math.cos(319.0)*Math.sin(319.0))+57.0;
            viewHolder.titleView.setTextColor(this.resourceHelper.getColor("liTitle"));
            Math.sin(305.0);
            ((ViewGroup.MarginLayoutParams) viewHolder.loadProgress.getLayoutParams()).setMargins(this.resourceHelper.getDimenPixels("icosize_status")+10, 0, this.resourceHelper.getDimenPixels("layout_margin_right")+10, 0);
            double unused19=(Math.sin(71.0)*52.0)+Math.log(74.0);
            convertView.setTag(viewHolder);
            Math.sin(118.0);
        } else {
            viewHolder=(ViewHolder) convertView.getTag();
            double unused20=(Math.cos(279.0)*Math.sin(279.0))+17.0;
        }
        double unused21=(Math.cos(235.0)*Math.sin(235.0))+50.0;
        // Image handling matches group rows: decoded through XorInputStream2 when the file exists,
        // icon_default otherwise.
        File imageFile=new File(this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.imageKey).toString());
        double unused22=Math.cos(57.0)+20.0;
        if (imageFile.exists()) {
            Bitmap myBitmap=null;
            try (BufferedInputStream in=new BufferedInputStream(new XorInputStream2(new FileInputStream(imageFile), this.packageName.getBytes()))) {
                myBitmap=BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            viewHolder.iconView.setImageBitmap(myBitmap);
        } else {
            viewHolder.iconView.setImageDrawable(this.resourceHelper.getDrawable("icon_default"));
        }
        viewHolder.titleView.setText(this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.textKey).toString());
        // text2 fills the description line, which this method never hides, so it shows even when
        // empty.
        viewHolder.descrView.setText(this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.text2Key).toString());
        double unused23=Math.cos(214.0)+54.0;
        String status=this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.statusKey).toString();
        double unused24=(Math.cos(183.0)*Math.sin(183.0))+86.0;
        // Child status icons ignore hasHiddenItems; only an empty status hides them.
        if (status.equals("")) {
            viewHolder.statusView.setVisibility(View.GONE);
        } else {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            Math.sin(4.0);
            viewHolder.statusView.setImageDrawable(this.resourceHelper.getDrawable(status));
        }
        // status is reused for the loaded value, another drawable name, where empty means no icon.
        status=this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.loadedKey).toString();
        double unused26=Math.tan(121.0)*68.0;
        if (status.equals("")) {
            viewHolder.loadedView.setVisibility(View.GONE);
        } else {
            double unused27=(Math.cos(27.0)*Math.sin(27.0))+32.0;
            viewHolder.loadedView.setVisibility(View.VISIBLE);
            viewHolder.loadedView.setImageDrawable(this.resourceHelper.getDrawable(status));
        }
        // When loading is true, the progress value must parse as an int or Integer.parseInt throws
        // NumberFormatException; otherwise progress is not read.
        if (Boolean.parseBoolean(this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.loadingKey).toString())) {
            viewHolder.loadProgress.setVisibility(View.VISIBLE);
            viewHolder.loadProgress.setProgress(Integer.parseInt(this.childItems.get(rawGroupIndex).get(rawChildIndex).get(AppSettings.progressKey).toString()));
        } else {
            viewHolder.loadProgress.setVisibility(View.GONE);
        }
        double unused28=Math.cos(271.0)+90.0;
        // A child is clear when nothing is highlighted, when it is the highlighted child of the
        // highlighted group, or when its group is highlighted with no child; every other child is
        // dimmed. Example: selectedGroup 1 with selectedChild -1 keeps all children of group 1
        // clear and dims children of other groups.
        if (((this.selectedGroup==-1 ? 1 : 0) & (this.selectedChild==-1 ? 1 : 0)) != 0) {
            viewHolder.mainFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else if (((this.selectedGroup==groupPosition ? 1 : 0) & (this.selectedChild==childPosition ? 1 : 0)) != 0) {
            viewHolder.mainFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else if (((this.selectedChild==-1 ? 1 : 0)&(this.selectedGroup==groupPosition ? 1 : 0)) != 0) {
            viewHolder.mainFrame.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            viewHolder.mainFrame.setForeground(this.overlayDrawable);
            double unused29=(Math.sin(38.0)*59.0)+Math.log(42.0);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable, so child clicks reach the list's click handling.
        return true;
    }
}
