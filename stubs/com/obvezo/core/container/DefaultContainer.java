// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.container;

import com.obvezo.framework.common.container.Container;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultContainer implements Container {
	private final Map<Key, Object[]> entries = new LinkedHashMap<Key, Object[]>();

	public DefaultContainer(boolean temporary) throws IOException {
	}

	public void setContentFromInputStream(InputStream inputStream, String typeId, String mimeType) throws IOException {
		setContentFromInputStream(new Key(), inputStream, typeId, mimeType);
	}

	public void setContentFromInputStream(Key key, InputStream inputStream, String typeId, String mimeType) throws IOException {
		entries.put(key, new Object[] { inputStream.readAllBytes(), typeId, mimeType });
	}

	public Iterator<Key> getKeyIterator() {
		return entries.keySet().iterator();
	}

	public InputStream getContentFromInputStream(Key key) throws IOException {
		return new ByteArrayInputStream((byte[]) entries.get(key)[0]);
	}

	public String getTypeID(Key key) {
		return (String) entries.get(key)[1];
	}

	public String getMIMEType(Key key) {
		return (String) entries.get(key)[2];
	}
}
