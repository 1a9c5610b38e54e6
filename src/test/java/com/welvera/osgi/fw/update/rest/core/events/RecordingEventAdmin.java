package com.welvera.osgi.fw.update.rest.core.events;

import java.util.ArrayList;
import java.util.List;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

/**
 * Keeps the events it is given, in order, instead of delivering them.
 */
public class RecordingEventAdmin implements EventAdmin {
	public final List<Event> events = new ArrayList<>();

	@Override
	public void postEvent(Event event) {
		events.add(event);
	}

	@Override
	public void sendEvent(Event event) {
		events.add(event);
	}
}
