/*
 * Stand-in for the host REST server, which is not rebuilt here. Once the update bundle's event
 * dispatcher listens to the server's start topic, it posts com/welvera/services/server/STARTED
 * once; as the server's push channel, it logs each event it gets on the REST topics (com/* but
 * the com/welvera/services/* sources) with its properties.
 */
package com.welvera.osgi.fw.stubs.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Properties;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service
@Properties({
	@Property(name=EventConstants.EVENT_TOPIC, value="com/*"),
	@Property(name=EventConstants.EVENT_FILTER, value="(!(event.topics=com/welvera/services/*))")
})
public class RestServerStandIn implements EventHandler {
	private Logger logger = LoggerFactory.getLogger(getClass());

	@Reference
	EventAdmin eventAdmin;

	@Reference(target="(event.topics=com/welvera/services/server/STARTED)")
	EventHandler dispatcher;

	@Activate
	protected void activate(){
		eventAdmin.postEvent(new Event("com/welvera/services/server/STARTED", Collections.<String, Object>emptyMap()));
	}

	@Override
	public void handleEvent(Event event) {
		Map<String, Object> properties = new HashMap<>();
		for(String name : event.getPropertyNames()){
			properties.put(name, event.getProperty(name));
		}
		logger.info("REST push {} {}", event.getTopic(), properties);
	}
}
