package com.zenbenex;

/**
 * The base of the program's named constants. Only the type is written so far (PropertyAccessor returns it); its
 * constructors and members come with the classes that extend it.
 */
public class ColumnKey
{
}
