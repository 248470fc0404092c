// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// Answers the host's attributes: the locale and the execution mode ("ASL" under Analytic Server).
package com.obvezo.framework.common.extension;

import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;

import java.util.Locale;

public class Session {
	private final Locale locale;
	private final String executionMode;

	public Session(Locale locale, String executionMode) {
		this.locale = locale;
		this.executionMode = executionMode;
	}

	public boolean handleCallback(GetAttributeCallbackRequest request, GetAttributeCallbackResponse response) {
		String name = request.getAttributeName();
		Object value = name.equals("application.locale") ? locale
				: name.equals("feature.runtimattribute.execution_mode") ? executionMode : null;
		response.setAttribute(value);
		return value != null;
	}

	public Locale getResourceLocale() {
		return locale;
	}
}
