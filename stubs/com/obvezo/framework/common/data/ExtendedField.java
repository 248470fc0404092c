// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.data;

public class ExtendedField extends Field {
	private final StructureType structure;

	public ExtendedField(String fieldName, MeasurementType measurement, StructureType structure, String... validValues) {
		super(fieldName, measurement, validValues);
		this.structure = structure;
	}

	public StructureType getFieldStructure() {
		return structure;
	}
}
