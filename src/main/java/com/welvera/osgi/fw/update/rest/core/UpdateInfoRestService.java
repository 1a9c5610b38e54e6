/*
 * Read-only contract that returns an UpdateInfoDTO snapshot; UpdateInfoRestServiceImpl implements
 * it as a REST GET.
 */
package com.welvera.osgi.fw.update.rest.core;

import com.welvera.osgi.fw.update.rest.core.dto.UpdateInfoDTO;

public interface UpdateInfoRestService {
	/**
	 * Returns the current information about the update
	 * @return The current information about the update
	 */
	UpdateInfoDTO getUpdateInfo();
	
}
