/*
 * Runnable that, when run, replaces the whole text of the owner's text area with the string
 * captured at construction.
 */
package com.zenbenex;

class SetTextTask implements Runnable
{
    final ContentPanel owner;
    final String text;

    SetTextTask(ContentPanel owner, String text)
    {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run()
    {
        ContentPanel.getTextArea(owner).setText(text);
    }
}
