// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.core.extension.feature;

import com.obvezo.framework.common.core.Diagnostic;

public class DiagnosticImpl implements Diagnostic {
	private final Severity severity;
	private final String message;

	public DiagnosticImpl(Severity severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public String toString() {
		return severity + ": " + message;
	}
}
