/*
 * Holds the event topics this module publishes for REST clients. Each public update topic is a
 * private base topic joined with a state suffix.
 */
package com.welvera.osgi.fw.update.rest.core.events;

public final class EventDispatcherConstants {
	private EventDispatcherConstants(){}
	private static final String REST_SERVER_UPDATE_TOPIC = "com/welvera/server/update";
	private static final String REST_SERVER_UPDATE_CONFIGURATION_TOPIC = "com/welvera/server/updateconfiguration";
	private static final String REST_SERVER_UPDATE_INFO_TOPIC = "com/welvera/server/updateinfo";
	private static final String STARTED = "/STARTED";
	private static final String AVAILABLE = "/AVAILABLE";
	private static final String CHANGED = "/CHANGED";
	/**
	 * For example, REST_TOPIC_UPDATE_AVAILABLE is the update base topic with /AVAILABLE appended;
	 * the configuration and info topics both end in /CHANGED.
	 */
	public static final String REST_TOPIC_UPDATE_AVAILABLE = REST_SERVER_UPDATE_TOPIC + AVAILABLE;
	public static final String REST_TOPIC_UPDATE_STARTED = REST_SERVER_UPDATE_TOPIC + STARTED;
	public static final String REST_TOPIC_UPDATE_CONFIGURATION_CHANGED = REST_SERVER_UPDATE_CONFIGURATION_TOPIC + CHANGED;
	public static final String REST_TOPIC_UPDATE_INFO_CHANGED = REST_SERVER_UPDATE_INFO_TOPIC + CHANGED;
	
	/**
	 * Unlike the other public topics, this one is a complete literal rather than a base plus a
	 * suffix.
	 */
	public static final String SERVER_STARTED_TOPIC = "com/hager/txa100/server/STARTED";
}
