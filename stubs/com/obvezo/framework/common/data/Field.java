// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.common.data;

public class Field {
	private final String fieldName;
	private final MeasurementType measurement;
	private final ValidValueDescriptor validValues;

	public Field(String fieldName, MeasurementType measurement, String... validValues) {
		this.fieldName = fieldName;
		this.measurement = measurement;
		this.validValues = new ValidValueDescriptor(validValues);
	}

	public ValidValueDescriptor getValidValueDescriptor() {
		return validValues;
	}

	public boolean isMeasureDiscrete() {
		return measurement != MeasurementType.continuous;
	}

	public String getFieldName() {
		return fieldName;
	}

	public MeasurementType getFieldMeasurement() {
		return measurement;
	}
}
