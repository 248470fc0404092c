/*
 * Runs one build node from dialog to nugget to scoring in a single pass. One Session, DataModel,
 * message bundle, AslGenerationContext and diagnostics list are shared by every step. Order
 * matters: the dialog must set the input fields before generation, and results must be uploaded at
 * the paths that generateAsl chose before postAslExecution reads them. Scoring and the nugget
 * dialog then work only from the nugget that postAslExecution filled.
 */
package com.obvezo.tscluster.example;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.container.DefaultContainer;
import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.descriptor.DefaultStructure;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.core.Structure;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.StructureType;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.Session;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.tscluster.feature.TSClusterFeaturePeer;
import com.obvezo.tscluster.feature.TSClusterScorePeer;
import com.obvezo.tscluster.ui.peer.TSClusterModelUIPeer;
import com.obvezo.tscluster.ui.peer.TSClusterUIPeer;
import com.obvezo.tscluster.util.TSClusterHelper;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

// Plays the host: runs the TwoStep-AS node from its dialog to scoring through the stand-in of stubs/.
public class TSClusterHostExample {

	public static void main(String[] args) throws Exception {
		// 1. The build node, its input data model, settings, session and messages
		DataModel dataModel = new DataModel(
				new Field("income", MeasurementType.continuous),
				new Field("age", MeasurementType.continuous),
				new Field("region", MeasurementType.nominal, "north", "south", "east", "west"),
				new ExtendedField("purchases", MeasurementType.continuous, StructureType.list));
		// The tests show that generation with no execution mode throws AslGeneratorException, and
		// that scoring throws with any mode other than ASL, so this run needs ASL.
		Session session = new Session(Locale.ENGLISH, TSClusterHelper.ExecutionMode.ASL);
		// ResourceBundle.getBundle throws MissingResourceException when this bundle is not on the
		// classpath, so the whole run stops here.
		ResourceBundle messages = ResourceBundle.getBundle("com.obvezo.tscluster.messages", Locale.ENGLISH);
		FeatureImpl node = new FeatureImpl(session, dataModel, messages);
		// This list starts empty. In step 2 the dialog control writes the real list into this
		// property, as TSClusterUIPeerTest checks for tscluster.inputFieldList.
		node.setProperty("tscluster.inputFieldList", new ArrayList<String>());
		// A field in this list is left out of standardization. In TSClusterFeaturePeerTest, inputs
		// income, age and region give a twostep standardizeFieldList of just income.
		node.setProperty("tscluster.standardizeFieldList", Arrays.asList("age"));
		node.setProperty("tscluster.outlierHandling", true);
		// Setting EUCLIDEAN here does not last: picking a nominal input in step 2 switches the
		// node to LOGLIKELIHOOD, per TSClusterUIPeerTest.
		node.setProperty("tscluster.distMeasure", new CFEnum(1, TSClusterHelper.EUCLIDEAN));
		for (String choice : new String[] { "modelBuildSummary", "recordSummary", "excludedInput", "interpretation_tableandChart",
				"withinCluster", "clusterDistance", "modelQuality", "FIBarChart", "evaluation_pivotTable" })
			node.setProperty(choice, true);
		// With outlierHandling true and evaluation_tableAndChart false, the second case of the
		// outlier test shows that only evaluation.outlierClustersTable is kept among the outlier
		// artifacts. It also shows that only the outlier table is kept among the nugget's outlier
		// output items.
		for (String choice : new String[] { "interpretation_pivotTable", "FIWordCloud", "evaluation_tableAndChart" })
			node.setProperty(choice, false);
		TSClusterFeaturePeer nodePeer = new TSClusterFeaturePeer();
		// Both test helpers call initExtensionObject before preAslGeneration and generateAsl, and
		// this run keeps that order.
		nodePeer.initExtensionObject(node, node.getProperties(), new ExtensionObjectContext());

		// 2. Its dialog: the user picks the input fields
		TSClusterUIPeer dialogPeer = new TSClusterUIPeer();
		ExtensionObjectSwingUI dialog = new ExtensionObjectSwingUI(node, dialogPeer);
		dialogPeer.initSwingUI(dialog, node.getProperties(), new ExtensionObjectSwingUIContext(dialog));
		// region is nominal, so this change sets inputContainNominalOrdinal to true and the
		// distance to LOGLIKELIHOOD. The println below therefore shows true and LOGLIKELIHOOD.
		dialog.setControlValue("tscluster.inputFieldList", Arrays.asList("income", "age", "region", "purchases"));
		System.out.println("== Dialog\ninputContainNominalOrdinal: " + node.getProperty("inputContainNominalOrdinal")
				+ "\ntscluster.distMeasure: " + node.getProperty("tscluster.distMeasure"));

		// 3. The build
		AslGenerationContext context = new AslGenerationContext();
		AslProgram program = new AslProgram();
		// generateAsl takes a list of upstream functions; here that list holds one bare source
		// with an empty config.
		List<AslFunction> source = Collections.singletonList(program.createAslFunction("source:dataset", new JSONObject(), null, null, null));
		List<Diagnostic> diagnostics = new ArrayList<Diagnostic>();
		nodePeer.preAslGeneration(context, diagnostics);
		// If an input were nominal or ordinal with no valid values, this would return null and add
		// one ERROR diagnostic, per the tests. region lists four values, so that does not happen
		// here.
		nodePeer.generateAsl(program, source, context, diagnostics);
		// The same diagnostics list is passed on to postAslExecution and the scoring calls, so
		// messages from later steps are added to it but not printed.
		System.out.println("== Build program\n" + program + "diagnostics: " + diagnostics);

		// 4. The results that Analytic Server would have written at the program's output paths
		for (AslFunction function : program.getFunctions()) {
			// As in TSClusterFeaturePeerTest.run, only the outputs of twostep and of the output
			// component get content before postAslExecution.
			if (!function.getName().equals("cluster:twostep") && !function.getName().startsWith("OutputComponent"))
				continue;
			for (AslContainer output : function.getOutputs()) {
				DefaultContainer result = new DefaultContainer(false);
				// In the test, the nugget's Output container ends up holding only the
				// statJson.json entry, so charts.json is not expected among the entries printed
				// below.
				if (output.getName().equals("clusterStatJSON")) {
					// This casts the function's artifacts config to a List and writes only its
					// size. A function with no artifacts key would throw NullPointerException
					// here.
					add(result, "statJson.json", "{\"artifacts\": " + ((List<?>) function.getConfig().get("artifacts")).size() + "}");
					add(result, "charts.json", "{\"locale\": \"" + function.getConfig().get("locale") + "\"}");
				} else {
					// Each other output gets one entry named after it, whose text names the
					// function's inputFieldList config.
					add(result, output.getName(), "<" + output.getName() + "> model of " + function.getConfig().get("inputFieldList"));
				}
				// The context keeps one container per path string, so a second upload to the same
				// path would replace the first.
				context.uploadContainer(result, new ASPathRelative(output.getPath()));
			}
		}
		// The nugget is empty at this point; postAslExecution fills it through the
		// generated-features list. Per the test, it shares the same PMML and StatXML container
		// objects as the node.
		FeatureImpl nugget = new FeatureImpl(session, dataModel, messages);
		nodePeer.postAslExecution(new AslExecutionContext(context, Collections.<Feature>singletonList(nugget)), diagnostics);
		System.out.println("== Nugget");
		for (String name : new String[] { "PMML", "StatXML", "Output" }) {
			// A container name that postAslExecution did not set would give null here and fail at
			// getKeyIterator.
			Container container = nugget.getContainer(name);
			for (Iterator<Container.Key> keys = container.getKeyIterator(); keys.hasNext();) {
				Container.Key key = keys.next();
				// readAllBytes on InputStream needs Java 9 or later.
				System.out.println(name + ": " + container.getTypeID(key) + " " + new String(
						container.getContentFromInputStream(key).readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		// These are parallel lists of equal length, and option i describes item i, as the test
		// asserts. Per that test, an item cluster/review/specifications prints as
		// "cluster/review/specifications  [TwoStep-AS/Review | Model Specifications]".
		List<String> outputItems = (List<String>) nugget.getProperty("outputItems");
		List<Structure> outputOptions = (List<Structure>) nugget.getProperty("outputOptions");
		for (int i = 0; i < outputItems.size(); i++) {
			DefaultStructure option = (DefaultStructure) outputOptions.get(i);
			System.out.println(outputItems.get(i) + "  [" + option.getAttribute("path") + " | " + option.getAttribute("title") + "]");
		}

		// 5. Scoring with that nugget
		TSClusterScorePeer scorePeer = new TSClusterScorePeer();
		// The score peer starts only from the nugget's properties, not from the build node's.
		scorePeer.initExtensionObject(nugget, nugget.getProperties(), new ExtensionObjectContext());
		AslProgram scoreProgram = new AslProgram();
		List<AslFunction> scoreSource = Collections.singletonList(scoreProgram.createAslFunction("source:dataset", new JSONObject(), null, null, null));
		scorePeer.preAslGeneration(context, diagnostics);
		// Per TSClusterScorePeerTest, the function printed here is named cf_scoring:scoring and
		// takes the uploaded PMML as its first input.
		System.out.println("== Scoring\n" + scorePeer.generateAsl(scoreProgram, scoreSource, context, diagnostics));
		// This returns one AddFieldImpl. The field is named $AS-TwoStep, or $AS1-TwoStep when that
		// name is taken; this data model has no such field, so it prints $AS-TwoStep.
		for (DataModelOperation operation : scorePeer.getDataModelOperations(dataModel, nugget.getProperties()))
			System.out.println("new field: " + ((AddFieldImpl) operation).getFieldName());

		// 6. The nugget's dialog
		TSClusterModelUIPeer modelDialogPeer = new TSClusterModelUIPeer();
		ExtensionObjectSwingUI modelDialog = new ExtensionObjectSwingUI(nugget, modelDialogPeer);
		modelDialogPeer.initSwingUI(modelDialog, nugget.getProperties(), new ExtensionObjectSwingUIContext(modelDialog));
		// The action sets the control of that name, and the control's event writes the value to
		// the nugget property, so the line below prints /public/tscluster.
		modelDialogPeer.handleAction("analytic_server_model_path", "/public/tscluster", nugget.getProperties());
		System.out.println("== Nugget dialog\nanalytic_server_model_path: " + nugget.getProperty("analytic_server_model_path"));
	}

	/**
	 * Adds one entry whose key and name are both name, holding content as UTF-8 bytes with type
	 * text/plain.
	 */
	private static void add(DefaultContainer container, String name, String content) throws IOException {
		container.setContentFromInputStream(new Container.Key(name), new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)),
				name, "text/plain");
	}
}
