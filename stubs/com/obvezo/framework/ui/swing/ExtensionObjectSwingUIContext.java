// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.framework.ui.swing;

public class ExtensionObjectSwingUIContext {
	private final ExtensionObjectSwingUI extensionObjectUI;

	public ExtensionObjectSwingUIContext(ExtensionObjectSwingUI extensionObjectUI) {
		this.extensionObjectUI = extensionObjectUI;
	}

	public ExtensionObjectSwingUI getExtensionObjectUI() {
		return extensionObjectUI;
	}
}
