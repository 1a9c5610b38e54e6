/*
 * OSGi component that gives AbstractEventDispatcher a topic map and a way to publish. sendEvent
 * wraps the address and parameters in an OSGi Event and posts it through the injected EventAdmin.
 * getTopics pairs update-service and server topics with the REST topics from
 * EventDispatcherConstants.
 */
package com.welvera.osgi.fw.update.rest.core.events;

import com.welvera.osgi.fw.update.UpdateEvent;
import com.welvera.osgi.fw.utils.rest.AbstractEventDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

@Component
public class EventDispatcherImpl extends AbstractEventDispatcher{
	@Reference
	EventAdmin eventAdmin;
	
	public EventDispatcherImpl(){
		
	}

	@Override
	public void sendEvent(String address, Map<String, Object> params) {
		Event event = new Event(address, params);
		// postEvent delivers asynchronously, so this returns before any handler runs; eventAdmin
		// must already be bound.
		eventAdmin.postEvent(event);
	}

	@Override
	public Map<String, String> getTopics() {
		// A new map is built on every call, so a caller that changes it does not affect later
		// calls.
		Map<String,String> topics = new HashMap<>();
		topics.put("com/welvera/services/update/UpdateEvent/" + UpdateEvent.AVAILABLE, EventDispatcherConstants.REST_TOPIC_UPDATE_AVAILABLE);
		topics.put("com/welvera/services/update/UpdateEvent/" + UpdateEvent.STARTED, EventDispatcherConstants.REST_TOPIC_UPDATE_STARTED);
		topics.put("com/welvera/services/update/UpdateEvent/" + UpdateEvent.CONFIGURATIONCHANGED, EventDispatcherConstants.REST_TOPIC_UPDATE_CONFIGURATION_CHANGED);
		topics.put("com/welvera/services/update/UpdateEvent/" + UpdateEvent.STATECHANGED, EventDispatcherConstants.REST_TOPIC_UPDATE_INFO_CHANGED);
		topics.put("com/welvera/services/server/STARTED",EventDispatcherConstants.SERVER_STARTED_TOPIC);
		return topics;
	}
	
	@SuppressWarnings("unused")
	protected void bindEventAdmin(EventAdmin service){
		eventAdmin = service;
	}
	
	@SuppressWarnings("unused")
	protected void unbindEventAdmin(EventAdmin service){
		// The field is cleared only while it still holds the service being unbound, so unbinding
		// an older reference after a newer bind keeps the newer one.
		if(eventAdmin == service){
			eventAdmin = null;
		}
	}
}
