// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;

public interface ExtensionObject {
	Object getProperty(String name);

	void setProperty(String name, Object value);

	Properties getProperties();

	String getLocalizedMessage(String key);

	Container getContainer(String name);

	void setContainer(String name, Container container);
}
