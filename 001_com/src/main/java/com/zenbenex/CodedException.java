package com.zenbenex;

import app.core.BaseException;

/**
 * Simple exception carrying a numeric code.
 *
 */
public class CodedException extends BaseException {

	private static final long serialVersionUID = 16660902L;

	private int code;
	
	/**
	 * instantiates the exception given its code
	 * @param code the exception code
	 */
	public CodedException(int code) {
		this.code = code;
	}
	
	/**
	 * @return the exception message
	 */
	@Override
	public String getMessage() {
		return String.valueOf(code);
	}

	/**
	 * @return the exception code
	 */
	public int getCode() {
		return code;
	}

}
