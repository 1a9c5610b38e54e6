/*
 * Stand-in for the device framework's update API: how updates are applied, with its integer code.
 */
package com.welvera.osgi.fw.update;

public enum UpdateMode {
	MANUAL(0), AUTOMATIC(1);

	private final int intValue;

	UpdateMode(int intValue){
		this.intValue = intValue;
	}

	public int getIntValue(){
		return intValue;
	}

	/**
	 * @throws IllegalArgumentException when no mode has that code
	 */
	public static UpdateMode getEnum(int intValue){
		for(UpdateMode mode : values()){
			if(mode.intValue == intValue){
				return mode;
			}
		}
		throw new IllegalArgumentException("No update mode " + intValue);
	}
}
