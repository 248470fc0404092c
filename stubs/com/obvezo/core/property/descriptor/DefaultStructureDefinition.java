// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.property.descriptor;

import java.util.ArrayList;
import java.util.List;

public class DefaultStructureDefinition {
	private final List<String> attributeNames = new ArrayList<String>();

	public DefaultStructureDefinition(String typeId) {
	}

	public void addAttribute(PropertyDescriptor attribute) {
		attributeNames.add(attribute.getName());
	}

	int indexOf(String attributeName) {
		return attributeNames.indexOf(attributeName);
	}
}
