/*
 * Exception carrying one character code; its message is that code cast to char, so only the low 16
 * bits show, while getCharacter returns the full int.
 */
package com.zenbenex;

import java.io.Serializable;

import app.core.BaseException;

public class CharacterException extends BaseException implements Serializable {
	
	public CharacterException(int character) {
		this.character = character;
	}
	
	public int getCharacter() {
		return character;
	}
	
	@Override
	public String getMessage() {
		StringBuffer sb = new StringBuffer();
		sb.append((char) character);
		return sb.toString();
	}
	
	private int character;
	
	private static final long serialVersionUID = 19080630;
}
