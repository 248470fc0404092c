// Stand-in (stubs/) for Analytic Server's ASL helper of this name: records the program, runs no algorithm.
package com.spss.ae.aslhelpers;

public class AslContainer {
	private final String name;
	private final String path;
	private final boolean output;

	AslContainer(String name, String path, boolean output) {
		this.name = name;
		this.path = path;
		this.output = output;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String toString() {
		return name + (output ? " -> " : " <- ") + path;
	}
}
