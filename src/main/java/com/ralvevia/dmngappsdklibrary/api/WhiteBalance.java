/*
 * White-balance presets the API names: off, auto and lighting conditions.
 */
package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum WhiteBalance.
 */
public enum WhiteBalance {
	OFF,
	AUTO,
	INCANDESCENT,
	FLUORESCENT,
	WARM_FLUORESCENT,
	DAYLIGHT,
	CLOUDY_DAYLIGHT,
	TWILIGHT,
	SHADE
}
