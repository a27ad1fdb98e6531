package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum MuteMode.
 */
public enum MuteMode {
	/**
	 * Constant order fixes ordinal(); append new modes rather than insert them.
	 */
	MUTE_ALL,
	MUTE_INTERCOM,
	MUTE_LIVE,
	MUTE_NONE
}
