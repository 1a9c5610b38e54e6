/*
 * Stand-in for the device framework's update API, written from its callers: the service that
 * reads and drives the device's update. UpdateAdminStandIn implements it.
 */
package com.welvera.osgi.fw.update;

public interface UpdateAdmin {
	UpdateMode getUpdateMode();

	void setUpdateMode(UpdateMode mode);

	UpdateInfo getUpdateInfo();

	VersionInfo getLastManifest();

	void checkUpdate();

	void launchUpdate(boolean force);

	void stopUpdate();
}
