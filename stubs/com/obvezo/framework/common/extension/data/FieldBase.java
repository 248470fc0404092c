// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.StorageType;

public class FieldBase {
	private StorageType storageType;

	public void setStorageType(StorageType storageType) {
		this.storageType = storageType;
	}
}
