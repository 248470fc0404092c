// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// A node with its settings, containers and messages, in a session, seeing its input's data model.
package com.obvezo.core.extension.feature;

import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class FeatureImpl implements Feature {
	private final Session session;
	private final DataModel dataModel;
	private final ResourceBundle messages;
	private final DefaultProperties properties = new DefaultProperties();
	private final Map<String, Container> containers = new HashMap<String, Container>();

	public FeatureImpl(Session session, DataModel dataModel, ResourceBundle messages) {
		this.session = session;
		this.dataModel = dataModel;
		this.messages = messages;
	}

	public Session getSession() {
		return session;
	}

	// The input provider is the upstream node; here it hands on the same data model.
	public FeatureImpl getInputDataModelProvider() {
		return this;
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	public Object getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setProperty(String name, Object value) {
		properties.addProperty(name, value);
	}

	public Properties getProperties() {
		return properties;
	}

	public String getLocalizedMessage(String key) {
		return messages.getString(key);
	}

	public Container getContainer(String name) {
		return containers.get(name);
	}

	public void setContainer(String name, Container container) {
		containers.put(name, container);
	}
}
