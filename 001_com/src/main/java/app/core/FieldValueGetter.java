/*
 * Formats a LogRecord as the string form of the field stored under key, or null when that field is
 * absent.
 */
package app.core;

class FieldValueGetter extends Formatter {

	private String key;
	
	FieldValueGetter(ScanState def, String key) {
		super(def);
		this.key = key;
	}

	@Override
	public String evaluate(LogRecord from) {
		Object obj = from.getField(key);
		if (obj != null) {
			return obj.toString();
		}
		return null;
	}
	
}
