/*
 * Checked exception carrying a message, thrown when a path is not found.
 */
package utils.files.exceptions;

public class DPathException extends Exception {
	public DPathException(String message) {
		super(message);
	}
}
