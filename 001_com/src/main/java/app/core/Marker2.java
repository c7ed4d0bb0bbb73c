/*
 * Package-private class that declares no fields, constructors or methods.
 */
package app.core;

class Marker2
{
}
