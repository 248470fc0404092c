/*
 * Swing UI peer that hands every action and UI event to an ActionHandler built around the UI
 * object in initSwingUI. Until initSwingUI runs, the handler is null and handleAction and
 * onSwingUIEvent do nothing.
 */
package com.obvezo.tscluster.ui.peer;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.tscluster.util.ActionHandler;
import com.obvezo.tscluster.util.Copyright;

@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind\r\n\r\nNorthwind Analytics Products: <Analytic Components>\r\n\r\n" + "\u00a9 Copyright Northwind Corp. 1994, 2014\r\n\r\nUS Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Corp.\r\n\r\n")
public class TSClusterModelUIPeer implements ExtensionObjectSwingUIPeer {

    /**
     * Created in initSwingUI; the null checks below make calls made before that point no-ops.
     */
    private ActionHandler actionHandler = null;

    public TSClusterModelUIPeer() {
    }

    public void disposeSwingUI() {
    }

    /**
     * The properties argument is not passed on; only the action name and parameter reach the
     * handler.
     */
    public void handleAction(String actionName, String parameter, Properties properties) {
        if (actionHandler != null) {
            actionHandler.handleAction(actionName, parameter);
        }
    }

    public void initSwingUI(ExtensionObjectSwingUI extensionObjectSwingUI, Properties properties, ExtensionObjectSwingUIContext context) {
        actionHandler = new ActionHandler(extensionObjectSwingUI);
    }

    public void onSwingUIEvent(SwingUIEvent event) {
        if (actionHandler != null) {
            actionHandler.onSwingUIEvent(event);
        }
    }
}
