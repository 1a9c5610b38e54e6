/*
 * Stand-in for the device framework's update API: the last parts of the update service's event
 * topics com/welvera/services/update/UpdateEvent/<X>.
 */
package com.welvera.osgi.fw.update;

public final class UpdateEvent {
	private UpdateEvent(){}
	public static final String AVAILABLE = "AVAILABLE";
	public static final String STARTED = "STARTED";
	public static final String CONFIGURATIONCHANGED = "CONFIGURATIONCHANGED";
	public static final String STATECHANGED = "STATECHANGED";
}
