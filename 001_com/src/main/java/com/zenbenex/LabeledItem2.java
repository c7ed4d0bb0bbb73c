package com.zenbenex;

class LabeledItem2 {
   private InternedString item;
   private String label;
   final Catalog owner;

   public LabeledItem2( Catalog owner, InternedString item,
                   String skin ) {
      this.owner = owner;
      this.item = item;
      this.label = owner.getLabeler().getLabel( item, skin );
   }
   public InternedString getItem() {
      return item;
   }
   @Override
   public String toString() {
      return label;
   }
}
