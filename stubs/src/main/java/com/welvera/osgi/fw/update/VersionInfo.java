/*
 * Stand-in for the device framework's update API: an update manifest's date, version, size in
 * bytes and release-notes URL.
 */
package com.welvera.osgi.fw.update;

public class VersionInfo {
	private final String date;
	private final String version;
	private final Long size;
	private final String releaseNotes;

	public VersionInfo(String date, String version, Long size, String releaseNotes){
		this.date = date;
		this.version = version;
		this.size = size;
		this.releaseNotes = releaseNotes;
	}

	public String getDate(){
		return date;
	}

	public String getVersion(){
		return version;
	}

	public Long getSize(){
		return size;
	}

	public String getReleaseNotes(){
		return releaseNotes;
	}
}
