/*
 * Stand-in for the device's update engine, which is not rebuilt here. It keeps the update mode,
 * the last manifest and the update info in memory. checkUpdate reads the manifest from the
 * properties file named by the system property update.manifest (keys date, version, size,
 * releasenotes); launchUpdate downloads nothing but moves the info on by 10% a second until it is
 * installed, and stopUpdate cancels that. Each change is posted through EventAdmin under
 * com/welvera/services/update/UpdateEvent/<X>.
 */
package com.welvera.osgi.fw.stubs.impl;

import com.welvera.osgi.fw.update.UpdateAdmin;
import com.welvera.osgi.fw.update.UpdateEvent;
import com.welvera.osgi.fw.update.UpdateInfo;
import com.welvera.osgi.fw.update.UpdateMode;
import com.welvera.osgi.fw.update.UpdateStatus;
import com.welvera.osgi.fw.update.VersionInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Deactivate;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service
public class UpdateAdminStandIn implements UpdateAdmin {
	public static final String MANIFEST_PROPERTY = "update.manifest";

	private Logger logger = LoggerFactory.getLogger(getClass());

	@Reference
	EventAdmin eventAdmin;

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture<?> download;
	private UpdateMode mode = UpdateMode.MANUAL;
	private VersionInfo lastManifest;
	private UpdateInfo info;

	public UpdateAdminStandIn(){
	}

	public UpdateAdminStandIn(EventAdmin eventAdmin){
		this.eventAdmin = eventAdmin;
	}

	@Override
	public synchronized UpdateMode getUpdateMode() {
		return mode;
	}

	@Override
	public synchronized void setUpdateMode(UpdateMode mode) {
		this.mode = mode;
		post(UpdateEvent.CONFIGURATIONCHANGED, "mode", mode.getIntValue());
	}

	@Override
	public synchronized UpdateInfo getUpdateInfo() {
		return info;
	}

	@Override
	public synchronized VersionInfo getLastManifest() {
		return lastManifest;
	}

	@Override
	public synchronized void checkUpdate() {
		Properties manifest = new Properties();
		try(InputStream in = new FileInputStream(System.getProperty(MANIFEST_PROPERTY, ""))){
			manifest.load(in);
		} catch(IOException e){
			logger.warn("No update manifest: {}", e.toString());
			lastManifest = null;
			return;
		}
		lastManifest = new VersionInfo(manifest.getProperty("date"), manifest.getProperty("version"),
				Long.valueOf(manifest.getProperty("size")), manifest.getProperty("releasenotes"));
		post(UpdateEvent.AVAILABLE, "version", lastManifest.getVersion());
	}

	/**
	 * The flag is not used by this stand-in.
	 */
	@Override
	public synchronized void launchUpdate(boolean force) {
		if(lastManifest == null){
			logger.warn("No update to launch");
			return;
		}
		stopUpdate();
		setInfo(new UpdateInfo(info == null ? null : info.getLastUpdate(), 0, UpdateStatus.DOWNLOADING));
		post(UpdateEvent.STARTED, "version", lastManifest.getVersion());
		download = executor.scheduleAtFixedRate(this::step, 1, 1, TimeUnit.SECONDS);
	}

	@Override
	public synchronized void stopUpdate() {
		if(download == null || download.isDone()){
			return;
		}
		download.cancel(false);
		setInfo(new UpdateInfo(info.getLastUpdate(), info.getDownloadPercent(), UpdateStatus.CANCELLED));
	}

	private synchronized void step(){
		int percent = info.getDownloadPercent() + 10;
		if(percent < 100){
			setInfo(new UpdateInfo(info.getLastUpdate(), percent, UpdateStatus.DOWNLOADING));
			return;
		}
		download.cancel(false);
		setInfo(new UpdateInfo(new Date(), 100, UpdateStatus.INSTALLED));
	}

	private void setInfo(UpdateInfo info){
		this.info = info;
		post(UpdateEvent.STATECHANGED, "status", info.getStatus().getIntValue());
	}

	private void post(String event, String key, Object value){
		eventAdmin.postEvent(new Event("com/welvera/services/update/UpdateEvent/" + event, Collections.singletonMap(key, value)));
	}

	@Deactivate
	protected void deactivate(){
		executor.shutdownNow();
	}
}
