/*
 * Contract for reading and replacing the update configuration as an UpdateConfigurationDTO;
 * UpdateConfigurationRestServiceImpl implements it and exposes both calls over REST.
 */
package com.welvera.osgi.fw.update.rest.core;

import com.welvera.osgi.fw.update.rest.core.dto.UpdateConfigurationDTO;

public interface UpdateConfigurationRestService {
	/**
	 * Returns the current configuration of the update
	 * @return The current configuration of the update
	 */
	UpdateConfigurationDTO getUpdateConfiguration();
	
	/**
	 * Sets the new configuration of the update
	 * @param configuration The new configuration of the update
	 */
	void setUpdateConfiguration(UpdateConfigurationDTO configuration);
}
