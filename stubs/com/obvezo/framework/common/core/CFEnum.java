// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.core;

public class CFEnum {
	private final String name;

	public CFEnum(int value, String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
