/*
 * Stand-in for the device framework's REST utility, written from its one caller: the base of a
 * component that forwards events. When the component runtime activates the subclass, it listens
 * to every key of getTopics() and hands each event on to sendEvent under the mapped topic, with
 * the event's properties; it stops listening when deactivated.
 */
package com.welvera.osgi.fw.utils.rest;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

public abstract class AbstractEventDispatcher implements EventHandler {
	private ServiceRegistration<EventHandler> registration;

	public abstract void sendEvent(String address, Map<String, Object> params);

	public abstract Map<String, String> getTopics();

	protected void activate(ComponentContext context){
		Dictionary<String, Object> properties = new Hashtable<>();
		properties.put(EventConstants.EVENT_TOPIC, getTopics().keySet().toArray(new String[0]));
		registration = context.getBundleContext().registerService(EventHandler.class, this, properties);
	}

	protected void deactivate(ComponentContext context){
		registration.unregister();
	}

	@Override
	public void handleEvent(Event event) {
		String address = getTopics().get(event.getTopic());
		if(address == null){
			return;
		}
		Map<String, Object> params = new HashMap<>();
		for(String name : event.getPropertyNames()){
			params.put(name, event.getProperty(name));
		}
		sendEvent(address, params);
	}
}
