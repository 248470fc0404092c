/*
 * Turns a node's properties into an ASL function's JSON config, reducing each value to JSON types
 * on the way. Lists become JSONArray, converted item by item through the same method. Null,
 * strings, booleans and numbers pass through unchanged, and any other object becomes its toString
 * text.
 */
package com.obvezo.tscluster.util;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.framework.common.core.Properties;

import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: <Analytic Components>\r\n\r\n© Copyright Example Vendor Corp. 1994, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class JsonHelper {

	// The config of an ASL function: each tscluster.* property under its name without the prefix
	public static JSONObject createJSONConfig(Properties properties) {
		JSONObject config = new JSONObject();
		for (String name : properties.getPropertyNames()) {
			if (name.startsWith(TSClusterHelper.TSCLUSTER_PREFIX)) {
				// Each key loses the prefix, so a property named with the prefix plus distMeasure
				// is stored as distMeasure.
				config.put(name.substring(TSClusterHelper.TSCLUSTER_PREFIX.length()), toJson(properties.getProperty(name)));
			}
		}
		return config;
	}

	private static Object toJson(Object value) {
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				array.add(toJson(item));
			}
			return array;
		}
		if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
			return value;
		}
		// An object such as a CFEnum or a Map is stored only as its toString text, so none of its
		// other state reaches the config.
		return value.toString();
	}
}
