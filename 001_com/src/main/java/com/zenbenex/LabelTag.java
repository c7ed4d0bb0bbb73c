package com.zenbenex;

/**
 * A plain title to read a text under (see Session.addTag).
 */
class LabelTag implements Event2 {
	private final String title;

	LabelTag(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
