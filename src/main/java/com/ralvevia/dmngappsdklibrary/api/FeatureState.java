package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum FeatureState.
 */
public enum FeatureState {
	/**
	 * NOT_SUPPORTED is distinct from OFF; reordering constants changes their ordinal values.
	 */
	NOT_SUPPORTED,
	ON,
	OFF
}
