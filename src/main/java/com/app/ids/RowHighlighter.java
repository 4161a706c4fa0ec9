/*
 * Callback pair that receives the group index and the child index to highlight.
 */
package com.app.ids;

public interface RowHighlighter {
	public void setHighlightedGroup(int group); 
	public void setHighlightedChild(int child);
}
