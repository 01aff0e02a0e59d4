/*
 * Checked exception for setup failures that keeps its own copy of the message; getMessage and
 * toString return that copy, so an instance built with no arguments or from only a cause reports
 * null.
 */
package yt.sdk.access;

public class InitializationException extends Exception {
	private static final long serialVersionUID = 5533128703924787430L;
	private String message = null;
	public InitializationException() {
		super();
	}


	public InitializationException(String message) {
		super(message);
		this.message = message;
	}
	
	public InitializationException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}
	
	public InitializationException(Throwable cause) {
		super(cause);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
