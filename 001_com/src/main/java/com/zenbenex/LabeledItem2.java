/*
 * Pairs an interned item with a display label that the owner catalog's labeler computes once, at
 * construction, for a given skin. toString returns that label, and the static accessors let
 * package code read or replace it afterwards.
 */
package com.zenbenex;

class LabeledItem2 {
   private InternedString item;
   private String label;
   final Catalog owner;

   public LabeledItem2( Catalog owner, InternedString item,
                   String skin ) {
      this.owner = owner;
      this.item = item;
      this.label = owner.getLabeler().get( item, skin );
   }
   public InternedString getItem() {
      return item;
   }
   static String getLabel( LabeledItem2 item ) {
      return item.label;
   }
   /**
    * Replacing the label also changes what toString returns.
    */
   static void setLabel( LabeledItem2 item, String label ) {
      item.label = label;
   }
   @Override
   public String toString() {
      return label;
   }
}
