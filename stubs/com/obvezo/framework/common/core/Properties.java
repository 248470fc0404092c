// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.core;

import java.util.Collection;

public interface Properties {
	Object getProperty(String name);

	Collection<String> getPropertyNames();
}
