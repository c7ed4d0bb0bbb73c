package com.zenbenex;

final class ConstantHolder {
	
	private static final String[] parts = new String[] {
			"", "", "", ""
	};
	
	public static final String value = decodeValue();
	
	// The parts are joined in a fixed order that differs from their declaration order.
	private static String decodeValue() {
		if (!Platform.isSolaris()) return "";
		try {
			return StringAssembler.assemble(new String[] {parts[3], parts[2], parts[0], parts[1]});
		} catch (Exception e) {
			return "";
		}
	}
	
	private ConstantHolder() {}
}
