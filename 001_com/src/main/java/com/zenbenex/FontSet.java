/*
 * Builds six Swing font resources from one required font and five optional ones, and serves them
 * through the FontProvider getters. A missing optional font falls back to the title font, the
 * tooltip font, or a font derived from the first. When Flags.active is set, the title and text
 * fonts are never assigned, so the fallbacks that read them yield null, and each construction
 * increments Flags.counter.
 */
package com.zenbenex;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

class FontSet implements FontProvider
{
    /**
     * Getter mapping: primary is the title font, secondary the menu font, tertiary the tooltip
     * font, quaternary the button font, derived the text font, and altDerived the small font.
     */
    private FontUIResource primaryFont;
    private final FontUIResource secondaryFont;
    private final FontUIResource quaternaryFont;
    private FontUIResource derivedFont;
    private final FontUIResource tertiaryFont;
    private final FontUIResource altDerivedFont;
    
    @Override
    public FontUIResource getTitleFont() {
        return this.primaryFont;
    }
    
    @Override
    public FontUIResource getButtonFont() {
        return this.quaternaryFont;
    }
    
    public FontSet(final Font font, final Font font2, final Font font3, final Font font4, final Font font5, final Font font6) {
        final boolean active = Flags.active;
        FontUIResource primaryFont = new FontUIResource(font);
        if (!active) {
            this.primaryFont = primaryFont;
            // Without font2, the menu font is the same object as the title font.
            primaryFont = ((font2 != null) ? new FontUIResource(font2) : this.primaryFont);
        }
        // When Flags.active is set, the menu font is instead built directly from font, and
        // primaryFont stays null.
        this.secondaryFont = primaryFont;
        this.tertiaryFont = ((font3 != null) ? new FontUIResource(font3) : this.primaryFont);
        this.quaternaryFont = ((font4 != null) ? new FontUIResource(font4) : this.primaryFont);
        // Without font5, the text font is the first font shrunk by two points. For example, a
        // 12-point font gives 10 points.
        FontUIResource derivedFont = new FontUIResource((font5 != null) ? font5 : font.deriveFont(font.getSize2D() - 2.0f));
        if (!active) {
            this.derivedFont = derivedFont;
            // Without font6, the small font reuses the tooltip font, which may itself be the title
            // font.
            derivedFont = ((font6 != null) ? new FontUIResource(font6) : this.tertiaryFont);
        }
        this.altDerivedFont = derivedFont;
        if (active) {
            int counter = Flags.counter;
            ++counter;
            Flags.counter = counter;
        }
    }
    
    @Override
    public FontUIResource getTextFont() {
        return this.derivedFont;
    }
    
    @Override
    public FontUIResource getMenuFont() {
        return this.secondaryFont;
    }
    
    @Override
    public FontUIResource getToolTipFont() {
        return this.tertiaryFont;
    }
    
    @Override
    public FontUIResource getSmallFont() {
        return this.altDerivedFont;
    }
}
