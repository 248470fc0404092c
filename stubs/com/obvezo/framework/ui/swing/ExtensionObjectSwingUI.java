// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// The node's dialog: a control that changes sends its name to the dialog's peer, as a Swing listener would.
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;

import java.util.HashMap;
import java.util.Map;

public class ExtensionObjectSwingUI {
	private final ExtensionObject extensionObject;
	private final ExtensionObjectSwingUIPeer peer;
	private final SwingResourceProvider resourceProvider = new SwingResourceProvider();
	private final Map<String, Object> controlValues = new HashMap<String, Object>();

	public ExtensionObjectSwingUI(ExtensionObject extensionObject, ExtensionObjectSwingUIPeer peer) {
		this.extensionObject = extensionObject;
		this.peer = peer;
	}

	public Object getControlValue(String controlName) {
		return controlValues.get(controlName);
	}

	public void setControlValue(String controlName, Object value) {
		controlValues.put(controlName, value);
		peer.onSwingUIEvent(new SwingUIEvent(controlName));
	}

	public ExtensionObject getExtensionObject() {
		return extensionObject;
	}

	public SwingResourceProvider getSwingResourceProvider() {
		return resourceProvider;
	}
}
