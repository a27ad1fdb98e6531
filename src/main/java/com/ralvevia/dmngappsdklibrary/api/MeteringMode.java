/*
 * Metering-area layouts the API names: full screen, center-weighted, spot, center.
 */
package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum MeteringMode.
 */
public enum MeteringMode {
	METERING_AREA_FULLSCREEN,
	METERING_AREA_CENTER_WEIGHTED,
	METERING_AREA_SPOT,
	METERING_AREA_CENTER
};
