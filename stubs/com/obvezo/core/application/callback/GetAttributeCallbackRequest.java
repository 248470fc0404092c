// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.extension.ExtensionObject;

public class GetAttributeCallbackRequest {
	private final String attributeName;

	public GetAttributeCallbackRequest(String attributeName) {
		this.attributeName = attributeName;
	}

	public GetAttributeCallbackRequest(String attributeName, ExtensionObject extensionObject) {
		this(attributeName);
	}

	public String getAttributeName() {
		return attributeName;
	}

	// The host picks the node by these; a session here serves one node.
	public void setProperty(String name, String value) {
	}
}
