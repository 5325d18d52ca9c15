package com.brilafen.datasource.exception;

/**
 * Unchecked exception reporting that a data source could not be obtained.
 */
public class DataSourceException extends RuntimeException {

	public DataSourceException(String message, Throwable cause) {
		// Keeps the cause, such as a NamingException from JNDI, for callers to inspect.
		super(message, cause);
	}

}
