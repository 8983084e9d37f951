/*
 * Snapshot of external storage state: the constructor reads Environment.getExternalStorageState
 * once, and the getters report the flags set then, not the current state.
 */
package com.lanrarex.amzn.util;

import android.os.Environment;

public class StorageUtils{
    
	private static StorageUtils mInstance;
	private boolean             mIsWriteable;
	private boolean             mIsReadable;

	public StorageUtils() {
		checkStorage();
	}

	/**
	 * Returns mInstance when set; otherwise a new object, which reads the storage state afresh.
	 */
	public static StorageUtils getIntance(){
		if(mInstance != null){
			return mInstance;
		}else{
			return new StorageUtils();
		}
	}

	private void checkStorage() {
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			mIsWriteable = true;
			mIsReadable = true;

		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			mIsReadable = true;
			mIsWriteable = false;

		} else {
			mIsReadable = false;
			mIsWriteable = false;

		}

	}

	public boolean isExternalStorageWriteable() {
		
		return mIsWriteable;
	}

	public boolean isExternalStorageAvailable() {
		return mIsReadable;
	}
	
	/**
	 * Same as the writeable flag, which is true only when mounted, the one state that also sets
	 * readable.
	 */
	public boolean isExternalReadAndWriteable() {
		return mIsWriteable;
	}
	
}
