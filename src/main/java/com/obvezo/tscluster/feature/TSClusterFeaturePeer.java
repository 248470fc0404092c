/*
 * Builds and runs a two-step clustering job as a chain of analytic server program functions, then
 * attaches its results to the feature. generateAsl creates three functions in a fixed order:
 * descriptives over the chosen input fields, the cluster build (with an optional dataset-summary
 * update), and an output component that turns the cluster PMML and StatXML into a JSON statistics
 * container. The steps pass data through temporary container paths kept in fields, so each create
 * method relies on paths set by the one before it. postAslExecution downloads those same paths
 * after the run, so it needs generateAsl to have succeeded first. Output items and titles are
 * chosen from boolean feature properties.
 */
package com.obvezo.tscluster.feature;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.aeintegration.framework.spi.AslGenerationProvider;
import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;
import com.obvezo.core.container.DefaultContainer;
import com.obvezo.core.extension.feature.DiagnosticImpl;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.DefaultProperties;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.core.Structure;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.StructureType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.obvezo.tscluster.util.Copyright;
import com.obvezo.tscluster.util.JsonHelper;
import com.obvezo.tscluster.util.OutputItemOptionHelper;
import com.obvezo.tscluster.util.TSClusterHelper;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Copyright("\r\n" + "\r\n"
+ "Licensed Materials - Property of Example Vendor\r\n"
+ "\r\n"
+ "Example Vendor Products: <Analytic Components>\r\n"
+ "\r\n"
+ "\u00a9 Copyright Example Vendor 1994, 2014\r\n"
+ "\r\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with Example Vendor.\r\n"
+ "\r\n")
public class TSClusterFeaturePeer implements ExtensionObjectPeer, OutputDataModelProvider, AslGenerationProvider{
	
	/**
	 * The object passed to initExtensionObject; every property read, localized message and
	 * container assignment goes through it, and several methods cast it to Feature or FeatureImpl.
	 */
	private ExtensionObject extensionObject;

	/**
	 * The same object as extensionObject, typed as FeatureImpl; createClusterBuildASL reads field
	 * measurement levels from its data model.
	 */
	private FeatureImpl feature;

	/**
	 * Temp path of the output component's clusterStatJSON container, set in createClusterOutputASL
	 * and downloaded in postAslExecution.
	 */
	private ASPathRelative tsClusterOutPath;

	/**
	 * Temp path of the cluster PMML, set in createClusterBuildASL only once validation passes,
	 * then read by createClusterOutputASL and postAslExecution.
	 */
	private ASPathRelative pmmlContainerPath;

	/**
	 * Temp path of the cluster StatXML, with the same lifecycle as pmmlContainerPath.
	 */
	private ASPathRelative statxmlContainerPath;

	/**
	 * Temp directory holding the descriptives outputs; createClusterBuildASL reads statXML.zip
	 * under it, so createDEASL must run first.
	 */
	private ASPathRelative DEOutputTempPath;

	
	/**
	 * Key of the localized error message, formatted with the name of a discrete input field that
	 * has no valid values.
	 */
	private static final String FIELDNOTINIT = "fieldnotinit";

	/**
	 * The feature can always take part in program generation.
	 */
	@Override
	public boolean canGenerateAsl() {
		return true;
	}

	/**
	 * No setup is needed before generation; all temp paths are created while generateAsl runs.
	 */
	@Override
	public void preAslGeneration(AslGenerationContext context,
			List<Diagnostic> diagnostics) throws AslGeneratorException {
	}

