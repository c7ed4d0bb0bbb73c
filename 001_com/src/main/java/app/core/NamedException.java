/*
 * Adds a name, fixed at construction, to a MessageException that carries the message.
 */
package app.core;

public class NamedException extends MessageException
{
    private String name;

    public NamedException(String name, String msg)
    {
        super(msg);

        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
