// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// Holds a structure's values in the order of its definition's attributes.
package com.obvezo.core.property.descriptor;

import com.obvezo.framework.common.core.Structure;

public class DefaultStructure implements Structure {
	private final DefaultStructureDefinition definition;
	private final Object[] values;

	public DefaultStructure(DefaultStructureDefinition definition, Object[] values) {
		this.definition = definition;
		this.values = values;
	}

	public Object getAttribute(String name) {
		return values[definition.indexOf(name)];
	}
}
