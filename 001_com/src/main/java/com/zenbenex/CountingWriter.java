/*
 * Measures how wide output would be without writing it. It copies a context's output, column,
 * label, nesting and source, then swaps the output for an EmptyText buffer and only counts the
 * characters given to writeToken. Callers read getCount after writing. reset returns the writer to
 * a fresh line-start state, and after activate every further token is ignored until the next
 * reset.
 */
package com.zenbenex;

import app.core.Node3;

class CountingWriter extends WriteContext
{
    private int count;
    private boolean active;
    private EmptyText buffer;

    CountingWriter(WriteContext context)
    {
        // The next line replaces this real output with a buffer that keeps only the latest token.
        super(context.getOutput(), context.getColumn(), true, context.getSettings());
        output = buffer = new EmptyText();
        label = context.label;
        state.nesting = context.getState().nesting;
        setSource(context.getSource().getPath());
    }

    public int getCount()
    {
        return count;
    }

    @Override
    public boolean isSeparated()
    {
        return false;
    }

    @Override
    public int writeToken(String token, int updatePosition, Node3 providerNode)
    {
        // Once active, tokens change neither count nor column, but the call still returns 1.
        if (active)
        {
            return 1;
        }
        // Pending indentation is charged once, on a line's first token: indent 2 with tabWidth 4
        // adds 8 to both column and count.
        if (atLineStart)
        {
            final int value2 = indent * tabWidth;
            column += value2;
            count += value2;
            atLineStart = false;
        }
        final int n = token.length();
        // Count and column grow by the token length, so "abc" adds 3.
        count += n;
        column += n;
        lastType = updatePosition;
        // Only the last token is kept, and earlier ones are overwritten.
        buffer.text = token;
        return 1;
    }

    @Override
    public void onBreak()
    {
        // A break adds nothing to count; it only starts a new line, so the next token pays
        // indentation again.
        atLineStart = true;
        column = 1;
        lineNumber++;
    }

    public void reset()
    {
        count = 0;
        lineNumber = 1;
        column = 1;
        atLineStart = true;
        indent = 0;
        tracking = true;
        // Replaces the state whose nesting was copied from the source context in the constructor.
        state = new NodeState(this);
        active = false;
    }

    @Override
    public void activate()
    {
        active = true;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public void onEnd()
    {
    }
}
