package com.beldalia.htmlspanner.exception;

/**
 * Internal exception that is thrown when the HTML parsing is cancelled.
 */
public class ParsingCancelledException extends RuntimeException {
}
