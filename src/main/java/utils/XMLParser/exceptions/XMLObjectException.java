/*
 * Checked exception carrying a message, thrown when a node with text is asked for children.
 */
package utils.XMLParser.exceptions;

public class XMLObjectException extends Exception {
	public XMLObjectException(String message) {
		super(message);
	}
}
