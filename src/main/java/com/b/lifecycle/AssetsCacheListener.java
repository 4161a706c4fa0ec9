/*
 * Tracks asset caching progress in state shared with LifeCycle and guarded by LifeCycle.lock: two
 * readiness flags set by onShow and onSize, a counter of assets left to copy, and a map of urls to
 * replace in the webview html. onSize, onHide and onDelay adjust the counter. onMessage and
 * addUrlToReplace add map entries, and onScript removes them. getValues polls all of this and
 * hands back the map only once both flags are set and the counter is zero.
 */
package com.b.lifecycle;

import com.braratra.callback.WebViewBridge;
import com.sdk.util.report.ErrorReporter;
import com.sdk.model.Message;
import com.sdk.tasks.TransferTask;

import java.util.HashMap;

class AssetsCacheListener implements WebViewBridge
{
	
	final LifeCycle owner;
	
	AssetsCacheListener(LifeCycle owner){
		this.owner=owner;
	}
	
	@Override
	public void onShow() {
		synchronized(LifeCycle.lock) {
			owner.checkedAfterRegister=true;
			Log.info("LifeCycle", "assetsAndCacheListener: checkedAfterRegisterIfDownloadAssets: " + owner.checkedAfterRegister);
		}
	}

    @Override
	public void onSize(int size) {
		synchronized(LifeCycle.lock) {
			owner.checkedAfterJson=true;
			Log.info("LifeCycle", "assetsAndCacheListener: checkedAfterJSONIfTransferAssets: " +owner.checkedAfterJson);
			// Assigns rather than adds, so a later onSize discards any count built up by onDelay
			// or onHide.
			owner.assetsLeftToCopy = size;
			Log.info("LifeCycle", "assetsAndCacheListener: onNumOfTranfers...assetsLeftToBeCopiedInCache: " + owner.assetsLeftToCopy);
		}
	}

	@Override
	public void onMessage(Message message) {
		synchronized(LifeCycle.lock) {
			Log.info("LifeCycle", "onTransferFromMemoryFinished: failed to write in cache file: " + message.getName());
			
			// The key gets a leading "." so that onScript, which adds the same prefix, can find
			// it; for example, name "a.js" is stored as ".a.js".
			addUrlToReplace("."+message.getName(), message.getUrl());
			
			// The entry is recorded before the task starts, and the task receives this listener
			// together with owner.cache.
			new TransferTask(message, owner.cache, this).execute();
		}
	}

	@Override
	public void onScript(String urlToDelete) {
		Log.info("LifeCycle", "assetsAndCacheListener: deleteFailedTransferAndDownload: "+urlToDelete);
		synchronized(LifeCycle.lock) {
			try {
				if(owner.urlsToReplace!=null) {
					if(urlToDelete!=null) {
						// stored keys carry a leading "."
						urlToDelete="."+urlToDelete;
						
						// Removing a key that is absent leaves the map unchanged.
						owner.urlsToReplace.remove(urlToDelete);
				        
				        Log.info("LifeCycle", "assetsAndCacheListener: urlsToBeReplaceInHtmlOfWebview.size(): "+owner.urlsToReplace.size());
					}
				}
			} catch(Exception e) {
				Log.error("LifeCycle","deleteFileDownloadedSucessfully error: "+e);
				ErrorReporter.report(e);
			}
		}
	}
    
	public void addUrlToReplace(String url, String urlOrlocation) {
		synchronized(LifeCycle.lock) {
			Log.info("LifeCycle", "assetsAndCacheListener: addUrlsToBeDownloadedOrReplacedLater: "+url+" toUrl: "+urlOrlocation);
			// A null url is skipped, so the map never holds a null key.
			if(owner.urlsToReplace!=null && url!=null) {
				owner.urlsToReplace.put(url, urlOrlocation);
			}
			if(owner.urlsToReplace!=null)
				Log.info("LifeCycle", "assetsAndCacheListener: urlsToBeReplaceInHtmlOfWebview.size(): "+owner.urlsToReplace.size());
		}
	}
    
	@Override
	public void onHide() {
		synchronized(LifeCycle.lock) {
			// Clamps at zero, so the counter never goes negative here: 1 becomes 0, and 0 stays 0.
			if(owner.assetsLeftToCopy>=1) {
				owner.assetsLeftToCopy--;
			} else {
				owner.assetsLeftToCopy=0;
			}
			Log.info("LifeCycle", "assetsAndCacheListener: updateNumOfTranfers...numOfAssetsLeftToBeCopiedInCache: " + owner.assetsLeftToCopy);
		}
	}

	@Override
	public void onDelay(int assetsLeftToBeAdded) {
		synchronized(LifeCycle.lock) {
			owner.assetsLeftToCopy+=assetsLeftToBeAdded;
			Log.info("LifeCycle", "assetsAndCacheListener: increaseNumOfAssetsLeftToBeDownloadedBy: " + owner.assetsLeftToCopy);
		}
	}

	/**
	 * Returns the urls to replace once both checks are done and nothing is
	 * left to transfer; returns null while still waiting.
	 */
	@Override
	public HashMap getValues() {
		HashMap valuesToReturn=null;
		synchronized(LifeCycle.lock) {
			Log.info("LifeCycle","checkedAfterRegisterIfDownloadAssets: "+owner.checkedAfterRegister+" checkedAfterJSONIfTransferAssets: "+owner.checkedAfterJson);
			// While either flag is still false, or the map is null, the result stays null, which
			// means keep waiting.
			if(owner.checkedAfterRegister==true && owner.checkedAfterJson==true) {
				if(owner.urlsToReplace!=null) {
					Log.info("LifeCycle", "assetsAndCacheListener: shouldProceedOrReplace?  urlsToBeReplaceInHtmlOfWebview.size(): "
												+owner.urlsToReplace.size()+" assetsLeftToBeCopiedInCache: "+owner.assetsLeftToCopy);
					// The caller gets owner's own map, not a copy, so later changes made by these
					// callbacks show through it.
					if(owner.assetsLeftToCopy==0 && owner.urlsToReplace.size()>0) {
						Log.info("LifeCycle", "You should replace the urls in html!");
						
						valuesToReturn=owner.urlsToReplace;
					
					} else if(owner.assetsLeftToCopy>0) {
						Log.info("LifeCycle", "Something is being downloaded/copied - you should wait");
					} else {
						owner.urlsToReplace.clear();
						Log.info("LifeCycle", "Everything is finished - proceed to show Pollfish panel");
						valuesToReturn=owner.urlsToReplace;
					}
				}
			}
		}
		return valuesToReturn;
	}
	
}
