/*
 * Serializable value object that carries an available update's date, version, size and URL as
 * strings. The four-argument constructor fills it once and getters read it back; there are no
 * setters.
 */
package com.welvera.osgi.fw.update.rest.core.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class UpdateDTO implements Serializable{
	private static final long serialVersionUID = 5838135819709571361L;

	/**
	 * With Gson, updateDate and versionUrl appear in JSON under the all-lowercase keys given here,
	 * while version and size keep their field names.
	 */
	@SerializedName("updatedate")
	private String updateDate;
	
	private String version;
	
	private String size;
	
	@SerializedName("versionurl")
	private String versionUrl;
	
	public UpdateDTO(){}
	
	public UpdateDTO(String updateDate,String version, String size,String versionUrl){
		this();
		this.updateDate = updateDate;
		this.version = version;
		this.size = size;
		this.versionUrl = versionUrl;
	}
	
	public String getUpdateDate(){
		return updateDate;
	}
	
	public String getVersion(){
		return version;
	}
	
	public String getSize(){
		return size;
	}
	
	public String getVersionUrl(){
		return versionUrl;
	}
	
	/**
	 * Equality and hash cover date, version and size only, so two DTOs that differ just in
	 * versionUrl compare equal. Both methods use the same three fields so they stay consistent
	 * with each other.
	 */
	@Override
	public final int hashCode() {
		return Objects.hash(updateDate,version,size);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }
        
		if (!(obj instanceof UpdateDTO)) {
            return false;
        }

        UpdateDTO other = (UpdateDTO) obj;
        
        return Objects.equals(this.updateDate, other.updateDate)
        		&& Objects.equals(this.version, other.version)
        		&& Objects.equals(this.size, other.size);
	}
}
