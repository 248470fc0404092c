// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.application.callback;

public class GetAttributeCallbackResponse {
	private Object attribute;

	public void setAttribute(Object attribute) {
		this.attribute = attribute;
	}

	public Object getAtrribute() {
		return attribute;
	}
}
