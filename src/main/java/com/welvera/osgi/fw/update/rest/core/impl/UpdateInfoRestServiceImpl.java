/*
 * REST resource that answers GET /v1/system/updateinfo by reading UpdateInfo from the UpdateAdmin
 * and flattening it into an UpdateInfoDTO. The admin is injected by the component runtime through
 * the bind methods or passed to the second constructor.
 */
package com.welvera.osgi.fw.update.rest.core.impl;

import com.welvera.osgi.fw.update.UpdateAdmin;
import com.welvera.osgi.fw.update.UpdateInfo;
import com.welvera.osgi.fw.update.rest.core.UpdateInfoRestService;
import com.welvera.osgi.fw.update.rest.core.dto.UpdateInfoDTO;
import com.welvera.osgi.fw.utils.date.DateTimeMapper;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/v1/system/updateinfo")
@Component
@Service
@Property(name="Publish", value="true")
public class UpdateInfoRestServiceImpl implements UpdateInfoRestService {

	/**
	 * Logger of this class
	 */
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * The update admin
	 */
	@Reference
	UpdateAdmin adminService;
	
	/**
	 * Default constructor
	 */
	public UpdateInfoRestServiceImpl(){
		
	}
	
	/**
	 * Constructor with a given update admin
	 * @param adminService The update Admin
	 */
	public UpdateInfoRestServiceImpl(UpdateAdmin adminService){
		this.adminService = adminService;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.welvera.osgi.fw.update.rest.core.UpdateInfoRestService#getUpdateInfo()
	 */
	@GET
    @Produces(MediaType.APPLICATION_JSON)
	@Override
	public UpdateInfoDTO getUpdateInfo() {
		logger.debug("UpdateInfoRestServiceImpl: Get Update Info");
		UpdateInfo info = adminService.getUpdateInfo();
		// When no info is available the method returns null, which JAX-RS answers with an empty
		// response instead of a JSON body.
		if(info == null){
			return null;
		}
		
		// DateTimeMapper turns the timestamp into a string and the status enum becomes its integer
		// code, so the DTO holds only strings and ints; the percentage is copied unchanged.
		return new UpdateInfoDTO(DateTimeMapper.asString(info.getLastUpdate()),info.getDownloadPercent(),info.getStatus().getIntValue());
	}
	
	@SuppressWarnings("unused")
	protected void bindAdminService(UpdateAdmin service){
		adminService = service;
	}
	
	@SuppressWarnings("unused")
	protected void unbindAdminService(UpdateAdmin service){
		// Clears the reference only if it is the one being withdrawn, so a replacement bound
		// earlier stays in place.
		if(adminService == service){
			adminService = null;
		}
	}
}
