package com.zenbenex;

/**
 * A character together with its position.
 */
class EscapeToken {
    public static final char BACKSLASH = 92;
    public static final char LESS_THAN = '<';
    public static final char PLUS = '+';
    public static final char CARET = '^';
    private char character;
    private int position;

    /**
     * Create a new token.
     *
     * @param position position of the character
     * @param character the character represented by this token
     */
    public EscapeToken(int position, char character) {
        this.position = position;
        this.character = character;
    }

    /** @return the character this token represents */
    public char getCharacter() {
        return this.character;
    }

    /**
     * Set the token character.
     *
     * @param character the character to set
     */
    public void setCharacter(char character) {
        this.character = character;
    }

    /**
     * Set the token position.
     *
     * @param position the position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /** @return the position of this token */
    public int getPosition() {
        return this.position;
    }
}
