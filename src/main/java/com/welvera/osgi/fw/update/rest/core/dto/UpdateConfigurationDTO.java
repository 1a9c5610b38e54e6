/*
 * Serializable value object that carries the update mode as its integer code. The one-argument
 * constructor fills it and the getter reads it back; there is no setter.
 */
package com.welvera.osgi.fw.update.rest.core.dto;

import java.io.Serializable;
import java.util.Objects;

public class UpdateConfigurationDTO implements Serializable{
	private static final long serialVersionUID = 3504329744226785134L;
	
	private int mode;
	
	public UpdateConfigurationDTO(){}
	
	public UpdateConfigurationDTO(int mode){
		this();
		this.mode = mode;
	}
	
	public int getMode(){
		return mode;
	}
	
	@Override
	public final int hashCode() {
		return Objects.hash(mode);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
        
		if (!(obj instanceof UpdateConfigurationDTO)) {
			return false;
		}

		UpdateConfigurationDTO other = (UpdateConfigurationDTO) obj;
        
		return this.mode == other.mode;
	}
}
