/*
 * Phone formats, each with a length value; for example DEFAULT is 10 and BRAZIL 11.
 */
package io.belledex.telematica.entities;

public enum PhoneFormat {
	DEFAULT(10), BRAZIL(11), EIGHT(8), NINE(9), SPAIN(9);
	public int length; 
	private PhoneFormat(int length){
		this.length = length;
	}
}
