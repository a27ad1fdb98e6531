package com.ralvevia.dmngappsdklibrary.api;

/**
 * The Enum ForwardStatus.
 */
public enum ForwardStatus {
	
	/** The forward idle. */
	FORWARD_IDLE(200),
	
	/** The forward starting. */
	FORWARD_STARTING(201),
	
	/** The forward validation. */
	FORWARD_VALIDATION(202),
	
	/** The forward stopped. */
	FORWARD_STOPPED(204),

	/** The forward success. */
	FORWARD_SUCCESS(400),
	
	/** The forward already exists. */
	FORWARD_ALREADY_EXISTS(401),
	
	/** The forward error. */
	FORWARD_ERROR(402),
	
	/** The forward start error. */
	FORWARD_START_ERROR(403),
	
	/** The forward stop error. */
	FORWARD_STOP_ERROR(404),
	
	/** The forward create error. */
	FORWARD_CREATE_ERROR(405),
	
	/** The forward file write error. */
	FORWARD_FILE_WRITE_ERROR(406),

	/** The forward in progress. */
	FORWARD_IN_PROGRESS(500);
	
	private final int code;

	/**
	 * Codes need not be contiguous: 203 and 403-406 differ in meaning, and 203 maps to no
	 * constant.
	 */
	private ForwardStatus(final int status) {
		code = status;
	}

	/**
	 * From code.
	 *
	 * @param code the code
	 * @return the forward status
	 */
	public static ForwardStatus fromCode(final int code) {
		// Linear scan over all constants; an unknown code such as 203 returns null, so callers
		// must check.
		for (final ForwardStatus status : ForwardStatus.values()) {
			if (status.getCode() == code) {
				return status;
			}
		}

		return null;
	}
	
	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
}
