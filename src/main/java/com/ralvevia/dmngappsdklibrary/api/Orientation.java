package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum Orientation.
 */
public enum Orientation {

	/** The orientatio n_ no orientation. */
	ORIENTATION_NO_ORIENTATION,
	
	/** The orientatio n_ portrait. */
	ORIENTATION_PORTRAIT,
	
	/** The orientatio n_ reverse portrait. */
	ORIENTATION_REVERSE_PORTRAIT,
	
	/** The orientatio n_ landscape. */
	ORIENTATION_LANDSCAPE,
	
	/** The orientatio n_ reverse landscape. */
	ORIENTATION_REVERSE_LANDSCAPE
}
