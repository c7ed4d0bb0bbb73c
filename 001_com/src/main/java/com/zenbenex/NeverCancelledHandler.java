package com.zenbenex;

import app.core.DescribingStyle;

final class NeverCancelledHandler extends DescribingStyle {
   @Override
   public boolean isDetailed() {
      return false;
   }
}