	@Override
	public AslFunction generateAsl(AslProgram program,
			List<AslFunction> inputs, AslGenerationContext context,
			List<Diagnostic> diagnostics) throws AslGeneratorException {
		// Without an execution mode nothing is generated and the whole generation fails with an
		// exception.
		Object executionMode = TSClusterHelper.getExecutionMode(extensionObject);
		if (executionMode == null)
			throw new AslGeneratorException();
		// Only the first upstream function feeds descriptives, and this call must come first
		// because it sets DEOutputTempPath for the build step.
		AslFunction clusterDEASL = createDEASL(program,inputs.get(0),context);
		
		// Returns null and adds error diagnostics when validation fails, in which case no output
		// function is created.
		AslFunction clusterBuildASL = createClusterBuildASL(program,inputs,context,diagnostics);
		
		if (clusterDEASL == null || clusterBuildASL == null) {
			return null;
		}
		// The output function gets no upstream function; it reads the cluster PMML and StatXML
		// only through containers, so the run order comes from the dependencies below.
		AslFunction clusterOutputASL = createClusterOutputASL(program,null,context);
		// The steps exchange data through containers rather than direct inputs, so these
		// dependencies force build after descriptives and output after build.
		program.addDependency(clusterBuildASL, clusterDEASL);
		program.addDependency(clusterOutputASL, clusterBuildASL);
		return clusterOutputASL;
	}
	
