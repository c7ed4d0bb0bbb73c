package com.zenbenex;

class NamedRunnable implements Runnable
{
    final CountLabel2 owner;
    final String name;

    NamedRunnable(CountLabel2 parent, String name)
    {
        this.owner = parent;
        this.name = name;
    }

    @Override
    public void run()
    {
        CountLabel2.update(owner, name);
        return;
    }
}
