/*
 * Wraps another font set and hands out each of its fonts enlarged by the ratio of the screen
 * resolution to 96 dpi. Each getter asks the wrapped set anew and builds a fresh FontUIResource.
 */
package com.zenbenex;

import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.plaf.FontUIResource;

/**
 * The fonts of another set, sized to the screen's resolution ({@link GraphicsUtil#getScale}).
 */
final class FontWrapper implements FontProvider
{
    private final FontProvider fonts;
    /**
     * Read once, when the wrapper is made: 1.5 at 144 dpi, exactly 1 at 96 dpi.
     */
    private final float scale = GraphicsUtil.getScale(Toolkit.getDefaultToolkit());

    FontWrapper(FontProvider fonts)
    {
        this.fonts = fonts;
    }

    private FontUIResource scaled(Font font)
    {
        // A float size keeps the family and style and changes only the size, so a 12-point font
        // becomes 18 points at scale 1.5.
        return new FontUIResource(font.deriveFont(font.getSize2D() * scale));
    }

    @Override
    public FontUIResource getTitleFont()
    {
        return scaled(fonts.getTitleFont());
    }

    @Override
    public FontUIResource getButtonFont()
    {
        return scaled(fonts.getButtonFont());
    }

    @Override
    public FontUIResource getTextFont()
    {
        return scaled(fonts.getTextFont());
    }

    @Override
    public FontUIResource getMenuFont()
    {
        return scaled(fonts.getMenuFont());
    }

    @Override
    public FontUIResource getToolTipFont()
    {
        return scaled(fonts.getToolTipFont());
    }

    @Override
    public FontUIResource getSmallFont()
    {
        return scaled(fonts.getSmallFont());
    }
}
