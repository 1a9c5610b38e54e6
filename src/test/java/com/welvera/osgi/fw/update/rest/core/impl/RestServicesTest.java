/*
 * Tests the REST service implementations directly, without HTTP, over an UpdateAdminStandIn that
 * reads stubs/manifest.properties. A RecordingEventAdmin takes the posted events. JUnit creates a
 * fresh instance for each test method, so each test starts with a new admin: no manifest, no
 * update info and mode 0.
 */
package com.welvera.osgi.fw.update.rest.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvera.osgi.fw.stubs.impl.UpdateAdminStandIn;
import com.welvera.osgi.fw.update.UpdateStatus;
import com.welvera.osgi.fw.update.rest.core.dto.UpdateConfigurationDTO;
import com.welvera.osgi.fw.update.rest.core.dto.UpdateDTO;
import com.welvera.osgi.fw.update.rest.core.events.RecordingEventAdmin;

import org.junit.Test;

/**
 * The REST services over the stand-in UpdateAdmin of stubs/.
 */
public class RestServicesTest {
	static {
		// This runs in the static block so the property is set before any checkUpdate reads it.
		// The path is relative to the module's working directory.
		System.setProperty(UpdateAdminStandIn.MANIFEST_PROPERTY, "stubs/manifest.properties");
	}

	private final UpdateAdminStandIn admin = new UpdateAdminStandIn(new RecordingEventAdmin());
	private final UpdateRestServiceImpl update = new UpdateRestServiceImpl(admin);
	private final UpdateInfoRestServiceImpl info = new UpdateInfoRestServiceImpl(admin);

	@Test
	public void checkThenGetUpdateShowsTheManifest() {
		// No check has run yet, so the admin has no manifest and the service returns null.
		assertNull(update.getUpdate());

		update.checkUpdate();

		UpdateDTO dto = update.getUpdate();
		assertEquals(new UpdateDTO("2026-12-01", "2.4.0", "52428800", null), dto);
		assertEquals("http://localhost/notes/2.4.0.html", dto.getVersionUrl());
	}

	@Test
	public void installAndCancelChangeTheUpdateInfo() {
		update.checkUpdate();
		// The update info stays null until an install is launched.
		assertNull(info.getUpdateInfo());

		update.installUpdate();
		// The status is DOWNLOADING right after install, before the first progress step 1 s later.
		assertEquals(UpdateStatus.DOWNLOADING.getIntValue(), info.getUpdateInfo().getStatus());

		update.cancelUpdate();
		assertEquals(UpdateStatus.CANCELLED.getIntValue(), info.getUpdateInfo().getStatus());
		// Only a finished download stores a last-update date, so a cancelled one leaves it null.
		assertNull(info.getUpdateInfo().getLastUpdate());
	}

	@Test
	public void putSetsTheModeAndAMissingBodyChangesNothing() {
		UpdateConfigurationRestServiceImpl configuration = new UpdateConfigurationRestServiceImpl(admin);
		// Mode 0 is the admin's initial MANUAL mode.
		assertEquals(0, configuration.getUpdateConfiguration().getMode());

		configuration.setUpdateConfiguration(new UpdateConfigurationDTO(1));
		// A null body must be ignored. Otherwise the mode would not still read 1 below.
		configuration.setUpdateConfiguration(null);

		assertEquals(1, configuration.getUpdateConfiguration().getMode());
	}
}
