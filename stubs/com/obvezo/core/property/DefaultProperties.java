// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.property;

import com.obvezo.framework.common.core.Properties;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultProperties implements Properties {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void addProperty(String name, Object value) {
		values.put(name, value);
	}

	public Object getProperty(String name) {
		return values.get(name);
	}

	public Collection<String> getPropertyNames() {
		return values.keySet();
	}
}
