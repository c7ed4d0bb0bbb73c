/*
 * Sets the owner label's text to the name stored at construction each time it runs.
 */
package com.zenbenex;

class NamedRunnable implements Runnable
{
    final CountLabel owner;
    final String name;

    NamedRunnable(CountLabel parent, String name)
    {
        this.owner = parent;
        this.name = name;
    }

    @Override
    public void run()
    {
        owner.setText(name);
        return;
    }
}
