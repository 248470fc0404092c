// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.container;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public interface Container {
	Iterator<Key> getKeyIterator();

	InputStream getContentFromInputStream(Key key) throws IOException;

	String getTypeID(Key key);

	String getMIMEType(Key key);

	class Key {
		private final String[] values;

		public Key(String... values) {
			this.values = values;
		}

		public String getValue(int index) {
			return values[index];
		}
	}
}
