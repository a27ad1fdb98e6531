package com.ralvevia.dmngappsdklibrary.api;

import android.graphics.Rect;

/**
 * The Class MeteringArea.
 */
public class MeteringArea {

	/** The rect. */
	public Rect rect = null;
	
	/** The weight. */
	public int weight = 0;
	
	/**
	 * Instantiates a new metering area.
	 *
	 * @param rect the rect
	 * @param weight the weight
	 */
	public MeteringArea(Rect rect, int weight) {
		// Neither rect nor weight is checked, so rect may be null and weight any int.
		this.rect = rect;
		this.weight = weight;
	}
}
