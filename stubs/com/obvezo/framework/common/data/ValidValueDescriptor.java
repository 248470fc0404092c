// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.data;

public class ValidValueDescriptor {
	private final String[] values;

	public ValidValueDescriptor(String[] values) {
		this.values = values;
	}

	public int getValueCount() {
		return values.length;
	}
}
