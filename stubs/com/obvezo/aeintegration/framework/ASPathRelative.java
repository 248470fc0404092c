// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.aeintegration.framework;

public class ASPathRelative {
	private final String path;

	public ASPathRelative(String path) {
		this.path = path;
	}

	public String asString() {
		return path;
	}
}
