package com.ixrorex.utils.datetime.castor;

/**
 * Thrown when a field is set that the editor's time mask does not show.
 */
public class OperationNotSupportedException extends Exception {

	/**
	 * Checked: callers of the field setters must catch or declare it.
	 */
	public OperationNotSupportedException(String message) {
		super(message);
	}
}
