/*
 * Builds framework Structure values that describe how one output item is shown, plus the
 * string-pair structures nested inside them. Two static structure definitions are filled at class
 * load: a pair type with two string attributes and an option type with nine attributes in a fixed
 * order. Every public overload forwards to the nine-argument method, passing 0 for the sizes and
 * null for the fields it does not take. That method turns null lists into empty ones and converts
 * the replacement map into pair structures. It then builds the structure from a positional array
 * that must follow the attribute order.
 */
package com.obvezo.tscluster.util;

import com.obvezo.core.property.descriptor.DefaultStructure;
import com.obvezo.core.property.descriptor.DefaultStructureDefinition;
import com.obvezo.core.property.descriptor.IntegerProperty;
import com.obvezo.core.property.descriptor.StringListProperty;
import com.obvezo.core.property.descriptor.StringProperty;
import com.obvezo.core.property.descriptor.StructureListProperty;
import com.obvezo.framework.common.core.Structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: <Analytic Components>\r\n\r\n© Copyright Example Vendor Corp. 1994, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Corp.\r\n\r\n")
public class OutputItemOptionHelper {

	// StringPair type
	private static final String STRING_PAIR_TYPE_ID = "StringPair";
	/**
	 * Not final and still mutable: the static block below adds its attributes after construction,
	 * so it is complete only once class initialization has run.
	 */
	private static DefaultStructureDefinition STRING_PAIR_TYPE_DEFINE
	= new DefaultStructureDefinition(STRING_PAIR_TYPE_ID);
	private static final String attributeOld = "old";
	private static final String attributeNew = "new";
	static {
		// The order of these two calls fixes the positions that createStringPair fills, with old
		// at index 0 and new at index 1.
		STRING_PAIR_TYPE_DEFINE.addAttribute(new StringProperty(attributeOld));
		STRING_PAIR_TYPE_DEFINE.addAttribute(new StringProperty(attributeNew));
	}
	// OutputItemOption type
	private static final String OUTPUT_ITEM_OPTION_TYPE_ID = "OutputItemOption";
	private static DefaultStructureDefinition OUTPUT_ITEM_OPTION_TYPE_DEFINE
	= new DefaultStructureDefinition(OUTPUT_ITEM_OPTION_TYPE_ID);
	private static final String attributeItem = "item";
	private static final String attributeHeight = "height";
	private static final String attributeWidth = "width";
	private static final String attributeActions = "actions";
	private static final String attributeExternalSources = "externalSources";
	private static final String attributeReplaceStrings = "replacedStrings";
	private static final String attributePath = "path";
	private static final String attributeInitialView = "initialView";
	private static final String attributeTitle = "title";
	static {
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringProperty(attributeItem));
		// Both size attributes get 0 as their second argument, the same value the shorter
		// overloads pass for height and width.
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new IntegerProperty(attributeHeight, 0));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new IntegerProperty(attributeWidth, 0));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringListProperty(attributeActions));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringListProperty(attributeExternalSources));
		// Elements of this list use the pair definition. That definition is already complete here
		// because static initializers run in textual order and the pair block comes first.
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StructureListProperty(attributeReplaceStrings, STRING_PAIR_TYPE_DEFINE));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringProperty(attributePath));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringProperty(attributeInitialView));
		OUTPUT_ITEM_OPTION_TYPE_DEFINE.addAttribute(new StringProperty(attributeTitle));
	}

	private static Structure createStringPair(String oldOne, String newOne) {
		// The array is positional: oldOne goes to "old" and newOne to "new", matching the
		// addAttribute order above.
		return new DefaultStructure(STRING_PAIR_TYPE_DEFINE, new Object[]{oldOne, newOne});
	}

	/**
	 * A null map yields an empty list rather than null. Otherwise each key becomes one pair whose
	 * new value is the mapped value, so {"a"->"b"} gives one pair with old "a" and new "b", and a
	 * null value gives a pair with a null new value. The list follows the map's key iteration
	 * order.
	 */
	private static List<Structure> createStringPairs(Map<String, String> pairs) {
		if(pairs == null) {
			return new ArrayList<Structure>();
		}
		List<Structure> stringPairs = new ArrayList<Structure>();
		for(String oldOne : pairs.keySet()) {
			String newOne = pairs.get(oldOne);
			stringPairs.add(createStringPair(oldOne, newOne));
		}
		return stringPairs;
	}

	public static Structure createOutputItemOption(String item, int height, int width) {
		// For example, ("x", 300, 200) builds an option with those sizes, empty action and source
		// lists, no replacements, and null path, initial view and title.
		return createOutputItemOption(item, height, width, null, null, null, null, null, null);
	}

	public static Structure createOutputItemOption(String item, String path) {
		// Sizes fall back to 0 and title and initial view stay null, so only item and path are
		// set.
		return createOutputItemOption(item, 0, 0, null, null, null, path, null, null);
	}

	public static Structure createOutputItemOption(String item, String path, String title) {
		return createOutputItemOption(item, 0, 0, null, null, null, path, null, title);
	}

	public static Structure createOutputItemOption(String item, String path, String initialView, String title) {
		return createOutputItemOption(item, 0, 0, null, null, null, path, initialView, title);
	}

	public static Structure createOutputItemOption(String item, int height, int width,
			List<String> actions, List<String> externalSources, Map<String, String> replaceStrings,
			String path, String initialView, String title
			) {
		// Null action and source lists become empty lists, and a null replacement map becomes an
		// empty pair list through createStringPairs. Path, initialView and title stay null when
		// they are not given.
		if(actions == null ) {
			actions = new ArrayList<String>();
		}
		if(externalSources == null) {
			externalSources = new ArrayList<String>();
		}

		// The nine values match the addAttribute order of the option definition, and height and
		// width are boxed to Integer. Reordering either list without the other puts values under
		// the wrong attribute.
		return new DefaultStructure(OUTPUT_ITEM_OPTION_TYPE_DEFINE, new Object[]{item, height, width,
				actions, externalSources, createStringPairs(replaceStrings), path, initialView, title
		});
	}

}
