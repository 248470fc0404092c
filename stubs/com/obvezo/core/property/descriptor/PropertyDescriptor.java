// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// The named attribute of a structure definition that the descriptors below share.
package com.obvezo.core.property.descriptor;

public class PropertyDescriptor {
	private final String name;

	public PropertyDescriptor(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
