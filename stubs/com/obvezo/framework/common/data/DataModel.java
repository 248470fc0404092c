// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.data;

import java.util.Arrays;
import java.util.List;

public class DataModel {
	private final List<Field> fields;

	public DataModel(Field... fields) {
		this.fields = Arrays.asList(fields);
	}

	public int getFieldCount() {
		return fields.size();
	}

	public String getFieldName(int index) {
		return fields.get(index).getFieldName();
	}

	public Field getField(String name) {
		for (Field field : fields)
			if (field.getFieldName().equals(name))
				return field;
		return null;
	}

	public boolean containsField(String name) {
		return getField(name) != null;
	}
}
