/*
 * A singleton comparator that orders TreeNode3 items by their labels after StringUtil.normalize,
 * using String.compareTo on the normalized text.
 */
package com.zenbenex;

import java.util.Comparator;

class ItemNameComparator implements Comparator{
	private ItemNameComparator(){}
	@Override public int compare(final Object leftObj,final Object rightObj){
		// The same reference compares as 0 without normalizing, unless TextState.flag is nonzero.
		if(TextState.flag!=0||leftObj!=rightObj){
			final TreeNode3 left=(TreeNode3)leftObj;
			final TreeNode3 right=(TreeNode3)rightObj;
			final String leftNormalized=StringUtil.normalize(left.getLabel());
			final String rightNormalized=StringUtil.normalize(right.getLabel());
			final int result=leftNormalized.compareTo(rightNormalized);
			return result;
		}
		return 0;
	}
	static final Comparator INSTANCE=new ItemNameComparator();
}
