/*
 * Mutable label and value string pair; copying from null, as the no-argument constructor does,
 * leaves both fields null.
 */
package com.valdenor.oceanblue3d;

public class LabelPair {
	public String label;
	public String value;
	
	public LabelPair() {
		this(null);
	}
	
	public LabelPair(LabelPair other) {
		if(other == null) {
			this.label = null;
			this.value = null;
		}
		else {
			this.label = other.label;
			this.value = other.value;
		}
	}
}
