/*
 * Supplies the data model change and the ASL scoring step for a clustering scoring node.
 * initExtensionObject stores the extension object that every later method casts or reads, so it
 * must run first. preAslGeneration creates two temporary paths and uploads the "PMML" container to
 * one of them. generateAsl then wires both paths into a "cf_scoring:scoring" function, so it
 * depends on preAslGeneration having run. getDataModelOperations independently adds one string
 * output field whose name does not clash with any input field.
 */
package com.obvezo.tscluster.feature;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.aeintegration.framework.spi.AslGenerationProvider;
import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.obvezo.tscluster.util.Copyright;
import com.obvezo.tscluster.util.JsonHelper;
import com.obvezo.tscluster.util.TSClusterHelper;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind\r\n\r\nNorthwind Analytics Products: <Analytic Components>\r\n\r\n" + "\u00a9 Copyright Northwind Corp. 1994, 2014\r\n\r\nUS Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Corp.\r\n\r\n")
public class TSClusterScorePeer implements ExtensionObjectPeer, OutputDataModelProvider, AslGenerationProvider {

    private ExtensionObject extensionObject = null;

    public TSClusterScorePeer() {

    }

    /**
     * Both paths stay null until preAslGeneration assigns them; generateAsl reads them.
     */
    private ASPathRelative pmmlContainerPath;
    private ASPathRelative datamodelContainerPath;
    /**
     * Key in the "namePattern" map that generateAsl adds to the scoring configuration.
     */
    private static final String oldOutputFieldName = "clustering-clusterid";
    private static String prefix = "$AS";
    private static String baseName = "TwoStep";

    /**
     * Assumes the stored extension object is a FeatureImpl; any other type throws
     * ClassCastException here.
     */
    private DataModel getOriginalDataModel() {
        FeatureImpl featureImpl = (FeatureImpl) extensionObject;
        return featureImpl.getInputDataModelProvider().getDataModel();
    }

    public boolean canGenerateAsl() {
        return true;
    }

    public void preAslGeneration(AslGenerationContext context, List<Diagnostic> diagnostics) throws AslGeneratorException {
        // Two separate temp paths: one receives the uploaded PMML, the other is handed to the
        // scoring function as its output container location.
        pmmlContainerPath = context.createTempRelativePath();
        datamodelContainerPath = context.createTempRelativePath();
        context.uploadContainer(extensionObject.getContainer("PMML"), pmmlContainerPath);
    }

    // Returns the function that contains the cf_scoring:scoring node
    public AslFunction generateAsl(AslProgram program, List<AslFunction> inputs, AslGenerationContext context, List<Diagnostic> diagnostics) throws AslGeneratorException {
        DataModel originalInputDataModel = getOriginalDataModel();

        Object executionMode = TSClusterHelper.getExecutionMode(extensionObject);
        // A missing execution mode or missing input data model aborts generation with a
        // message-less exception.
        if (executionMode == null || originalInputDataModel == null) {
            throw new AslGeneratorException();
        }

        // ASL Execution mode
        String mode = executionMode.toString();
        // Only the mode string "ASL" is accepted; any other value also aborts generation.
        if (mode.equals("ASL") == false) {
            throw new AslGeneratorException();
        }

        // TSCluster : scoring
        JSONObject scoreConf = JsonHelper.createJSONConfig(extensionObject.getProperties());
        JSONObject namePattern = new JSONObject();
        // With the current constants the pattern value is "$AS{S}-TwoStep".
        namePattern.put(oldOutputFieldName, prefix + "{S}-" + baseName);
        scoreConf.put("namePattern", namePattern);

        List<AslContainer> inputContainers = new ArrayList<AslContainer>();
        // Reads the PMML that preAslGeneration uploaded to pmmlContainerPath.
        inputContainers.add(program.createContainer("InputPMML", pmmlContainerPath.asString(), false));

        List<AslContainer> outputContainers = new ArrayList<AslContainer>();
        outputContainers.add(program.createContainer("ModelCapabilities", datamodelContainerPath.asString(), true));

        // Only the first input function is chained in; an empty inputs list throws
        // IndexOutOfBoundsException.
        return program.createAslFunction("cf_scoring:scoring", scoreConf, inputContainers, outputContainers, inputs.get(0));
    }

    public void postAslExecution(AslExecutionContext context, List<Diagnostic> diagnostics) throws AslGeneratorException {
    }

    public List<DataModelOperation> getDataModelOperations(DataModel inputDataModel, Properties properties) throws PaswDataModelException {
        List<DataModelOperation> dmops = new ArrayList<DataModelOperation>();

        FieldBase scoreField = new FieldBase();
        scoreField.setStorageType(StorageType.string);

        // Clustering field name
        String newName;
        // Builds the first name that is not already in the input model. If "$AS-TwoStep" exists,
        // it tries "$AS1-TwoStep", then "$AS2-TwoStep", and so on; no "$AS0-TwoStep" is ever
        // tried.
        int infix = 0;
        newName = prefix + "-" + baseName;
        while (inputDataModel.containsField(newName)) {
            infix++;
            newName = prefix + String.valueOf(infix) + "-" + baseName;
        }
        // The result is always exactly one add-field operation, typed string by the storage type
        // set above.
        dmops.add(new AddFieldImpl(newName, scoreField));

        return dmops;
    }

    public void initExtensionObject(ExtensionObject extensionObject, Properties properties, ExtensionObjectContext context) {
        this.extensionObject = extensionObject;
    }

    public void disposeExtensionObject() {
    }

    public void onExtensionObjectEvent(ExtensionObjectEvent event) {
    }
}
