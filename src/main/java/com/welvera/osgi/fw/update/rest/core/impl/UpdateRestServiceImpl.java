/*
 * REST resource under /v1/system/update that forwards each request to the UpdateAdmin. GET returns
 * the last manifest's details as an UpdateDTO. POST to /check, /install and /cancel, which JAX-RS
 * appends to the class path, calls checkUpdate, launchUpdate(false) and stopUpdate respectively
 * and returns no body. The admin comes from the component runtime through the bind methods or from
 * the second constructor.
 */
package com.welvera.osgi.fw.update.rest.core.impl;

import com.welvera.osgi.fw.update.UpdateAdmin;
import com.welvera.osgi.fw.update.VersionInfo;
import com.welvera.osgi.fw.update.rest.core.UpdateRestService;
import com.welvera.osgi.fw.update.rest.core.dto.UpdateDTO;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/v1/system/update")
@Component
@Service
@Property(name="Publish", value="true")
public class UpdateRestServiceImpl implements UpdateRestService {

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
	public UpdateRestServiceImpl(){
	}
	
	/**
	 * Constructor with a given admin service
	 * @param adminService The admin service
	 */
	public UpdateRestServiceImpl(UpdateAdmin adminService) {
		this.adminService = adminService;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateRestService#getUpdate()
	 */
	@GET
    @Produces(MediaType.APPLICATION_JSON)
	@Override
	public UpdateDTO getUpdate() {
		logger.debug("UpdateRestServiceImpl: Get Update");
		
		// The manifest is fetched from the admin on every request; this class caches nothing.
		VersionInfo version = adminService.getLastManifest();
	
		if(version!=null){
			// Date and version pass through unchanged, and the size object is turned into text
			// with toString.
			return new UpdateDTO(version.getDate(), version.getVersion(), version.getSize().toString(), version.getReleaseNotes());	
		}
		// With no manifest the method returns null, which JAX-RS answers with an empty response.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateRestService#checkUpdate()
	 */
	@POST
	@Path("/check")
	@Override
	public void checkUpdate() {
		adminService.checkUpdate();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateRestService#installUpdate()
	 */
	@POST
	@Path("/install")
	@Override
	public void installUpdate() {
		logger.debug("UpdateRestServiceImpl: Install update");
		adminService.launchUpdate(false);
	}

	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateRestService#cancelUpdate()
	 */
	@POST
	@Path("/cancel")
	@Override
	public void cancelUpdate() {
		logger.debug("UpdateRestServiceImpl: Cancel update");
		adminService.stopUpdate();
	}

	@SuppressWarnings("unused")
	protected void bindAdminService(UpdateAdmin service){
		adminService = service;
	}
	
	@SuppressWarnings("unused")
	protected void unbindAdminService(UpdateAdmin service){
		// The field is cleared only if it still refers to the service being unbound, which
		// protects a newer binding.
		if(adminService == service){
			adminService = null;
		}
	}
}
