/*
 * Holds the string keys used by the cluster code: property names, output item and output option
 * identifiers, and function identifiers. It also provides one method that asks the hosting
 * session, through an attribute callback, for the node's execution mode. Its value can be checked
 * against the strings in the nested ExecutionMode class. The constants are plain literals, and
 * several pairs differ only by TSCLUSTER_PREFIX.
 */
package com.obvezo.tscluster.util;

import com.obvezo.core.application.callback.GetAttributeCallbackRequest;
import com.obvezo.core.application.callback.GetAttributeCallbackResponse;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.Feature;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: <Analytic Components>\r\n\r\n© Copyright Example Vendor Corp. 1994, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class TSClusterHelper {
	public static final String FEATURE_MIS_PERCENT = "featureMisPercent";
	public static final String ONE_CATEGORY_LARGE_PERCENT = "oneCategoryLargePercent";
	public static final String STANDARD_FIELD_LIST = "standardizeFieldList";
	/**
	 * Same value as TSCLUSTER_PREFIX + STANDARD_FIELD_LIST, written out as a literal, so the two
	 * must be kept in step by hand.
	 */
	public static final String TSCLUSTER_STANDARD_FIELD_LIST = "tscluster.standardizeFieldList";
	public static final String TSCLUSTER_SOURCE_FIELD_LIST = "tscluster.sourcefieldList";
	public static final String TSCLUSTER_INPUT_FIELD_LIST = "tscluster.inputFieldList";
	public static final String TSCLUSTER_OUTLIERHANDLING = "tscluster.outlierHandling";
	public static final String OUTLIERHANDLING = "outlierHandling";
	public static final String IS_PREDICTOR_CONTAIN_NOMINAL_ORDINAL = "inputContainNominalOrdinal";
	public static final String MAX_CLUSTER_NUM = "maxClusterNum";
	public static final String MIN_CLUSTER_NUM = "minClusterNum";
	public static final String FIXED_CLUSTER_NUM = "fixedClusterNum";
	public static final String AUTO_CLUSTERING = "autoClustering";
	public static final String AUTO_CLUSTERING_METHOD = "autoClusteringMethod";
	/**
	 * The literal "RANGE" is upper case, unlike the camel-case property keys around it.
	 */
	public static final String AUTO_CLUSTERING_RANGE = "RANGE";
	public static final String TSCLUSTER_PREFIX = "tscluster.";
	/**
	 * Function identifiers take a "group:name" form with a single colon, as does
	 * UPDATE_DATASET_SUMMARY_FUNCTION.
	 */
	public static final String CLUSTER_BUILD_FUNCTION = "cluster:twostep";
	public static final String UPDATE_DATASET_SUMMARY_FUNCTION = "updateDatasetSummaries:updateDatasetSummaries";
	/**
	 * Built by concatenation, yet still a compile-time constant equal to "tscluster.distMeasure".
	 */
	public static final String CLUSTER_DIST_MEASURE = TSCLUSTER_PREFIX + "distMeasure";
	public static final String DIST_MEASURE = "distMeasure";
	public static final String EUCLIDEAN = "EUCLIDEAN";
	public static final String CONSTANT_DELTAK = "constantDeltaK";
	public static final String OUTLIER_DEF = "outlierDef";
	public static final String TOP_PERCENT_OUTLIERS = "topPercentOutliers";
	/**
	 * OUTLIER_EVA_TABLE_CHART and EVA_TABLE_CHART hold the same string, as do
	 * OUTLIER_EVA_PIVOT_TABLE and EVA_PIVOT_TABLE. A match against either name is a match against
	 * both.
	 */
	public static final String OUTLIER_EVA_TABLE_CHART = "evaluation_tableAndChart";
	public static final String OUTLIER_EVA_PIVOT_TABLE = "evaluation_pivotTable";
	public static final String EXTREME_OUTLIER_CLUSTER = "extremeOutlierClusters";
	public static final String PARA_LOCALE = "locale";
	public static final String APPLICATION_LOCALE = "application.locale";
	public static final String PARA_NAME = "name";
	public static final String MODEL_SUMMARY = "modelBuildSummary";
	public static final String RECORD_SUMMARY = "recordSummary";
	public static final String EXCLUDEDINPUT = "excludedInput";



	/**
	 * Keys for the review section's output items share the "review." prefix, just as the
	 * interpretation and evaluation keys below share theirs.
	 */
	public static final String REVIEW_MODEL_SPEC_TABLE = "review.modelSpecificationsTable";
	public static final String REVIEW_RECORD_SUMMARY_TABLE = "review.recordsSummaryTable";
	public static final String REVIEW_EXCLUDED_TABLE = "review.excludedInputsTable";


	public static final String INTERP_TABLE_CHART = "interpretation_tableandChart";
	public static final String INTERP_PIVOT_TABLE = "interpretation_pivotTable";
	public static final String WITHIN_CLUSTER = "withinCluster";
	public static final String CLUSTER_DISTANCE = "clusterDistance";
	public static final String INTERPRETATION_ACROSS_TABLE = "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceTable";
	public static final String INTERPRETATION_ACROSS_BUBBLE = "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceBubble";
	public static final String INTERPRETATION_ACROSS_BAR = "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceBar";
	public static final String INTERPRETATION_ACROSS_BOX = "interpretation.clusterProfilesUsingAcrossClusterFeatureImportanceBox";
	public static final String INTERPRETATION_WITHIN_TABLE = "interpretation.clusterProfilesUsingWithinClusterFeatureImportanceTable";
	public static final String INTERPRETATION_CLUSTER_DISTANCE_GRAPH = "interpretation.clusterDistancesGraph";

	public static final String PARA_ARTIFACTS = "artifacts";
	public static final String MODEL_QUALITY = "modelQuality";
	public static final String FI_BAR_CHART = "FIBarChart";
	public static final String FI_WORD_CLOUD = "FIWordCloud";
	public static final String EVA_TABLE_CHART = "evaluation_tableAndChart";
	public static final String EVA_PIVOT_TABLE = "evaluation_pivotTable";
	public static final String EVALUATION_MODEL_QUALITY_TABLE = "evaluation.modelQualityTable";
	public static final String EVALUATION_FI_BAR = "evaluation.featureImportanceBar";
	public static final String EVALUATION_FI_WORD_CLOUD = "evaluation.featureImportanceWordCloud";
	public static final String EVALUATION_OUTLIER_BUBBLE = "evaluation.outlierClustersBubble";
	public static final String EVALUATION_OUTLIER_TABLE = "evaluation.outlierClustersTable";

	public static final String OUTPUT_ITEMS = "outputItems";
	public static final String OUTPUT_OPTIONS = "outputOptions";
	//for runtime attribute
	private static final String NODE_RUNTIME_ATTR_PREFIX = "feature.runtimattribute.";
	private static final String FEATURE_ID               = "feature_id";
	/**
	 * Property read from the extension object to fill the request's feature_id, which tells the
	 * session which node is asking.
	 */
	private static final String PASW_ANNOTATION_ID       = "pasw.annotation_id";

	/**
	 * Builds a request for the execution-mode attribute and tags it with the object's annotation
	 * id. It passes the request and an empty response to the session's handleCallback, then
	 * returns whatever attribute the response holds. The argument must be a Feature and its
	 * annotation id a String, or the casts throw ClassCastException.
	 */
	public static Object getExecutionMode(ExtensionObject extensionObject) {
        GetAttributeCallbackRequest   request  = new GetAttributeCallbackRequest(NODE_RUNTIME_ATTR_PREFIX + "execution_mode");
        request.setProperty(FEATURE_ID, (String)extensionObject.getProperty(PASW_ANNOTATION_ID));
        GetAttributeCallbackResponse response = new GetAttributeCallbackResponse();

        ((Feature)extensionObject).getSession().handleCallback(request, response);
        // The value is returned as Object without conversion, so callers must cast or compare it
        // themselves.
        return response.getAtrribute();
	}

	/**
	 * Possible execution-mode strings, to compare with the value returned by getExecutionMode.
	 */
	public static class ExecutionMode {
		public static final String SDL = "SDL";
		public static final String EMBEDDED_SDL = "EMBEDDED_SDL";
		public static final String ASL = "ASL";
		/**
		 * The literal ends with a space, so it does not equal "UNKNOWN".
		 */
		public static final String UNKNOWN = "UNKNOWN ";
	}

}
