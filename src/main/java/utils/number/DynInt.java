/*
 * Wraps an int in a settable holder so several methods can share and advance one position.
 */
package utils.number;

/**
 * Mutable int, shared by reference so that a callee can move a caller's cursor.
 */
public class DynInt {
	private int value;

	public DynInt(int value) {
		this.value = value;
	}

	public int getvalue() {
		return this.value;
	}

	public void setvalue(int value) {
		this.value = value;
	}
}
