/*
 * Serializable snapshot of update progress: the last update time as a string, a download
 * percentage and a numeric status code. The constructor sets them and getters expose them
 * read-only.
 */
package com.welvera.osgi.fw.update.rest.core.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class UpdateInfoDTO implements Serializable{
	private static final long serialVersionUID = 1152985331327287304L;
	
	@SerializedName("lastupdate")
	private String lastUpdate;
	
	@SerializedName("downloadPercent")
	private int downloadPercent;
	
	private int status;
	
	public UpdateInfoDTO(){}
	
	/**
	 * Values are stored as given; nothing checks that downloadPercent lies within 0 to 100 or that
	 * status is a known code.
	 */
	public UpdateInfoDTO(String lastUpdate, int downloadPercent, int status){
		this();
		this.lastUpdate = lastUpdate;
		this.downloadPercent = downloadPercent;
		this.status = status;
	}
	
	public int getStatus(){
		return status;
	}
	
	public String getLastUpdate(){
		return lastUpdate;
	}
	
	public int getDownloadPercent(){
		return downloadPercent;
	}
	
	@Override
	public final int hashCode() {
		return Objects.hash(lastUpdate,downloadPercent,status);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
        
		if (!(obj instanceof UpdateInfoDTO)) {
			return false;
		}

		UpdateInfoDTO other = (UpdateInfoDTO) obj;
        
		// All three fields take part in both equality and hashCode. Objects.equals boxes the two
		// ints, but they still compare by value.
		return Objects.equals(this.status, other.status)
        		&& Objects.equals(this.lastUpdate, other.lastUpdate)
        		&& Objects.equals(this.downloadPercent, other.downloadPercent);
	}
}
