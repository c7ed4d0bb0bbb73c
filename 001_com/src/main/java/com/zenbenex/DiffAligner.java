package com.zenbenex;

/**
 * Aligns two strings by computing their longest common subsequence.
 *
 */
public final class DiffAligner {
	
	private EscapeToken[][] matrix;
	private String source;
	private String target;
	private String result = "";
	private boolean computed;
	private boolean initialized;
	private int columns;
	private int rows;
	

	/**
	 * Creates a new aligner object with the specified strings.
	 * 
	 * @param source Original string.
	 * @param target Target string.
	 */
	public DiffAligner(String source, String target) {
		this.source = source;
		this.target = target;
		buildMatrix();
	}
	
	/**
	 * Creates a new object with uninitialized string fields. Use reset(String source, String target) to set the strings.
	 */
	public DiffAligner() {}
	
	/**
	 * Creates a new aligner object with the specified strings.
	 * 
	 * @param source Original string.
	 * @param target Target string.
	 */
	public static DiffAligner create(String source, String target) {
		return new DiffAligner(source, target);
	}
	
	/**
	 * Walks back through the matrix and stores the longest common subsequence of the two strings as the result.
	 * The matrix is released afterwards.
	 */
	public void align() {	
		if (!initialized) buildMatrix();
		result = "";
		backtrack(target, rows - 1, columns - 1);
		computed = true;
		initialized = false;
		matrix = null;
	}
	
	/**
	 * @return the length of the current alignment result.
	 * 
	 * @see DiffAligner#align()
	 * @see DiffAligner#getResult()
	 */
	public int getResultLength() {
        if (!computed) align();
        return result.length();
    }
	
	/**
     * @return the percentage of similarity between the original and the target strings, expressed as {@code double}. Warning, this method may lag a little if the strings' lengths are very long.
     */
    public double getSimilarityPercent() {
    	return 200.0 * getResultLength()/(source.length() + target.length());
    }
	
	/**
	 * After calling align(), the result can be accessed using this method.
	 * 
	 * @return the resulting alignment.
	 * 
	 * @see DiffAligner#align()
	 */
	public String getResult() {
		if (!computed) align();
		return result;
	}
	
	/**
	 * Sets the source and target strings. The matrix data will be updated, but alignment will not be performed automatically.
	 * 
	 * @param source new source string.
	 * @param target new target string.
	 * 
	 * @see DiffAligner#align()
	 */
	public void reset(String source, String target) {
		this.source = source;
		this.target = target;
		buildMatrix();
	}

	private void buildMatrix() {
		if (source == null || target == null) throw new IllegalStateException("");
		int asciiValue = 0;
		int value = 0;
		columns = source.length() + 1;
		rows = target.length() + 1;
		matrix = new EscapeToken[rows][];
		
		for (int i = 0; i < rows; i++) {
			matrix[i] = new EscapeToken[columns];
			for (int j = 0; j < columns; j++) {
				matrix[i][j] = new EscapeToken(0, '+');
			}
		}
		
		for (int i = 1; i < rows; i++) {
			matrix[i][0].setPosition(0);
			matrix[i][0].setCharacter('+');
		}
		
		for (int j = 1; j < columns; j++) {
			matrix[0][j].setPosition(0);
			matrix[0][j].setCharacter('+');
		}
		
		for (int i = 1; i < rows; i++) {
			for (int j = 1; j < columns; j++) {
				asciiValue = (source.charAt(j - 1));
				value = target.charAt(i - 1);
				if(asciiValue == value) {
					value = matrix[i - 1][j - 1].getPosition();
					matrix[i][j].setPosition(value + 1);
					matrix[i][j].setCharacter('\\');
				} else {
					asciiValue = matrix[i - 1][j].getPosition();
					value = matrix[i][j - 1].getPosition();
					if (asciiValue >= value) {
						matrix[i][j].setPosition(asciiValue);
						matrix[i][j].setCharacter('^');
					} else {
						matrix[i][j].setPosition(value);
						matrix[i][j].setCharacter('<');
					}
				}
			}
		}
		
		initialized = true;
		computed = false;
	}
	
	private String backtrack(String target, int i, int j) {
		if (i == 0 || j == 0) return "";
		if(matrix[i][j] == null) return "";
		if(matrix[i][j].getCharacter() == '\\') {
			backtrack(target, i - 1, j - 1);
			result = result.concat(String.valueOf(target.charAt(i-1)));
		} else {
			if(matrix[i][j].getCharacter() == '^')
				backtrack(target, i-1, j);
			else backtrack(target, i, j-1);
		}
		return "";
	}
}
