/*
 * REST resource at /v1/system/updateconfiguration that translates between UpdateConfigurationDTO
 * and the update mode held by the UpdateAdmin service. GET reads the current mode as its integer
 * value. PUT with a JSON body converts the integer back through UpdateMode.getEnum and passes the
 * result to the admin. The admin reference comes either from the component runtime through the
 * bind and unbind methods or directly from the second constructor.
 */
package com.welvera.osgi.fw.update.rest.core.impl;

import com.welvera.osgi.fw.update.UpdateAdmin;
import com.welvera.osgi.fw.update.UpdateMode;
import com.welvera.osgi.fw.update.rest.core.UpdateConfigurationRestService;
import com.welvera.osgi.fw.update.rest.core.dto.UpdateConfigurationDTO;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/v1/system/updateconfiguration")
@Component
@Service
@Property(name="Publish", value="true")
public class UpdateConfigurationRestServiceImpl implements UpdateConfigurationRestService {

	/**
	 * The logger of this class
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * The admin service
	 */
	@Reference
	UpdateAdmin adminService;
	
	/**
	 * Default constructor
	 */
	public UpdateConfigurationRestServiceImpl(){
		
	}
	
	/**
	 * Constructor with a given update admin
	 * @param adminService The Update Admin
	 */
	public UpdateConfigurationRestServiceImpl(UpdateAdmin adminService){
		// Lets callers supply the admin directly instead of relying on bindAdminService.
		this.adminService = adminService;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateConfigurationRestService#getUpdateConfiguration()
	 */
	@GET
    @Produces(MediaType.APPLICATION_JSON)
	@Override
	public UpdateConfigurationDTO getUpdateConfiguration() {
		logger.debug("UpdateRestServiceImpl: Get Update Configuration");
		
		// Requires a bound admin. The mode enum is reduced to its integer code, and that code is
		// the only value the DTO is built from.
		return new UpdateConfigurationDTO(adminService.getUpdateMode().getIntValue());
	}

	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateConfigurationRestService#setUpdateConfiguration(com.welvera.osgi.fw.update.rest.core.dto.UpdateConfigurationDTO)
	 */
	@PUT
    @Consumes(MediaType.APPLICATION_JSON)
	@Override
	public void setUpdateConfiguration(UpdateConfigurationDTO configuration) {
		logger.debug("UpdateRestServiceImpl: Set Update Configuration");
		// A missing request body leaves the current mode unchanged, and the call still ends
		// normally without an error.
		if(configuration == null){
			logger.debug("UpdateConfiguration is null, return");
			return;
		}
		
		adminService.setUpdateMode(UpdateMode.getEnum(configuration.getMode()));
	}
	
	@SuppressWarnings("unused")
	protected void bindAdminService(UpdateAdmin service){
		adminService = service;
	}
	
	@SuppressWarnings("unused")
	protected void unbindAdminService(UpdateAdmin service){
		// Clears the field only when the departing service is the one currently held, so a
		// replacement that was bound earlier survives.
		if(adminService == service){
			adminService = null;
		}
	}
}
