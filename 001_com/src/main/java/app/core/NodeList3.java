/*
 * Declares a cloneable, serializable list of Visitor2 nodes with counting, index lookup and
 * removal, whole or Predicate-filtered views and iterators, and reversed and Document2 forms of
 * the same nodes.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * List of {@link Visitor2} nodes with lookup, filtering and iteration.
 */
public interface NodeList3 extends Cloneable, Serializable { 

  int count();
  
  int indexOf(Visitor2 node);
  
  List elements();

  Visitor2 elementAt(int index);

  List snapshot();

  List snapshotWith(Predicate predicate);

  List entries();

  List select(Predicate predicate);

  boolean contains(Visitor2 node);
  
  Visitor2 removeAt(int i);
 
  Object clone();

  Iterator iterator();

  Iterator filteredIterator(Predicate predicate);
  
  NodeList3 reversed();

  Document2 asTree();

}
