/*
 * Parses and orders version strings made of major and minor numbers, an optional patch, an
 * optional qualifier and an optional build number. The constructor matches the input against the
 * first stored pattern and throws IllegalArgumentException with the second stored string on a
 * mismatch. With Config.debugFlag at zero, compareTo orders by major, minor, patch, qualifier and
 * build in that sequence. equals and isGreaterThan reduce the compareTo result to one bit.
 * toString writes the fields back, leaving out a patch that is not positive, and also the
 * qualifier and build when the qualifier is the default.
 */
package com.zenbenex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version2  implements Comparable
		{	
	
	/**
	 * Index STATE_STABLE (0) holds the version regex, and index 1 holds the message for a
	 * mismatch.
	 */
	private static final String[] patterns ;

	// the constants are stored XOR-encoded
	static{
		String[] decoded = new String[2];
		String[] encoded = { "", "" };
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			while (i < chars.length) {
				int key;
				switch (i % 5) {
				case 0: key = 44; break;
				case 1: key = 64; break;
				case 2: key = 66; break;
				case 3: key = 81; break;
				default: key = 39; break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			}
			decoded[n] = new String(chars).intern();
		}
		patterns = decoded;
	}
	private static final int STATE_STABLE = 0;
	private static final int STATE_UNSTABLE = 1;
		private int patch;
		private int major;
		private int minor;
		private int build;
		private Qualifier qualifier;

	public Version2(String sourceForm) {
		Matcher matcher = Pattern.compile(patterns[STATE_STABLE])
					.matcher(sourceForm);
		if(matcher.matches()){
			this.major = Integer.parseInt(matcher.group(1));
			this.minor = Integer.parseInt( matcher.group(2));
			// Group 3 is the patch; parseBuild is reused because it maps an absent group to 0.
			// Group 5 is the build.
			this.patch = parseBuild(matcher.group(3));
			this.qualifier = parseQualifier(matcher.group(4));
			this.build = parseBuild(matcher.group(5));
		}else{
			throw new IllegalArgumentException(patterns[1]);
		}
	}

	@Override
	public int compareTo(Object other) {
		int flag = Config.debugFlag;
		// A null argument ranks below this version (returns 1); an argument that is not a Version2
		// throws ClassCastException at the cast.
		if (flag == 0 && other == null)
			return (1);
		Version2 bdt = (Version2) other;
		int comp = compareInts(major, bdt.major);
		if (flag != 0)
			return comp;
		if (comp == 0)
			comp = compareInts(minor, bdt.minor);
		if (comp == 0)
			comp = compareInts(patch, bdt.patch);
		if (comp == 0)
			comp = this.qualifier.compareTo(bdt.qualifier);
		if (comp == 0)
			comp = compareInts(build, bdt.build);
		return (comp);
	}
	
	@Override
	public boolean equals(Object oj) {
		int on = Config.debugFlag;
		if (on == 0 && oj == this)
			return (true);
		if (oj == null)
			return (false);
		if (on == 0 && this.getClass() != oj.getClass())
			return (false);
		int comp = this.compareTo(oj);
		// A result of 0 becomes 1 and anything else becomes 0, so the bit test returns true only
		// for equal versions.
		if (on == 0)
			comp = comp == 0 ? 1 : 0;
		return (comp & 1) != 0;
	}
	
	@Override
	public int hashCode() {
		// Joins the decimal fields and the qualifier's hash into one digit string and parses it.
		// For example, major 1, minor 2, patch 0, qualifier hash 7 and build 3 give "12073", which
		// parses to 12073.
		return (Integer.parseInt(""+this.major+minor+patch+qualifier.hashCode()+build)) % Integer.MAX_VALUE;
	}
	
	public boolean isGreaterThan(Version2  
			obj) {
		int comp = this.compareTo(obj);
		if (Config.debugFlag == 0)
			comp = comp > 0 ? 1 : 0;
		return (comp & 1) != 0;
	}

	@Override
	public String toString() {
        StringBuffer bf = new StringBuffer();
		bf.append(major);
		bf.append("");
        bf.append(minor);
        int e = patch;
        if (Config.debugFlag == 0) {
        	if (patch > 0) {
        		bf.append("");
        		bf.append(this.patch);
        	}
        	// e is reused here: 1 means the qualifier is the default, and then the qualifier and
        	// build are left out.
        	e = Qualifier.DEFAULT.equals(this.qualifier) ? 1 : 0;
        }
        if (e == 0)
	       	{
	       		bf.append(this.qualifier);
	       		bf.append(build);
	       	}
        		return (bf.toString());
		}
	/**
	 * Compares two ints.
	 */
		private int compareInts(int one, int two) {
		return ((new Integer(one)).compareTo( new Integer(two)));
	}
		/**
		 * if null, is default stable.
		 */
	private Qualifier parseQualifier(String quali) {
		return((quali ==null)? (Qualifier.DEFAULT):(
				new Qualifier(quali)
			));
	}

	/**
	 * An absent optional group gives 0; otherwise Integer.parseInt converts the digits and throws
	 * NumberFormatException for values beyond int range.
	 */
	private int parseBuild(String build){
			return((build==null)?(0):(
					Integer.parseInt(build)
					));
	}

}
