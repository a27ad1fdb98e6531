package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum OutputType.
 */
public enum OutputType {
	/**
	 * Constant order fixes ordinal(); append new types rather than insert them.
	 */
	LIVE, 
	ANDROID_RECORD,
	RALVEVIA_RECORD
}
