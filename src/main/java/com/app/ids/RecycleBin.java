/*
 * Keeps detached child views of a ColumnListView for reuse. fillActiveViews snapshots the on-screen
 * children, getActiveView hands each one back once during layout, and moveActiveViewsToScrap moves
 * what is left into per-type scrap piles, which getScrapView draws from and pruneScrapViews caps.
 * addScrapView files single views. Views that cannot be recycled are collected in skippedViews for
 * clearSkippedViews to remove, or, when hasTransientState flags them, are also held in transientViews.
 * setViewTypeCount must run first, because every pile is created there.
 */
package com.app.ids;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class RecycleBin {
    /**
     * Alias of scrapViews[0], set by setViewTypeCount; used directly when there is only one view
     * type, which skips the array lookup.
     */
    private ArrayList<View> currentScrapViews;
    /**
     * Adapter position of activeViews[0]; slot i stands for position firstActivePosition + i.
     */
    private int firstActivePosition;
    private View[] activeViews = new View[0];
    private int viewTypeCount;
    /**
     * Owner of the views; it supplies the children, the adapter used for view types, and
     * removeDetachedView for views this bin lets go.
     */
    ColumnListView container;
    private ArrayList<View> skippedViews; // views to be removed by clearSkippedViews()
    /**
     * One pile per view type, indexed by the viewType field of each view's ListLayoutParams.
     */
    private ArrayList<View>[] scrapViews;

    private android.util.SparseArray<View> transientViews; // views with transient state, keyed by position

    public void setViewTypeCount(int viewTypeCount) {
        // Zero or negative counts are rejected because scrapViews[0] must exist for
        // currentScrapViews to alias it.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new ArrayList<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // Replacing the array drops every previously scrapped view from the bin without removing
        // it from the container.
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * Forcefully calls forceLayout on all elements in this recycler
     */
    public void forceLayoutAll() {
        // With one type, currentScrapViews is scrapViews[0], so both branches reach the same
        // views.
        if (viewTypeCount == 1) {
            final ArrayList<View> scrap = currentScrapViews;
            final int scrapCount = scrap.size();
            for (int i = 0; i < scrapCount; i++) {
                scrap.get(i).forceLayout();
            }
        } else {
            final int typeCount = viewTypeCount;
            for (int i = 0; i < typeCount; i++) {
                final ArrayList<View> scrap = scrapViews[i];
                final int scrapCount = scrap.size();
                for (int j = 0; j < scrapCount; j++) {
                    scrap.get(j).forceLayout();
                }
            }
        }

        // Views held in transientViews also get forceLayout; they are walked by index from 0 up to
        // the bound that size() returns.
        if (transientViews != null) {
            final int transientCount = transientViews.size();
            for (int i = 0; i < transientCount; i++) {
                transientViews.valueAt(i).forceLayout();
            }
        }
    }

    public boolean isValidViewType(int viewType) {
        // Any non-negative type is accepted; -2 and other negative values mark views that never
        // enter a pile.
        return viewType >= 0;
    }

    void clearScrapViews() {
        if (viewTypeCount == 1) {
            final ArrayList<View> scrap = currentScrapViews;
            final int scrapCount = scrap.size();
            for (int i = 0; i < scrapCount; i++) {
                // Removing index scrapCount - 1 - i always takes the current last element, so
                // nothing shifts; with three views, indices 2, 1 and 0 are removed in turn.
                container.removeDetachedView(scrap.remove(scrapCount - 1 - i), false);
            }
        } else {
            final int typeCount = viewTypeCount;
            for (int i = 0; i < typeCount; i++) {
                final ArrayList<View> scrap = scrapViews[i];
                final int scrapCount = scrap.size();
                for (int j = 0; j < scrapCount; j++) {
                    container.removeDetachedView(scrap.remove(scrapCount - 1 - j), false);
                }
            }
        }

        if (transientViews != null) {
            // Makes the same clear() call as clearTransientStateViews.
            transientViews.clear();
        }
    }

    void fillActiveViews(int childCount, int firstActivePosition) {
        // The array only grows: a later, smaller child count keeps the larger array, and that
        // length is also the pile cap in pruneScrapViews.
        if (activeViews.length < childCount) {
            activeViews = new View[childCount];
        }
        this.firstActivePosition = firstActivePosition;

        final View[] activeViews = this.activeViews;
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            ListLayoutParams lp = (ListLayoutParams) child.getLayoutParams();
            // Header and footer views are not kept as active views
            if (lp != null && lp.viewType != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
                // Child i goes to slot i, so with firstActivePosition 10 the child at i = 2 stands
                // for position 12; children with a null lp or type -2 leave their slot
                // untouched.
                activeViews[i] = child;
            }
        }
    }

    View getActiveView(int position) {
        // Example: firstActivePosition 10 and position 13 give index 3; positions below 10 or past
        // the array length return null.
        int index = position - firstActivePosition;
        final View[] activeViews = this.activeViews;
        if (index >= 0 && index < activeViews.length) {
            final View match = activeViews[index];
            // Clearing the slot means each active view is handed out once: a second call for the
            // same position returns null, and moveActiveViewsToScrap will not see that view.
            activeViews[index] = null;
            return match;
        }
        return null;
    }

    void clearTransientStateViews() {
        if (transientViews != null) {
            transientViews.clear();
        }
    }

    View getScrapView(int position) {
        if (viewTypeCount == 1) {
            return ColumnListView.takeFromList(currentScrapViews, position);
        } else {
            // With several types, the pile is chosen by the adapter's type for the position, while
            // addScrapView and moveActiveViewsToScrap file views by lp.viewType, so the two must
            // agree for a view to be found again.
            int whichScrap = container.adapter.getItemViewType(position);
            if (whichScrap >= 0 && whichScrap < scrapViews.length) {
                return ColumnListView.takeFromList(scrapViews[whichScrap], position);
            }
        }
        return null;
    }

    void addScrapView(View scrap, int position) {
        ListLayoutParams lp = (ListLayoutParams) scrap.getLayoutParams();
        if (lp == null) {
            // Can't recycle, but we don't know anything about the view.
            // Ignore it completely.
            return;
        }

        // The position is written into lp.position before any check, so even views that are not
        // recycled carry it.
        lp.position = position;
        final int viewType = lp.viewType;
        final boolean scrapHasTransientState = scrap.hasTransientState();
        // Three outcomes: a non-negative type without the flag goes into a pile; type -2 without
        // the flag is neither piled nor queued for removal; any other negative type, or a flagged
        // view, goes to skippedViews.
        if (!isValidViewType(viewType) || scrapHasTransientState) {
            // Can't recycle. If it's not of type -2 or it has transient state, note
            // it as "skipped" so that clearSkippedViews() removes it later.
            if (viewType != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER || scrapHasTransientState) {
                if (skippedViews == null) {
                    skippedViews = new ArrayList<View>();
                }
                skippedViews.add(scrap);
            }
            // If the view has transient state we can't completely forget about it.
            // Hold it in a set of known transient views.
            if (scrapHasTransientState) {
                if (transientViews == null) {
                    transientViews = new android.util.SparseArray<>();
                }
                transientViews.put(position, scrap);
            }
            return;
        }

        // lp.viewType indexes scrapViews directly, so it must stay below the count set in
        // setViewTypeCount.
        if (viewTypeCount == 1) {
            currentScrapViews.add(scrap);
        } else {
            scrapViews[viewType].add(scrap);
        }
    }

    void clearSkippedViews() {
        if (skippedViews != null) {
            final int count = skippedViews.size();
            for (int i = 0; i < count; i++) {
                container.removeDetachedView(skippedViews.get(i), false);
            }
            // The list is emptied but kept, so later skips reuse it.
            skippedViews.clear();
        }
    }

    void moveActiveViewsToScrap() {
        final View[] activeViews = this.activeViews;
        // With more than one type, each view picks its own pile; otherwise all views go to
        // currentScrapViews.
        final boolean multipleTypes = viewTypeCount > 1;
        ArrayList<View> scrap = currentScrapViews;
        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final ListLayoutParams lp
                        = (ListLayoutParams) victim.getLayoutParams();
                // Every non-null slot is cleared, so the active array is empty after this call.
                activeViews[i] = null;
                final boolean hasTransientState = victim.hasTransientState();
                // Views of an invalid type or with transient state don't go into the scrap heap
                final int whichScrap = lp.viewType;
                if (!isValidViewType(whichScrap) || hasTransientState) {
                    if (whichScrap != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER || hasTransientState) {
                        // Unlike addScrapView, rejected views are removed at once rather than
                        // queued in skippedViews; type -2 views without the flag are only dropped
                        // from the array.
                        container.removeDetachedView(victim, false);
                    }
                    if (hasTransientState) {
                        if (transientViews == null) {
                            transientViews = new android.util.SparseArray<>();
                        }
                        transientViews.put(firstActivePosition + i, victim);
                    }
                    continue;
                }
                if (multipleTypes) {
                    scrap = scrapViews[whichScrap];
                }
                // Records the view's position; for example, slot 2 with firstActivePosition 10
                // stores 12.
                lp.position = firstActivePosition + i;
                scrap.add(victim);
            }
        }

        pruneScrapViews();
    }

    private void pruneScrapViews() {
        // Each pile is capped at the active array length, which is the largest child count
        // fillActiveViews has seen.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final ArrayList<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < viewTypeCount; ++i) {
            final ArrayList<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            // Example: a cap of 5 and a pile of 8 give extras 3, removing indices 7, 6 and 5 from
            // the end; zero or negative extras remove nothing.
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                container.removeDetachedView(scrapPile.remove(size--), false);
            }
        }

        if (transientViews != null) {
            for (int i = 0; i < transientViews.size(); i++) {
                final View view = transientViews.valueAt(i);
                // When hasTransientState() is false, removeAt(i) is called and i is stepped back so
                // the entry now at i is not skipped; size() is re-read on each pass for the same reason.
                if (!view.hasTransientState()) {
                    transientViews.removeAt(i);
                    i--;
                }
            }
        }
    }
}
