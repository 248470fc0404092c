/*
 * Tests TSClusterScorePeer in three areas. Generation must upload the nugget's PMML and name the
 * cluster field, any mode other than ASL must be refused, and the added field must take the first
 * name not already in use. The nugget helper runs initExtensionObject and preAslGeneration, and
 * generate builds in a fresh program that shares this instance's context. Because they share that
 * context, a PMML container uploaded during generation can be read back from it.
 */
package com.obvezo.tscluster.feature;

import com.ibm.json.java.JSONObject;
import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.ASPathRelative;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.core.container.DefaultContainer;
import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.Diagnostic;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.Session;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;

public class TSClusterScorePeerTest {

	private final AslGenerationContext context = new AslGenerationContext();
	private final List<Diagnostic> diagnostics = new ArrayList<Diagnostic>();
	private final TSClusterScorePeer peer = new TSClusterScorePeer();

	private FeatureImpl nugget(String executionMode) throws Exception {
		FeatureImpl nugget = new FeatureImpl(new Session(Locale.ENGLISH, executionMode), TSClusterFeaturePeerTest.DATA,
				TSClusterFeaturePeerTest.MESSAGES);
		// An empty PMML container is enough here; the test below only checks that it is the same
		// object.
		nugget.setContainer("PMML", new DefaultContainer(false));
		peer.initExtensionObject(nugget, nugget.getProperties(), new ExtensionObjectContext());
		peer.preAslGeneration(context, diagnostics);
		return nugget;
	}

	private AslFunction generate() throws AslGeneratorException {
		AslProgram program = new AslProgram();
		AslFunction source = program.createAslFunction("source", new JSONObject(), null, null, null);
		return peer.generateAsl(program, Collections.singletonList(source), context, diagnostics);
	}

	@Test
	public void scoringUploadsThePmmlAndNamesTheClusterField() throws Exception {
		FeatureImpl nugget = nugget("ASL");
		AslFunction scoring = generate();

		assertEquals("cf_scoring:scoring", scoring.getName());
		JSONObject namePattern = new JSONObject();
		namePattern.put("clustering-clusterid", "$AS{S}-TwoStep");
		// The cluster field's name pattern is fixed as this one-key JSON object.
		assertEquals(namePattern, scoring.getConfig().get("namePattern"));
		ASPathRelative pmmlPath = new ASPathRelative(scoring.getInputs().get(0).getPath());
		// The scoring function's first input path resolves in the same context to the nugget's own
		// PMML container object.
		assertSame(nugget.getContainer("PMML"),
				new AslExecutionContext(context, null).downloadContainer(pmmlPath, false).getDownloadedContainer());
	}

	@Test(expected = AslGeneratorException.class)
	public void anExecutionModeOtherThanAslIsRefused() throws Exception {
		// The annotation passes whether preAslGeneration here or generate below throws the
		// exception.
		nugget("SDL");
		generate();
	}

	@Test
	public void theClusterFieldTakesTheFirstFreeName() throws Exception {
		assertEquals("$AS-TwoStep", fieldAdded(TSClusterFeaturePeerTest.DATA));
		// When $AS-TwoStep is already a field, the next name tried is $AS1-TwoStep.
		assertEquals("$AS1-TwoStep", fieldAdded(new DataModel(new Field("$AS-TwoStep", MeasurementType.nominal))));
	}

	private String fieldAdded(DataModel dataModel) throws Exception {
		// null properties are passed, so choosing the field name uses only the data model.
		List<DataModelOperation> operations = peer.getDataModelOperations(dataModel, null);
		assertEquals(1, operations.size());
		return ((AddFieldImpl) operations.get(0)).getFieldName();
	}
}
