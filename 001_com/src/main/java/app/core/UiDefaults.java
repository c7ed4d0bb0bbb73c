/*
 * Static holder of shared unit and font constants plus size-conversion helpers. Units come from
 * Alignment2 by index or by code, and conversions delegate to a Measurer that ScalerFactory
 * creates on first use unless setScaler supplied one. The private constructor keeps the class from
 * being instantiated.
 */
package app.core;

import java.awt.Component;

public final class UiDefaults {

    /**
     * Built directly with the default mode rather than looked up by index like the constants
     * below.
     */
    public static final Alignment2 zeroUnit = newUnit(0);
    public static final Alignment2 oneUnit = unitByIndex(1);
    public static final Alignment2 twoUnit = unitByIndex(2);
    public static final Alignment2 threeUnit = unitByIndex(3);
    public static final Alignment2 fourUnit = unitByIndex(4);
    public static final Alignment2 UI_Five = unitByIndex(5);
    public static final Alignment2 UI_Six = unitByIndex(6);
    public static final Alignment2 sevenUnit = unitByIndex(7);
    public static final Alignment2 UI_Eight = unitByIndex(8);
    public static final Alignment2 UI_Nine = unitByIndex(9);
    public static final Alignment2 UI_Eleven = unitByIndex(11);
    public static final Alignment2 fourteenUnit = unitByIndex(14);

    /**
     * These go through fromCode rather than fromIndex, so the number here selects by code, not by
     * index.
     */
    public static final Alignment2 UI_One_Code = unitByCode(1);
    public static final Alignment2 twoCode = unitByCode(2);
    public static final Alignment2 threeCode = unitByCode(3);
    public static final Alignment2 fourCode = unitByCode(4);
    public static final Alignment2 fiveCode = unitByCode(5);
    public static final Alignment2 UI_Six_Code = unitByCode(6);
    public static final Alignment2 sevenCode = unitByCode(7);
    public static final Alignment2 UI_Eight_Code = unitByCode(8);
    public static final Alignment2 nineCode = unitByCode(9);
    public static final Alignment2 UI_Eleven_Code = unitByCode(11);
    public static final Alignment2 fourteenCode = unitByCode(14);

    private static final String[] fontNames;
    static {
        String trim[] = new String[3];
        trim[0] = "";
        trim[1] = "";
        trim[2] = "";
        fontNames = trim;
    }

    /**
     * The primary font uses the second entry, the secondary font the first, and the tertiary font
     * the third.
     */
    public static final Alignment PRIMARY_FONT = new Alignment(fontNames[1], null);
    public static final Alignment secondaryFont = new Alignment(fontNames[0], null);
    public static final Alignment tertiaryFont = new Alignment(fontNames[2], null);

    private static Measurer scaler;

    private UiDefaults() {
        //This is an utility class full of static members. We are not instantiating
    }

    public static Alignment2 parseUnit(String value, boolean vertical) {
        return Alignment2.parse(value, vertical);
    }

    public static Alignment2 unitByIndex(int uiunit) {
        return Alignment2.fromIndex(uiunit);
    }

    public static Alignment2 unitByCode(int code) {
        return Alignment2.fromCode(code);
    }

    public static Alignment2 newUnit(int value) {
        return new Alignment2(value, Alignment2.DEFAULT_MODE);
    }

    public static Font2 combine(Font2 secondary, Font2 primary, Font2 instructions) {
        return new CombinedFont(secondary, primary, instructions);
    }

    /**
     * Delegates to toDeviceY, whereas toLogicalSize uses toDeviceX; the int variants pair the
     * other way, with toScreenInt using X and toLogicalInt using Y.
     */
    public static int toScreenSize(double v, Component component) {
        return getScaler().toDeviceY(v, component);
    }

    public static int toLogicalSize(double v, Component component) {
        return getScaler().toDeviceX(v, component);
    }

    public static int toFontSize(double v, Component component) {
        return getScaler().toDeviceSize(v, component);
    }

    public static int toScreenInt(int v, Component component) {
        return getScaler().toDeviceXInt(v, component);
    }

    public static int toLogicalInt(int v, Component component) {
        return getScaler().toDeviceYInt(v, component);
    }

    public static int toFontInt(int v, Component component) {
        return getScaler().toDeviceSizeInt(v, component);
    }

    public static Measurer getScaler() {
        // created on first use
        if (scaler == null) {
            scaler = ScalerFactory.createDefault();
        }
        return scaler;
    }

    /**
     * Passing null makes the next getScaler call create a fresh default.
     */
    public static void setScaler(Measurer scaler) {
        UiDefaults.scaler = scaler;
    }
}
