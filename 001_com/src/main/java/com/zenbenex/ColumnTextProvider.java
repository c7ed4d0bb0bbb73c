/*
 * Gives a JFace column its cell text by reading the element's property at a fixed column index
 * through PropertyAccessor.
 */
package com.zenbenex;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class ColumnTextProvider extends ColumnLabelProvider {
   private final int column;
   
   public ColumnTextProvider(int column) {
      this.column = column;
   }
   
   @Override
   public String getText(Object element) {
      return PropertyAccessor.getPropertyAsString(element, column);
   }
}
