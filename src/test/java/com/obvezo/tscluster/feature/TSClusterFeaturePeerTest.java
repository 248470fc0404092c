/*
 * JUnit tests of TSClusterFeaturePeer's build cycle against one fixed five-field data model. They
 * cover the order and configs of the generated ASL functions, the cases that are refused, the
 * standardization rule, and the containers and output items handed to a nugget. Each instance owns
 * its own context, program, diagnostics and peer. build runs initExtensionObject, preAslGeneration
 * and generateAsl; run adds uploads at the generated paths and then postAslExecution. The program
 * and diagnostics only grow, so a test that needs a second, independent build creates another
 * instance of this class.
 */
package com.obvezo.tscluster.feature;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.container.DefaultContainer;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.descriptor.DefaultStructure;
import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.StructureType;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.Session;
import com.spss.ae.aslhelpers.AslContainer;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import static org.junit.Assert.*;

public class TSClusterFeaturePeerTest {

	/**
	 * segment is ordinal with no valid values, which only the refusal test uses. purchases is a
	 * list field, which generation passes to descriptives apart from the other inputs.
	 */
	static final DataModel DATA = new DataModel(
			new Field("income", MeasurementType.continuous),
			new Field("age", MeasurementType.continuous),
			new Field("region", MeasurementType.nominal, "north", "south"),
			new ExtendedField("purchases", MeasurementType.continuous, StructureType.list),
			new Field("segment", MeasurementType.ordinal));
	static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.obvezo.tscluster.messages", Locale.ENGLISH);
	/**
	 * These are the twelve output-choice flags; node sets them all to true, and each test turns
	 * off the ones it checks.
	 */
	private static final String[] CHOICES = { "modelBuildSummary", "recordSummary", "excludedInput", "interpretation_tableandChart",
			"interpretation_pivotTable", "withinCluster", "clusterDistance", "modelQuality", "FIBarChart", "FIWordCloud",
			"evaluation_tableAndChart", "evaluation_pivotTable" };

	/**
	 * Each call makes a new node with its own session, so executionMode may be null to test
	 * refusal. The inputs list is fixed-size, from Arrays.asList.
	 */
	static FeatureImpl node(String executionMode, String... inputs) {
		FeatureImpl node = new FeatureImpl(new Session(Locale.ENGLISH, executionMode), DATA, MESSAGES);
		node.setProperty("tscluster.inputFieldList", Arrays.asList(inputs));
		node.setProperty("tscluster.standardizeFieldList", Arrays.asList("age"));
		node.setProperty("tscluster.outlierHandling", true);
		node.setProperty("tscluster.distMeasure", new CFEnum(1, "EUCLIDEAN"));
		for (String choice : CHOICES)
			node.setProperty(choice, true);
		return node;
	}

	/**
	 * These are instance fields, so each test method and each extra instance starts with an empty
	 * program, store and diagnostics list.
	 */
	private final AslGenerationContext context = new AslGenerationContext();
	private final AslProgram program = new AslProgram();
	private final List<Diagnostic> diagnostics = new ArrayList<Diagnostic>();
	private final TSClusterFeaturePeer peer = new TSClusterFeaturePeer();

	private AslFunction build(FeatureImpl node) throws AslGeneratorException {
		peer.initExtensionObject(node, node.getProperties(), new ExtensionObjectContext());
		peer.preAslGeneration(context, diagnostics);
		AslFunction source = program.createAslFunction("source", new JSONObject(), null, null, null);
		return peer.generateAsl(program, Collections.singletonList(source), context, diagnostics);
	}

	/**
	 * Returns the first function with that exact name, or null when generation made none. Callers
	 * that chain getConfig on a null result would throw NullPointerException.
	 */
	private AslFunction function(String name) {
		for (AslFunction function : program.getFunctions())
			if (function.getName().equals(name))
				return function;
		return null;
	}

