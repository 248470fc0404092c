// Stand-in (stubs/): the served com.ibm.json.java jar is its API alone and calls this serializer, which it does not ship.
package com.ibm.json.java.internal;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class Serializer {
	private final Writer writer;

	public Serializer(Writer writer) {
		this.writer = writer;
	}

	public Serializer writeObject(JSONObject object) throws IOException {
		write(object);
		return this;
	}

	public Serializer writeArray(JSONArray array) throws IOException {
		write(array);
		return this;
	}

	public void flush() throws IOException {
		writer.flush();
	}

	private void write(Object value) throws IOException {
		if (value instanceof Map || value instanceof List) {
			boolean isObject = value instanceof Map;
			String separator = "";
			writer.write(isObject ? '{' : '[');
			for (Object item : isObject ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
				writer.write(separator);
				if (isObject) {
					write(((Map.Entry<?, ?>) item).getKey());
					writer.write(':');
					item = ((Map.Entry<?, ?>) item).getValue();
				}
				write(item);
				separator = ",";
			}
			writer.write(isObject ? '}' : ']');
		} else if (value instanceof String) {
			StringBuilder text = new StringBuilder("\"");
			for (char c : ((String) value).toCharArray())
				text.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			writer.write(text.append('"').toString());
		} else {
			writer.write(String.valueOf(value));
		}
	}
}
