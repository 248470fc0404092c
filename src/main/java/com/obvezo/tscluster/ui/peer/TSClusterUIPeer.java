/*
 * Swing UI peer for the clustering node dialog that reacts when the "tscluster.inputFieldList"
 * control changes. It looks up each selected field in the feature's data model and records in the
 * "inputContainNominalOrdinal" property whether any of them is nominal or ordinal. When one is, it
 * also sets the "tscluster.distMeasure" control to LOGLIKELIHOOD. Every event with non-null data,
 * including that one, is then passed on to the ActionHandler created in initSwingUI.
 */
package com.obvezo.tscluster.ui.peer;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingResourceProvider;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.tscluster.util.ActionHandler;
import com.obvezo.tscluster.util.Copyright;

import java.util.List;

@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind\r\n\r\nNorthwind Analytics Products: <Analytic Components>\r\n\r\n" + "\u00a9 Copyright Northwind Corp. 1994, 2014\r\n\r\nUS Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Corp.\r\n\r\n")
public class TSClusterUIPeer implements ExtensionObjectSwingUIPeer {
    private ExtensionObjectSwingUI extensionObjectSwingUI;
    private SwingResourceProvider resourceProvider;
    private ActionHandler actionHandler = null;

    public TSClusterUIPeer() {

    }

    public void disposeSwingUI() {
    }

    public void handleAction(String actionName, String parameter, Properties properties) {
        if (actionHandler != null) {
            actionHandler.handleAction(actionName, parameter);
        }
    }

    /**
     * Keeps the UI object because onSwingUIEvent reads controls and the extension object through
     * it.
     */
    public void initSwingUI(ExtensionObjectSwingUI uiObject, Properties properties, ExtensionObjectSwingUIContext peerContext) {
        this.extensionObjectSwingUI = uiObject;
        this.resourceProvider = peerContext.getExtensionObjectUI().getSwingResourceProvider();
        actionHandler = new ActionHandler(extensionObjectSwingUI);
    }

    @SuppressWarnings("unchecked")
    public void onSwingUIEvent(SwingUIEvent event) 
    {
        // Events without data return here, before the action handler; they are never forwarded.
        Object eventData = event.getEventData();
        if ( eventData == null )
        {
            return;
        }
        // Get Input field list
        if (eventData.toString().equals("tscluster.inputFieldList") && (extensionObjectSwingUI != null))
        {
            // Assumes the control value is a list of field-name strings.
            List<String> inputFields = (List<String>) (extensionObjectSwingUI.getControlValue("tscluster.inputFieldList"));
            ExtensionObject extensionObject = extensionObjectSwingUI.getExtensionObject();
            FeatureImpl feature = (FeatureImpl) extensionObject;
            boolean isFound = false;
            for (String fieldName : inputFields) {
                // Names not found in the feature's data model are skipped and do not count toward
                // the result.
                Field field = feature.getDataModel().getField(fieldName);
                if (field != null) {
                    // Example: for [age (continuous), region (nominal)], age is passed over, and
                    // region sets the property to true and switches the distance measure.
                    if ((field.getFieldMeasurement() == MeasurementType.nominal) || (field.getFieldMeasurement() == MeasurementType.ordinal)) {
                        isFound = true;
                        extensionObjectSwingUI.getExtensionObject().setProperty("inputContainNominalOrdinal", true);
                        extensionObjectSwingUI.setControlValue("tscluster.distMeasure", new CFEnum(0, "LOGLIKELIHOOD"));
                        // Stops at the first nominal or ordinal field, so the property and the
                        // control are set at most once per event.
                        break;
                    }
                }
            }
            // Also reached for an empty field list, which sets the property to false.
            if ( !isFound )
            {
                extensionObjectSwingUI.getExtensionObject().setProperty("inputContainNominalOrdinal", false);
            }
        }

        // Runs for every event with non-null data, whether or not the field-list branch above ran.
        if (actionHandler != null) {
            actionHandler.onSwingUIEvent(event);
        }
    }
}
