// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// Uploads go to a store by path, the stand-in for Analytic Server's file system.
package com.obvezo.aeintegration.framework;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Properties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AslGenerationContext {
	final Map<String, Container> store = new HashMap<String, Container>();
	private int tempPathCount;

	public ASPathRelative createTempRelativePath() {
		return new ASPathRelative("/tmp/asl" + (++tempPathCount));
	}

	public JSONObject createJSONConfig(Properties properties) {
		JSONObject config = new JSONObject();
		for (String name : properties.getPropertyNames())
			config.put(name, toJson(properties.getProperty(name)));
		return config;
	}

	private static Object toJson(Object value) {
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value)
				array.add(toJson(item));
			return array;
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				object.put(entry.getKey().toString(), toJson(entry.getValue()));
			return object;
		}
		return value;
	}

	public void uploadContainer(Container container, ASPathRelative path) {
		store.put(path.asString(), container);
	}
}