	/**
	 * Returns the output component's settings: the locale plus an "artifacts" list of maps, each
	 * holding one artifact name chosen by a boolean property. Every property read here must be
	 * set, because casting a null to Boolean and unboxing it throws NullPointerException.
	 */
	private DefaultProperties createOutputProperties(Properties properties)
	{		
		DefaultProperties outputProperties = new DefaultProperties();
		Locale locale = getLocale();
		outputProperties.addProperty("locale", locale.toString());
		ArrayList<Object> artifacts =new  ArrayList<Object>();
	
		if((Boolean)properties.getProperty("modelBuildSummary"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "review.modelSpecificationsTable");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("recordSummary"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "review.recordsSummaryTable");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("excludedInput"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "review.excludedInputsTable");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("interpretation_tableandChart"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			Map<String,Object> artifact1 = new HashMap<String,Object>();
			Map<String,Object> artifact2 = new HashMap<String,Object>();
			artifact.put("name", "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceBar");
			artifacts.add(artifact);
			artifact1.put("name", "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceBox");
			artifacts.add(artifact1);
			artifact2.put("name", "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceTable");
			artifacts.add(artifact2);
			
		}
		
		if((Boolean)properties.getProperty("interpretation_pivotTable"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceTable");
			artifacts.add(artifact);
		}
		
		if( (Boolean)properties.getProperty("withinCluster"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "interpretation.clusterProfilesUsingWithinClusterFeatureImportanceTable");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("clusterDistance"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "interpretation.clusterDistancesGraph");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("modelQuality"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "evaluation.modelQualityTable");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("FIBarChart"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "evaluation.featureImportanceBar");
			artifacts.add(artifact);
		}
		
		if((Boolean)properties.getProperty("FIWordCloud"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "evaluation.featureImportanceWordCloud");
			artifacts.add(artifact);
		}
		
		// With outlier handling on, the table-and-chart choice adds both the bubble and the table,
		// while the condition below adds the table alone only when the pivot option is on and
		// table-and-chart is off. This way the outlier table is listed at most once.
		if( (Boolean)properties.getProperty("tscluster.outlierHandling") && (Boolean)properties.getProperty("evaluation_tableAndChart"))
		{
			Map<String,Object> artifact = new HashMap<String,Object>();
			artifact.put("name", "evaluation.outlierClustersBubble");
			artifacts.add(artifact);
			
			Map<String,Object> artifact1 = new HashMap<String,Object>();
			artifact1.put("name", "evaluation.outlierClustersTable");
			artifacts.add(artifact1);
		}

		if( (Boolean)properties.getProperty("tscluster.outlierHandling") && (Boolean)properties.getProperty("evaluation_pivotTable") && !(Boolean)properties.getProperty("evaluation_tableAndChart"))
		{
			Map<String,Object> artifact1 = new HashMap<String,Object>();
			artifact1.put("name", "evaluation.outlierClustersTable");
			artifacts.add(artifact1);
		}
		outputProperties.addProperty("artifacts",artifacts);
		return outputProperties;
	}
	
	/**
	 * Asks the session for "application.locale" through a callback and falls back to the JVM
	 * default locale when the callback is not handled.
	 */
	private Locale getLocale() {
        GetAttributeCallbackRequest request = new GetAttributeCallbackRequest(
                "application.locale", extensionObject);
        GetAttributeCallbackResponse response = new GetAttributeCallbackResponse();
        if (((FeatureImpl)extensionObject).getSession().handleCallback(request, response)) {
            return (Locale) response.getAtrribute();
        } else {
            return Locale.getDefault();
        }
    }
	
	/**
	 * The data model arriving from the input provider, which is the source for validating and
	 * listing input fields.
	 */
	private DataModel getOriginalDataModel()
	{
		FeatureImpl featureImpl = (FeatureImpl) extensionObject;
		return featureImpl.getInputDataModelProvider().getDataModel();
	}
	
	/**
	 * Walks the input data model in field order and keeps only fields named in
	 * tscluster.inputFieldList, putting list-structured fields in simpleListFieldList and all
	 * others in inputFieldList. For example, inputs [a, b] with b list-structured give
	 * inputFieldList [a] and simpleListFieldList [b]. Names in the property that are missing from
	 * the data model are dropped.
	 */
	private AslFunction createDEASL(AslProgram program , AslFunction inputs, AslGenerationContext context )
	{
		JSONObject config = new JSONObject();
		
		DataModel originalDataModel = getOriginalDataModel();
		
		JSONArray inFields = new JSONArray();
		
		JSONArray simpleInFields = new JSONArray();
		
		List<String> inputFieldlist = (List<String>)extensionObject.getProperty("tscluster.inputFieldList");
		 
		for(int i=0; i<originalDataModel.getFieldCount(); i++)
		{
			String fieldName =  originalDataModel.getFieldName(i);
			if(inputFieldlist.contains(fieldName))
			{
				Field field = originalDataModel.getField(fieldName);
				boolean isListField = false;
				if (field instanceof ExtendedField) {
					ExtendedField extField = (ExtendedField) field;
					if (StructureType.list == extField.getFieldStructure())
						isListField = true;
				}
				if (isListField)
					simpleInFields.add(fieldName);
				else
					inFields.add(fieldName);
			}
		}
		
		config.put("simpleListFieldList",simpleInFields);
		config.put("inputFieldList", inFields);
		// Fixed descriptives settings: no feature selection and summary statistics on, with
		// binning, trimming, supervised merging, missing-value handling and bivariate stats off.
		config.put("useFeatureSelection", "none");
		config.put("computeSummaryStats", true);
		config.put("useEqualFreqBinning", false);
		config.put("trimTrailingBlank", false);
        config.put("useSupervisedMerging", false);
        config.put("useMissingValueHandling", false);
        config.put("computeBivStatsForBDP", false);
		
		
		// A new temp directory for each generation; both descriptives output zips are placed under
		// it, and the build step reads statXML.zip from here.
		DEOutputTempPath = context.createTempRelativePath();
		
		List<AslContainer> outputContainers = new LinkedList<AslContainer>();
		
		outputContainers.add(program.createContainer("PMML",
				DEOutputTempPath.asString() + "/pmml.zip", true));

		outputContainers.add(program.createContainer("StatXML",
				DEOutputTempPath.asString() + "/statXML.zip", true));
		
		// The descriptives function has no input containers and takes its data from the upstream
		// function.
		return program.createAslFunction("descriptives:descriptives", config, null, outputContainers, inputs);
	}

	
	/**
	 * Reads the cluster PMML and StatXML from paths set by createClusterBuildASL, so it must only
	 * be called after that step returned a function. Otherwise the paths are null and asString
	 * throws.
	 */
	private AslFunction createClusterOutputASL(AslProgram program , AslFunction input, AslGenerationContext context)
	{
		List<AslContainer> outputContainers = new ArrayList<AslContainer>();
		List<AslContainer> inContainers = new ArrayList<AslContainer>();
		inContainers.add(program.createContainer("PMML",pmmlContainerPath
				.asString(), false));
		inContainers.add(program.createContainer("StatXML",statxmlContainerPath
				.asString(), false));
		
		// Stored in a field because postAslExecution downloads this container after the run.
		tsClusterOutPath = context.createTempRelativePath();
		outputContainers.add(program.createContainer("clusterStatJSON",tsClusterOutPath
				.asString(),true));
		
		
		Properties properties = extensionObject.getProperties();
		DefaultProperties tcmProperties = createOutputProperties(properties);
		// The config carries the locale and the artifacts list built from the feature's boolean
		// options.
		JSONObject config = context.createJSONConfig(tcmProperties);
		
		
		return program.createAslFunction("OutputComponent:ClusterOutputComponent", config,inContainers,outputContainers,input);
		
	}
	
	/**
	 * Validates the input fields, then builds the twostep cluster function that reads the
	 * descriptives StatXML and writes new PMML and StatXML containers. It returns null when
	 * validation fails, and in that case it leaves pmmlContainerPath and statxmlContainerPath
	 * unset.
	 */
	private AslFunction createClusterBuildASL(AslProgram program, List<AslFunction> inputs, AslGenerationContext context,
			List<Diagnostic> diagnostics) throws AslGeneratorException
	{
		
		DataModel originalInputDataModel = getOriginalDataModel();
		
		List<String> inputFieldlist = (List<String>)extensionObject.getProperty("tscluster.inputFieldList");
		
		for(int i = 0; i < originalInputDataModel.getFieldCount(); i ++)
		{
			String fieldName = originalInputDataModel.getFieldName(i);
			if(inputFieldlist.contains(fieldName)){
				Field field = originalInputDataModel.getField(fieldName);
				// Only discrete fields with zero valid values are reported; a continuous field
				// with no values passes.
				int count = field.getValidValueDescriptor().getValueCount();		
				if (count == 0) {
					if(field.isMeasureDiscrete())
					{
						String errorMessage = extensionObject.getLocalizedMessage(FIELDNOTINIT);
						errorMessage = String.format(errorMessage, field.getFieldName());
						DiagnosticImpl diagnostic = new DiagnosticImpl(
						Diagnostic.Severity.ERROR, errorMessage);
						diagnostics.add(diagnostic);
					}
				}
			}
		}
		// The check covers the whole diagnostics list, so a diagnostic already added by the caller
		// also stops generation here.
		if(!diagnostics.isEmpty())
		{
			return null;
		}
		
		pmmlContainerPath = context.createTempRelativePath();
		statxmlContainerPath = context.createTempRelativePath();
		
		
		// The code treats this property as the set of continuous fields to leave unstandardized;
		// the list actually standardized is its complement.
		List<String> nonStandardizeFieldList = (List<String>)extensionObject
				.getProperty("tscluster.standardizeFieldList");

		List<String> standardizeFieldList = new ArrayList<String>();
		
		// For example, inputs [age, income, region] with age and income continuous and the
		// property holding [income] give a standardize list of [age]. Fields are looked up in the
		// feature's data model, not in the input data model.
		for (String fieldName : inputFieldlist) {
			Field field = feature.getDataModel().getField(fieldName);
			if (field.getFieldMeasurement() == MeasurementType.continuous) {
				if (!nonStandardizeFieldList.contains(fieldName))
					standardizeFieldList.add(fieldName);
			}	
		}
	
		// Build the config with the fields to standardize, then restore the original property value
		extensionObject.setProperty("tscluster.standardizeFieldList", standardizeFieldList);
		JSONObject config = JsonHelper.createJSONConfig(extensionObject.getProperties());
		extensionObject.setProperty("tscluster.standardizeFieldList",nonStandardizeFieldList);
				
		// The build reads the StatXML written by descriptives under DEOutputTempPath.
		List<AslContainer> inputContainers =  new ArrayList<AslContainer>();
		inputContainers.add(program.createContainer("StatXML", DEOutputTempPath
				.asString() + "/statXML.zip", true));
		
		List<AslContainer> outputContainers =  new ArrayList<AslContainer>();
		outputContainers.add(program.createContainer("PMML", pmmlContainerPath
				.asString(), true));
		outputContainers.add(program.createContainer("StatXML", statxmlContainerPath
				.asString(), true));
		
		AslFunction tsClusterFn = inputs.get(0);
		
		// When at least one field is standardized, an updateDatasetSummaries step with no output
		// containers is placed between the upstream function and twostep, reading the same
		// StatXML. Otherwise twostep consumes inputs.get(0) directly.
		if(standardizeFieldList !=null && !standardizeFieldList.isEmpty())
		{
			JSONObject updateDatasetSummaryConfig = new JSONObject();
			tsClusterFn = program.createAslFunction("updateDatasetSummaries:updateDatasetSummaries", updateDatasetSummaryConfig, inputContainers,new ArrayList<AslContainer>(), tsClusterFn);
		}
		
				
		tsClusterFn = program.createAslFunction("cluster:twostep", config, inputContainers, outputContainers, tsClusterFn);
		
		return tsClusterFn;
	}
	
	/**
	 * Downloads the three containers written during the run and puts them on this feature. Each
	 * generated feature gets the same PMML and StatXML, its own copy of the Output container
	 * reduced to statJson.json, and freshly built output item and option lists.
	 */
	@Override
	public void postAslExecution(AslExecutionContext context,
			List<Diagnostic> diagnostics) throws AslGeneratorException {
		Container pmmlContainer = context.downloadContainer(pmmlContainerPath,
				false).getDownloadedContainer();
		Container statxmlContainer = context.downloadContainer(statxmlContainerPath,
				false).getDownloadedContainer();
		Container outputContainer = context.downloadContainer(tsClusterOutPath,
				true).getDownloadedContainer();
		extensionObject.setContainer("PMML", pmmlContainer);
		extensionObject.setContainer("StatXML", statxmlContainer);
		extensionObject.setContainer("Output", outputContainer);
		List<Feature> generatedFeatures = context.getGeneratedFeatures();
		for(Feature feat : generatedFeatures)
		{
			feat.setContainer("PMML",pmmlContainer);
			feat.setContainer("StatXML", statxmlContainer);
			feat.setContainer("Output", createSingleContainer(outputContainer));
			List<String> outputItems = new ArrayList<String>();
			List<Structure> outputOptions = new ArrayList<Structure>();
			generateOutputOptions(outputItems,outputOptions);
			feat.setProperty("outputItems", outputItems);
			feat.setProperty("outputOptions", outputOptions);
			feat.setProperty("analytic_server_model_path", "/public");	
		}
	
    }
	
	/**
	 * Copies the first entry whose first key value is "statJson.json", with its type and MIME
	 * type, into a new container and then stops scanning. With no match the result is empty. If
	 * creating the container throws IOException, null is returned; a failed copy leaves it empty.
	 */
	private Container createSingleContainer(Container outputContainer) {
		// Copy only the statJson.json entry of the output container into a new container
		DefaultContainer container = null;
		Container.Key key = null;
		try {
			container = new DefaultContainer(false);

			Iterator<Container.Key> keys = outputContainer.getKeyIterator();

			while (keys.hasNext()) {
				key = keys.next();
				if (key.getValue(0).equals("statJson.json")) {
					try {
					InputStream inputStream = outputContainer
								.getContentFromInputStream(key);
					String typeId = outputContainer.getTypeID(key);
					String mimeType = outputContainer.getMIMEType(key);
					container.setContentFromInputStream(inputStream, typeId,
							mimeType);
					} catch (IOException e) {
						e.printStackTrace();
				}
				break;
			 }
			}
		}catch (IOException e1) {
			e1.printStackTrace();
		}

		return container;
	}
	
	/**
	 * Fills two parallel lists, pairing outputItems at index i with outputOptions at index i.
	 * Locale comes first, taken from the session's resource locale rather than the callback used
	 * by getLocale, followed by the review, evaluation and interpretation items.
	 */
	public void generateOutputOptions(List<String> outputItems, List<Structure> outputOptions) {

		Feature feature = (Feature) extensionObject;
		Locale locale = feature.getSession().getResourceLocale();

		outputItems.add("locale");
		outputOptions.add(OutputItemOptionHelper.createOutputItemOption("locale", locale.toString()));

		String clusterDataPath = "cluster/review";

		genClusterReviewDocument(clusterDataPath, outputItems, outputOptions);

		//Evaluation data
		String clusterModelQualityDataPath = "cluster/evaluation";
		genClusterEvaluationDocument(clusterModelQualityDataPath, outputItems, outputOptions);

		//Interpretation data
		String clusterInterpretationDataPath = "cluster/interpretation";
		genClusterInterpretationDocument(clusterInterpretationDataPath, outputItems, outputOptions);
    };


    /**
     * Adds items under the given path, each titled with model title/review title. For example,
     * with modelBuildSummary and excludedInput set it adds cluster/review/specifications and
     * cluster/review/excludedInputs.
     */
    private void genClusterReviewDocument(String path, List<String> outputItems, List<Structure> outputOptions){
		Feature feature = (Feature) extensionObject;
		Properties properties = extensionObject.getProperties();

		String clusterTitle = feature.getLocalizedMessage("model_node_title");
		String reviewTitle = clusterTitle + "/" + feature.getLocalizedMessage("review.title");
		String specificationTitle = feature.getLocalizedMessage("review.specifications");
		String recordsSumTitle = feature.getLocalizedMessage("review.recordsSummary");
		String excludedInputsTitle = feature.getLocalizedMessage("review.excludedInputs");

		String item="";
		if((Boolean)properties.getProperty("modelBuildSummary")){
			item = path + "/specifications" ;
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, reviewTitle, specificationTitle));
		}
		if((Boolean)properties.getProperty("recordSummary")){
			item = path +  "/recordsSummary" ;
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, reviewTitle, recordsSumTitle));
		}

		if((Boolean)properties.getProperty("excludedInput")){
			item = path +  "/excludedInputs" ;
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, reviewTitle, excludedInputsTitle));
		}
	}


	/**
	 * The within-cluster and cluster-distance items put their own title into the title path; the
	 * within-cluster item passes null as its last title.
	 */
	private void genClusterInterpretationDocument(String path, List<String> outputItems, List<Structure> outputOptions){
		Feature feature = (Feature) extensionObject;
		Properties properties = extensionObject.getProperties();

		String clusterTitle = feature.getLocalizedMessage("model_node_title");
		String interpretationTitle = clusterTitle + "/" + feature.getLocalizedMessage("interpretation.title");
		String acrossClusterFITitle = feature.getLocalizedMessage("interpretation.acrossClusterFI");
		String withinClusterFITitle = feature.getLocalizedMessage("interpretation.withinClusterFI");
		String clusterDistanceTitle = feature.getLocalizedMessage("interpretation.clusterDistance");
		String acrossClusterFITableTitle = feature.getLocalizedMessage("interpretation.acrossClusterFITable");

		String item="";
		if( (Boolean)properties.getProperty("interpretation_tableandChart")){
			item = path + "/clusterProfilesUsingAcrossClusterFeatureImportance";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, interpretationTitle, acrossClusterFITitle));
		}
		if((Boolean)properties.getProperty("interpretation_pivotTable")){
			item = path + "/clusterProfilesUsingAcrossClusterFeatureImportance/clusterProfilesUsingAcrossClusterFeatureImportanceTable";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, interpretationTitle, acrossClusterFITableTitle));
		}

		if( (Boolean)properties.getProperty("withinCluster")){
			item = path + "/clusterProfilesUsingWithinClusterFeatureImportance";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, interpretationTitle + "/" + withinClusterFITitle, null));
		}

		if((Boolean)properties.getProperty("clusterDistance")){
			item = path + "/clusterDistances";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, interpretationTitle + "/" + clusterDistanceTitle, clusterDistanceTitle));
		}
	}


	/**
	 * The outlier items require tscluster.outlierHandling, and the pivot table item is added
	 * whenever evaluation_pivotTable is set. Both outlier items can therefore appear together when
	 * both flags are on.
	 */
	private void genClusterEvaluationDocument(String path, List<String> outputItems, List<Structure> outputOptions){
		Feature feature = (Feature)extensionObject;
		Properties properties = extensionObject.getProperties();
		String clusterTitle = feature.getLocalizedMessage("model_node_title");
		String evaluationTitle = clusterTitle + "/" + feature.getLocalizedMessage("evaluation.title");
		String modelQualityTitle = feature.getLocalizedMessage("evaluation.modelQuality");
		String featureImportanceOutsideBarTitle = feature.getLocalizedMessage("evaluation.featureImportanceBarChart.labelOutSideBar");
		String featureImportanceWordCloudTitle = feature.getLocalizedMessage("evaluation.featureImportanceWordCloud");
		String outlierClustersTitle = feature.getLocalizedMessage("evaluation.outlierClusters");
		String outlierClustersTableTitle = feature.getLocalizedMessage("evaluation.outlierClustersTable");

		String item = "";

		if( (Boolean)properties.getProperty("modelQuality")){
			item = path + "/modelQuality" ;
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, evaluationTitle, modelQualityTitle));
		}

		if( (Boolean)properties.getProperty("FIBarChart")){
			item = path + "/featureImportance/featureImportanceBarChart/labelOutsideBar";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, evaluationTitle, featureImportanceOutsideBarTitle));
		}
		if( (Boolean)properties.getProperty("FIWordCloud")){
			item = path + "/featureImportance/featureImportanceWordCloud";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, evaluationTitle, featureImportanceWordCloudTitle));
		}

		if( (Boolean)properties.getProperty("tscluster.outlierHandling") && (Boolean)properties.getProperty("evaluation_tableAndChart")){
			item = path +  "/outlierClusters";
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, evaluationTitle, outlierClustersTitle));
		}
		if( (Boolean)properties.getProperty("tscluster.outlierHandling") && (Boolean)properties.getProperty("evaluation_pivotTable")){
			item = path + "/outlierClusters/outlierClustersTable" ;
			outputItems.add(item);
			outputOptions.add(OutputItemOptionHelper.createOutputItemOption(item, evaluationTitle, outlierClustersTableTitle));
		}
	}
	
	/**
	 * Nothing is held that needs releasing.
	 */
	@Override
	public void disposeExtensionObject() {
	}

	/**
	 * Must run before any other method, since every other method reads extensionObject or feature.
	 */
	@Override
	public void initExtensionObject(ExtensionObject extObj, Properties props,
			ExtensionObjectContext context) {
		feature = (FeatureImpl) extObj;
		extensionObject =  extObj;
	}

	/**
	 * Every event type is ignored.
	 */
	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
		switch (event.getEventType()) {
        default:
        	return;
        }
	}
	/**
	 * The feature makes no changes to the data model and returns a new empty list on each call.
	 */
	@Override
	public List<DataModelOperation> getDataModelOperations(DataModel dataModel,
			Properties options) throws PaswDataModelException {
		return new ArrayList<DataModelOperation>();
	}
}