	// Builds, stores what the server writes at the program's output paths, and hands the results to a nugget
	private FeatureImpl run(FeatureImpl node) throws Exception {
		build(node);
		// Each twostep output gets a container whose one entry and content both carry the output's
		// name.
		for (AslContainer output : function("cluster:twostep").getOutputs())
			context.uploadContainer(container(output.getName(), output.getName()), new ASPathRelative(output.getPath()));
		// The output component's first output gets two entries, charts.json with "charts" and
		// statJson.json with "stat". The nugget's Output is later expected to hold only the "stat"
		// entry.
		DefaultContainer statJson = container("charts.json", "charts");
		statJson.setContentFromInputStream(new Container.Key("statJson.json"), new ByteArrayInputStream("stat".getBytes()), "json", "application/json");
		context.uploadContainer(statJson, new ASPathRelative(function("OutputComponent:ClusterOutputComponent").getOutputs().get(0).getPath()));
		// The nugget shares the node's session, so the execution mode carries over.
		FeatureImpl nugget = new FeatureImpl(node.getSession(), DATA, MESSAGES);
		peer.postAslExecution(new AslExecutionContext(context, Collections.<Feature>singletonList(nugget)), diagnostics);
		return nugget;
	}

	private static DefaultContainer container(String name, String content) throws Exception {
		DefaultContainer container = new DefaultContainer(false);
		container.setContentFromInputStream(new Container.Key(name), new ByteArrayInputStream(content.getBytes()), name, "text/plain");
		return container;
	}

	/**
	 * Artifacts arrive as maps holding a name key, and output items arrive as plain strings; both
	 * are filtered by prefix in list order. A map with no name key gives null and throws
	 * NullPointerException at startsWith.
	 */
	private List<String> names(String prefix, List<?> values) {
		List<String> names = new ArrayList<String>();
		for (Object value : values) {
			String name = value instanceof Map ? (String) ((Map<?, ?>) value).get("name") : (String) value;
			if (name.startsWith(prefix))
				names.add(name);
		}
		return names;
	}

	@Test
	public void generateAslWritesDescriptivesThenTwoStepThenOutput() throws Exception {
		AslFunction result = build(node("ASL", "income", "region", "purchases"));

		AslFunction descriptives = function("descriptives:descriptives");
		// purchases is a list field, so descriptives gets it in simpleListFieldList and only
		// income and region as inputs.
		assertEquals(Arrays.asList("purchases"), descriptives.getConfig().get("simpleListFieldList"));
		assertEquals(Arrays.asList("income", "region"), descriptives.getConfig().get("inputFieldList"));
		AslFunction twostep = function("cluster:twostep");
		// The twostep config has exactly these four keys, so the output-choice flags, which lack
		// the tscluster prefix, never reach it.
		assertEquals(new HashSet<String>(Arrays.asList("inputFieldList", "standardizeFieldList", "outlierHandling", "distMeasure")),
				twostep.getConfig().keySet());
		assertEquals(Arrays.asList("income", "region", "purchases"), twostep.getConfig().get("inputFieldList"));
		assertEquals("EUCLIDEAN", twostep.getConfig().get("distMeasure"));
		assertEquals(Boolean.TRUE, twostep.getConfig().get("outlierHandling"));
		assertSame(result, function("OutputComponent:ClusterOutputComponent"));
		assertEquals("en", result.getConfig().get("locale"));
		// Of the review artifacts, only these three appear, in this order.
		assertEquals(Arrays.asList("review.modelSpecificationsTable", "review.recordsSummaryTable", "review.excludedInputsTable"),
				names("review.", (List<?>) result.getConfig().get("artifacts")));
		assertEquals(twostep.getOutputs().get(0).getPath(), result.getInputs().get(0).getPath());
		// Each dependency entry is a pair of the dependent function followed by the one it needs:
		// twostep after descriptives, then the output component after twostep.
		assertEquals(2, program.getDependencies().size());
		assertArrayEquals(new AslFunction[] { twostep, descriptives }, program.getDependencies().get(0));
		assertArrayEquals(new AslFunction[] { result, twostep }, program.getDependencies().get(1));
	}

	@Test
	public void discreteInputWithoutValidValuesGivesOneErrorAndNoProgram() throws Exception {
		assertNull(build(node("ASL", "income", "segment")));
		assertEquals(1, diagnostics.size());
		// The single diagnostic must be an ERROR whose text names segment as a whole word.
		assertTrue(diagnostics.get(0).toString(), diagnostics.get(0).toString().matches("ERROR: .*\\bsegment\\b.*"));
	}

	@Test(expected = AslGeneratorException.class)
	public void noExecutionModeIsRefused() throws Exception {
		build(node(null, "income"));
	}

