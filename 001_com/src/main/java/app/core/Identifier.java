/*
 * Identifier instances come only from static factories that delegate to Environment. The factories
 * return the default, look one up by name or by a class name, or create one with a ResourceLookup.
 */
package app.core;

public class Identifier extends Name
{
  private static final String ORIGIN_CLASS_NAME = Identifier.class.getName();

  protected Identifier(String name)
  {
    super(name);
  }

  public static Identifier createDefault() {
    return Environment.getDefault();
  }

  public static Identifier fromName(String name) {
    return Environment.find(name);
  }

  /**
   * Looks up by the binary name from Class.getName(), so nested classes use the '$' form.
   */
  public static Identifier fromClass(Class clazz) {
    return Environment.find(clazz.getName());
  }

  public static Identifier fromNameWith(String name, ResourceLookup factory) {
    return Environment.create(name, factory);
  }
}
