/*
 * Stand-in for the device framework's update API: the state of an update, with its integer code.
 */
package com.welvera.osgi.fw.update;

public enum UpdateStatus {
	DOWNLOADING(0), INSTALLED(1), CANCELLED(2);

	private final int intValue;

	UpdateStatus(int intValue){
		this.intValue = intValue;
	}

	public int getIntValue(){
		return intValue;
	}
}
