// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.property.descriptor;

public class StringProperty extends PropertyDescriptor {
	public StringProperty(String name) {
		super(name);
	}
}
