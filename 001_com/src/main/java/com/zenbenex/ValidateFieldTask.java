package com.zenbenex;

import java.awt.Window;

import javax.swing.JTextField;

/**
 * Background action to check the text of a field in the {@link RegexSearchDialog}.
 * <p>
 * The task sleeps briefly, passes the field's text to the dialog and then
 * invokes {@code onResult} on the EDT.</p>
 */
final class ValidateFieldTask extends BackgroundWindowAction {
	final JTextField textField;

    ValidateFieldTask(String actionText, boolean showModal, JTextField toolTip) {
        super(actionText, showModal);
        this.textField = toolTip;
    }
    /**
     * Passes the text of the field to the dialog after a short sleep.
     *
     * @param contextWindow the dialog instance
     * @return {@code null} when the dialog accepted the text, otherwise a
     *         non-null marker object
     * @throws Exception unexpected exception (sleep interruption)
     */
    @Override
    protected Object doInBackground(Window contextWindow) throws Exception {  
        Thread.sleep(55L);
        RegexSearchDialog dialog = (RegexSearchDialog)contextWindow;

        try{
            Object value=dialog.compilePattern(this.textField.getText());

            if(Config.debug){
                return value;
            }

            if(value != null){
                return null;
            }

            return new Object();
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Handle validation result on the EDT.
     * <p>If {@code result} is not null the text field is focused. If
     * {@code result} is null the field's text is stored in the dialog and
     * the dialog is disposed.</p>
     *
     * @param result non-null marker indicates the text was not accepted
     * @param contextWindow the dialog
     */
    @Override
    protected void onResult(Object result, Window contextWindow) {  
        if(result != null){
            textField.requestFocusInWindow();
            if(!Config.debug){
                return;
            }
        }

        RegexSearchDialog dialog = (RegexSearchDialog)contextWindow;
        dialog.text = textField.getText();
        dialog.dispose();
    }
}
