/*
 * Stand-in for the device framework's update API: a snapshot of the update's progress.
 */
package com.welvera.osgi.fw.update;

import java.util.Date;

public class UpdateInfo {
	private final Date lastUpdate;
	private final int downloadPercent;
	private final UpdateStatus status;

	public UpdateInfo(Date lastUpdate, int downloadPercent, UpdateStatus status){
		this.lastUpdate = lastUpdate;
		this.downloadPercent = downloadPercent;
		this.status = status;
	}

	public Date getLastUpdate(){
		return lastUpdate;
	}

	public int getDownloadPercent(){
		return downloadPercent;
	}

	public UpdateStatus getStatus(){
		return status;
	}
}
