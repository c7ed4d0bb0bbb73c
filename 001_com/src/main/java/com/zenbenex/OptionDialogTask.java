package com.zenbenex;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.filechooser.FileFilter;

/**
 * Shows a two-button option dialog whose message depends on an event state.
 */
abstract class OptionDialogTask extends BackgroundWindowAction 
{
    protected static final String ownerClassName;
    protected static final FileFilter fileFilter;
    private static final String[] strings;

    static 
    {
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
        ownerClassName = AppMain.class.getName();
        fileFilter = new BundledFileFilter(strings[8], 
            ownerClassName, strings[7]);
    }

    public OptionDialogTask()
    {
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Displays modal dialog with options; the message depends on whether the state is done or paused.
     */
    protected void showOptions(final Window context, String title, final String messagePattern,
            final EventState state, final String fileName, final String dir)
    {
        String message = strings[5];
        if (state.isDone()) 
            message = strings[1];
        else if (state.isPaused())
            message = strings[3];

        Object[][] buttons = new Object[2][];
            
        // First button closes the dialog after a short delay
        buttons[0] = new Object[] { 
            strings[2],
            new DelayTask(strings[4]) 
        };

        buttons[1] = new Object[] { 
            strings[6],
            new CancelAction(
                this, 
                strings[0], 
                true, 
                fileName,
                context, 
                dir) 
        };
        
        final MessageDialog dialog = DialogFactory.createMessageDialog(
                context, 
                title, 
                MessageFormat.format(messagePattern, new Object[] {message}),
                buttons,
                null);
                
        dialog.addWindowListener(new WindowCloseListener(this, dialog)); 
        dialog.setVisible(true);
        dialog.dispose();
    }     
    
    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onShown() 
    {
    }

    /**
     * The subclass's work once the dialog has closed (FlushTask, on the event dispatch thread).
     */
    protected abstract void flush();
}
