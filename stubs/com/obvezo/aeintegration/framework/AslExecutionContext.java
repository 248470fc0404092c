// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
// Downloads read the store of the generation context that ran the program.
package com.obvezo.aeintegration.framework;

import com.obvezo.framework.common.container.Container;
import com.obvezo.framework.common.extension.Feature;

import java.util.List;

public class AslExecutionContext {
	private final AslGenerationContext generationContext;
	private final List<Feature> generatedFeatures;

	public AslExecutionContext(AslGenerationContext generationContext, List<Feature> generatedFeatures) {
		this.generationContext = generationContext;
		this.generatedFeatures = generatedFeatures;
	}

	public Download downloadContainer(ASPathRelative path, boolean unzip) {
		return new Download(generationContext.store.get(path.asString()));
	}

	public List<Feature> getGeneratedFeatures() {
		return generatedFeatures;
	}

	public static class Download {
		private final Container container;

		Download(Container container) {
			this.container = container;
		}

		public Container getDownloadedContainer() {
			return container;
		}
	}
}
