/*
 * Holds a selectable entry with first, second and third keys and a value, filled through the
 * two-key constructor or the setters; thirdKey has a setter but no getter.
 */
package com.elrorex.api.model;

/**
 * Hashing and equals both use only firstKey, with null treated as "".
 */
public class CompositeKey {
	/**
	 * A new key starts unselected until setSelected(true) is called.
	 */
	private boolean selected = false;
	private String firstKey, secondKey, thirdKey, value;

	public CompositeKey() {
	}

	public CompositeKey(String firstKey, String secondKey) {
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getFirstKey() {
		return firstKey;
	}

	public void setThirdKey(String thirdKey) {
		this.thirdKey = thirdKey;
	}

	public String getSecondKey() {
		return secondKey;
	}

	public void setFirstKey(String firstKey) {
		this.firstKey = firstKey;
	}

	public void setSecondKey(String secondKey) {
		this.secondKey = secondKey;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean equals(Object o) {
		String mine = (firstKey == null) ? "" : firstKey;
		// The argument must be a CompositeKey: a null or any other type makes the cast or the
		// field access throw. Keys "A"/"x" and "A"/"y" compare equal.
		String other = ((CompositeKey) o).firstKey;
		return (mine.equals(other == null ? "" : other));
	}

	@Override
	public int hashCode() {
		// Hashes firstKey only, with null treated as "", to match equals.
		int result = 0;
		if (firstKey == null) {
			result += "".hashCode();
		} else {
			result += firstKey.hashCode();
		}
		return result;
	}

}