	@Test
	public void resultsGoToTheNodeAndTheNuggetWithTheChosenOutputItems() throws Exception {
		FeatureImpl node = node("ASL", "income", "region");
		// Turning recordSummary off leaves only specifications and excludedInputs among the review
		// output items checked below.
		node.setProperty("recordSummary", false);
		FeatureImpl nugget = run(node);

		for (String name : new String[] { "PMML", "StatXML" }) {
			assertNotNull(node.getContainer(name));
			// The nugget gets the very container objects set on the node, not copies.
			assertSame(node.getContainer(name), nugget.getContainer(name));
		}
		Container output = nugget.getContainer("Output");
		Iterator<Container.Key> keys = output.getKeyIterator();
		assertEquals("stat", new String(output.getContentFromInputStream(keys.next()).readAllBytes()));
		assertFalse(keys.hasNext());

		List<String> items = (List<String>) nugget.getProperty("outputItems");
		List<?> options = (List<?>) nugget.getProperty("outputOptions");
		assertEquals(Arrays.asList("cluster/review/specifications", "cluster/review/excludedInputs"), names("cluster/review", items));
		int specifications = items.indexOf("cluster/review/specifications");
		DefaultStructure option = (DefaultStructure) options.get(specifications);
		assertEquals("cluster/review/specifications", option.getAttribute("item"));
		assertEquals("TwoStep-AS/Review", option.getAttribute("path"));
		assertEquals("Model Specifications", option.getAttribute("title"));
		// The options list runs parallel to the items list, one option per item.
		assertEquals(items.size(), options.size());
	}

	@Test
	public void onlyContinuousInputsThatAreNotListedAreStandardized() throws Exception {
		FeatureImpl node = node("ASL", "income", "age", "region");
		build(node);
		assertNotNull(function("updateDatasetSummaries:updateDatasetSummaries"));
		// income is continuous and not listed, so updateDatasetSummaries is inserted ahead of
		// twostep and standardizes it.
		assertSame(function("updateDatasetSummaries:updateDatasetSummaries"), function("cluster:twostep").getInput());
		assertEquals(Arrays.asList("income"), function("cluster:twostep").getConfig().get("standardizeFieldList"));
		// The node's own property still lists age; the reduced list exists only in the generated
		// config.
		assertEquals(Arrays.asList("age"), node.getProperty("tscluster.standardizeFieldList"));

		TSClusterFeaturePeerTest other = new TSClusterFeaturePeerTest();
		// With age listed and region discrete, nothing is left to standardize, so no
		// updateDatasetSummaries function is made and the list is empty.
		other.build(node("ASL", "age", "region"));
		assertNull(other.function("updateDatasetSummaries:updateDatasetSummaries"));
		assertEquals(Collections.emptyList(), other.function("cluster:twostep").getConfig().get("standardizeFieldList"));
	}

	@Test
	public void outlierEvaluationFollowsTableAndChartPivotTableAndOutlierHandling() throws Exception {
		String table = "cluster/evaluation/outlierClusters/outlierClustersTable";
		// Each row is outlierHandling, evaluation_tableAndChart, the expected outlier artifacts
		// and the expected outlier output items. With outlierHandling off, nothing is expected
		// even when the chart flag is on.
		Object[][] cases = {
				{ true, true, Arrays.asList("evaluation.outlierClustersBubble", "evaluation.outlierClustersTable"),
						Arrays.asList("cluster/evaluation/outlierClusters", table) },
				{ true, false, Arrays.asList("evaluation.outlierClustersTable"), Arrays.asList(table) },
				{ false, true, Collections.emptyList(), Collections.emptyList() } };
		for (Object[] expected : cases) {
			// A fresh instance per case keeps each run's program and uploads apart.
			TSClusterFeaturePeerTest test = new TSClusterFeaturePeerTest();
			FeatureImpl node = node("ASL", "income");
			node.setProperty("tscluster.outlierHandling", expected[0]);
			node.setProperty("evaluation_tableAndChart", expected[1]);
			FeatureImpl nugget = test.run(node);
			List<?> artifacts = (List<?>) test.function("OutputComponent:ClusterOutputComponent").getConfig().get("artifacts");
			assertEquals(expected[2], test.names("evaluation.outlier", artifacts));
			assertEquals(expected[3], test.names("cluster/evaluation/outlier", (List<?>) nugget.getProperty("outputItems")));
		}
	}
}
