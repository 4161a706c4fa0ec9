package com.app.ids;

public interface ProgressCallback {
	public void setProgress(int progressInPercent); 
	public void setMaximum(int maxValue);
}
