/*
 * Picks a font provider for a property name. A provider registered under that name wins.
 * Otherwise, unless UiSupport.lookupFlag is set, RendererFactory.fromProperty is tried, then the
 * wrapped fallback.
 */
package com.zenbenex;

import javax.swing.UIDefaults;

class DefaultLookupProvider extends LookAndFeelSupplier { 
  private final FontSetProvider fallback;
  
  public DefaultLookupProvider(FontSetProvider a) {
    this.fallback = a;
  }
  
  @Override
  public FontProvider loadFontSet(String property, UIDefaults defs) {
    final boolean b = UiSupport.lookupFlag;

    FontSetProvider f = RendererFactory.lookupNamed(property);
    if ( ! b && f == null ) {
      FontProvider result = RendererFactory.fromProperty(property);
      if ( result != null ) {
        return result;
      }
      // The fallback gets the original property, while a named provider below gets null.
      return fallback.loadFontSet(property, defs);
    }
    return f.loadFontSet(null, defs);
  }
}
