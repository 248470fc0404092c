// Stand-in (stubs/) for Analytic Server's ASL helper of this name: records the program, runs no algorithm.
package com.spss.ae.aslhelpers;

import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AslProgram {
	private final List<AslFunction> functions = new ArrayList<AslFunction>();
	private final List<AslFunction[]> dependencies = new ArrayList<AslFunction[]>();

	public AslContainer createContainer(String name, String path, boolean output) {
		return new AslContainer(name, path, output);
	}

	public AslFunction createAslFunction(String name, JSONObject config, List<AslContainer> inputs,
			List<AslContainer> outputs, AslFunction input) {
		AslFunction function = new AslFunction(name, config, inputs, outputs, input);
		functions.add(function);
		return function;
	}

	public void addDependency(AslFunction function, AslFunction dependsOn) {
		dependencies.add(new AslFunction[] { function, dependsOn });
	}

	public List<AslFunction> getFunctions() {
		return functions;
	}

	public List<AslFunction[]> getDependencies() {
		return dependencies;
	}

	public String toString() {
		StringBuilder text = new StringBuilder();
		for (AslFunction function : functions)
			text.append(function).append('\n');
		for (AslFunction[] dependency : dependencies)
			text.append(dependency[0].getName()).append(" depends on ").append(dependency[1].getName()).append('\n');
		return text.toString();
	}
}
