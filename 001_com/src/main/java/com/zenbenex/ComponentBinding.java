package com.zenbenex;

public abstract class ComponentBinding {
    public abstract void attach(MessageDialog dialog);

    public abstract void detach(MessageDialog dialog);

    /**
     * <p>Enables or disables the dialog's cancel button.</p>
     * 
     * @param flag true to enable the cancel button; false to disable
     * @param dialog the dialog owning the cancel button
     */
    public void setCancelEnabled(boolean flag, MessageDialog dialog) {
		dialog.getCancelButton().setEnabled(flag);
	}
}
