// Stand-in (stubs/) for the served JSON API's verbose serializer: here it writes the same text as Serializer.
package com.ibm.json.java.internal;

import java.io.Writer;

public class SerializerVerbose extends Serializer {
	public SerializerVerbose(Writer writer) {
		super(writer);
	}
}
