/*
 * Tests the two dialog peers against one node with a continuous field, a nominal field and an
 * ordinal field. It checks that picking a nominal or ordinal input switches the distance to
 * LOGLIKELIHOOD and sets inputContainNominalOrdinal. It also checks that an action in the nugget
 * dialog ends up as a property on the node.
 */
package com.obvezo.tscluster.ui.peer;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.extension.Session;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.*;

public class TSClusterUIPeerTest {

	/**
	 * The message bundle is null; these dialog paths run without messages.
	 */
	private final FeatureImpl node = new FeatureImpl(new Session(Locale.ENGLISH, "ASL"), new DataModel(
			new Field("income", MeasurementType.continuous),
			new Field("region", MeasurementType.nominal, "north", "south"),
			new Field("segment", MeasurementType.ordinal, "low", "high")), null);

	private ExtensionObjectSwingUI open(ExtensionObjectSwingUIPeer peer) {
		ExtensionObjectSwingUI dialog = new ExtensionObjectSwingUI(node, peer);
		peer.initSwingUI(dialog, node.getProperties(), new ExtensionObjectSwingUIContext(dialog));
		return dialog;
	}

	@Test
	public void nominalOrOrdinalInputsAskForTheLogLikelihoodDistance() {
		// EUCLIDEAN is set before the dialog opens, so each change below must replace it.
		node.setProperty("tscluster.distMeasure", new CFEnum(1, "EUCLIDEAN"));
		ExtensionObjectSwingUI dialog = open(new TSClusterUIPeer());
		for (String discrete : new String[] { "region", "segment" }) {
			dialog.setControlValue("tscluster.inputFieldList", Arrays.asList("income", discrete));
			assertEquals(true, node.getProperty("inputContainNominalOrdinal"));
			assertEquals("LOGLIKELIHOOD", dialog.getControlValue("tscluster.distMeasure").toString());
			// The switch reaches both the dialog control and the node property.
			assertEquals("LOGLIKELIHOOD", node.getProperty("tscluster.distMeasure").toString());
			assertEquals(Arrays.asList("income", discrete), node.getProperty("tscluster.inputFieldList"));
		}
		// Going back to a continuous-only list clears the flag; this test does not check the
		// distance afterwards.
		dialog.setControlValue("tscluster.inputFieldList", Arrays.asList("income"));
		assertEquals(false, node.getProperty("inputContainNominalOrdinal"));
	}

	@Test
	public void anActionInTheNuggetDialogReachesTheNugget() {
		TSClusterModelUIPeer peer = new TSClusterModelUIPeer();
		open(peer);
		// This handleAction call also takes the properties as an argument, unlike ActionHandler's
		// two-argument method.
		peer.handleAction("analytic_server_model_path", "/public/tscluster", node.getProperties());
		assertEquals("/public/tscluster", node.getProperty("analytic_server_model_path"));
	}
}
