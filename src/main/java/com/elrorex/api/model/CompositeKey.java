package com.elrorex.api.model;

/**
 * Hashing uses firstKey, secondKey and thirdKey, but equals compares only firstKey.
 */
public class CompositeKey {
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
		if (firstKey == null) {
			// Side effect: equals replaces a null firstKey with "" on this instance.
			firstKey = "";
		}
		// Throws ClassCastException for a non-CompositeKey argument.
		return (firstKey.equals(((CompositeKey) o).firstKey));
	}

	@Override
	public int hashCode() {
		// Sums the three hashes with null treated as "", so swapping keys gives the same hash.
		int result = 0;
		if (firstKey == null) {
			result += "".hashCode();
		} else {
			result += firstKey.hashCode();
		}
		if (secondKey == null) {
			result += "".hashCode();
		} else {
			result += secondKey.hashCode();
		}
		if (thirdKey == null) {
			result += "".hashCode();
		} else {
			result += thirdKey.hashCode();
		}
		return result;
	}

}
