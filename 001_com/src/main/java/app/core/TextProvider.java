package app.core;

/**
 * An abstract text formatter with a replaceable shared instance.
 */
public abstract class TextProvider
{
    /**
     * Formats the given text.
     */
    public abstract String format(String text, int totalArgumentCount, int groupArgumentCount);

    /**
     * Returns the current format provider.
     */
    public static TextProvider getInstance()
    {
        return instance;
    }

    /**
     * Sets a new format provider.
     */
    public static void setInstance(TextProvider newInstance)
    {
        instance = newInstance;
    }

    private static TextProvider instance = new DefaultTextProvider();
}
