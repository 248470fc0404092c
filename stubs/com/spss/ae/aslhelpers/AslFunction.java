// Stand-in (stubs/) for Analytic Server's ASL helper of this name: records the program, runs no algorithm.
package com.spss.ae.aslhelpers;

import com.ibm.json.java.JSONObject;

import java.util.List;

public class AslFunction {
	private final String name;
	private final JSONObject config;
	private final List<AslContainer> inputs;
	private final List<AslContainer> outputs;
	private final AslFunction input;

	AslFunction(String name, JSONObject config, List<AslContainer> inputs, List<AslContainer> outputs, AslFunction input) {
		this.name = name;
		this.config = config;
		this.inputs = inputs;
		this.outputs = outputs;
		this.input = input;
	}

	public String getName() {
		return name;
	}

	public JSONObject getConfig() {
		return config;
	}

	public List<AslContainer> getInputs() {
		return inputs;
	}

	public List<AslContainer> getOutputs() {
		return outputs;
	}

	public AslFunction getInput() {
		return input;
	}

	public String toString() {
		return name + (input == null ? "" : " (after " + input.getName() + ")") + "\n  config: " + config
				+ "\n  in: " + inputs + "\n  out: " + outputs;
	}
}
