/*
 * Unit tests of EventDispatcherImpl against a RecordingEventAdmin. They check that an
 * update-service topic is mapped to its REST topic with its properties intact, that a topic with
 * no mapping is dropped, and that unbinding a replaced EventAdmin leaves the newer one in use.
 */
package com.welvera.osgi.fw.update.rest.core.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.osgi.service.event.Event;

public class EventDispatcherImplTest {
	@Test
	public void forwardsMappedTopicsWithTheirProperties() {
		RecordingEventAdmin eventAdmin = new RecordingEventAdmin();
		EventDispatcherImpl dispatcher = new EventDispatcherImpl();
		dispatcher.bindEventAdmin(eventAdmin);

		dispatcher.handleEvent(new Event("com/welvera/services/update/UpdateEvent/STATECHANGED", Collections.singletonMap("status", 2)));
		dispatcher.handleEvent(new Event("com/welvera/services/update/UpdateEvent/OTHER", Collections.singletonMap("status", 2)));

		// Only the STATECHANGED event is forwarded. OTHER has no mapping, so it produces nothing.
		assertEquals(1, eventAdmin.events.size());
		Event forwarded = eventAdmin.events.get(0);
		assertEquals(EventDispatcherConstants.REST_TOPIC_UPDATE_INFO_CHANGED, forwarded.getTopic());
		assertEquals(2, forwarded.getProperty("status"));
	}

	@Test
	public void unbindingAnOlderEventAdminKeepsTheNewerOne() {
		RecordingEventAdmin older = new RecordingEventAdmin();
		RecordingEventAdmin newer = new RecordingEventAdmin();
		EventDispatcherImpl dispatcher = new EventDispatcherImpl();
		dispatcher.bindEventAdmin(older);
		dispatcher.bindEventAdmin(newer);
		// Unbinding the older EventAdmin after the newer one is bound must not clear the
		// reference. Otherwise the send below would reach no EventAdmin.
		dispatcher.unbindEventAdmin(older);

		dispatcher.sendEvent(EventDispatcherConstants.SERVER_STARTED_TOPIC, Collections.<String, Object>emptyMap());

		assertTrue(older.events.isEmpty());
		assertEquals(EventDispatcherConstants.SERVER_STARTED_TOPIC, newer.events.get(0).getTopic());
	}
}
