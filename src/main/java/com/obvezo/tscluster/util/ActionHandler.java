package com.obvezo.tscluster.util;

import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.SwingUIEvent;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: <Analytic Components>\r\n\r\n© Copyright Example Vendor Corp. 1994, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class ActionHandler {

	private final ExtensionObjectSwingUI extensionObjectSwingUI;

	public ActionHandler(ExtensionObjectSwingUI extensionObjectSwingUI) {
		this.extensionObjectSwingUI = extensionObjectSwingUI;
	}

	// An action sets the control that it names; the control's event then reaches the node
	public void handleAction(String actionName, String parameter) {
		extensionObjectSwingUI.setControlValue(actionName, parameter);
	}

	// An event names a control: its value goes to the node's property of that name
	public void onSwingUIEvent(SwingUIEvent event) {
		Object controlName = event.getEventData();
		// An event without data changes nothing.
		if (controlName == null) {
			return;
		}
		// The property takes the control's name unchanged; nothing checks that the node defines
		// it.
		extensionObjectSwingUI.getExtensionObject().setProperty(controlName.toString(),
				extensionObjectSwingUI.getControlValue(controlName.toString()));
	}
}
