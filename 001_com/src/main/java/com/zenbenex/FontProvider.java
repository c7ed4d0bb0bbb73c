package com.zenbenex;

import javax.swing.plaf.FontUIResource;

/**
 * A set of fonts for the look and feel's defaults ({@link FontSet}, made by {@link FontSets}).
 */
public interface FontProvider
{
    FontUIResource getTitleFont();

    FontUIResource getButtonFont();

    FontUIResource getTextFont();

    FontUIResource getMenuFont();

    FontUIResource getToolTipFont();

    FontUIResource getSmallFont();
}
