// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.ui.swing;

public class SwingUIEvent {
	private final Object eventData;

	public SwingUIEvent(Object eventData) {
		this.eventData = eventData;
	}

	public Object getEventData() {
		return eventData;
	}
}
