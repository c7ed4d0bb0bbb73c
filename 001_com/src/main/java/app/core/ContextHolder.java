/*
 * Keeps the Scope given at construction in a package-visible field.
 */
package app.core;

public class ContextHolder extends NameValueStack
{

    final Scope context;

    protected ContextHolder(Scope context)
    {
        this.context = context;
    }

}
