/*
 * A file filter that accepts a path only when it names an existing directory.
 */
package com.zenbenex;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter
{
   DirectoryFilter (App owner)
   {
      this.owner = owner;
   }


   public boolean accept (File pathname)
   {
      return pathname.isDirectory();
   }


   final App owner;
}
