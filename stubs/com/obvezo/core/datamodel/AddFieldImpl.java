// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.datamodel;

import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;

public class AddFieldImpl implements DataModelOperation {
	private final String fieldName;

	public AddFieldImpl(String fieldName, FieldBase field) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}
}
