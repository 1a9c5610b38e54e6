/*
 * Contract for the update itself: one query that returns an UpdateDTO and three commands to check,
 * install or cancel. UpdateRestServiceImpl implements it.
 */
package com.welvera.osgi.fw.update.rest.core;

import com.welvera.osgi.fw.update.rest.core.dto.UpdateDTO;

public interface UpdateRestService {
	/**
	 * Returns the current update
	 * @return The current update
	 */
	UpdateDTO getUpdate();
	
	/**
	 * Launch the install of the update
	 */
	void installUpdate();
	
	/**
	 * Cancel the install of the update
	 */
	void cancelUpdate();
	
	/**
	 * Checks if an update is available
	 */
	void checkUpdate();
}
