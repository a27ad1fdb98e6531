/*
 * Focus modes the API names; the constants carry no extra data.
 */
package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum FocusMode.
 */
public enum FocusMode {
	AUTO,
	CONTINUOUS_VIDEO,
	OFF,
	CONTINUOUS_PICTURE,
	INFINITY,
	MACRO,
	EDOF
};
