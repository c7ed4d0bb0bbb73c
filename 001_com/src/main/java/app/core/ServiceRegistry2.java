package app.core;

import com.zenbenex.Checks;

import java.util.Hashtable;

/**
*  Registry of Linkable artifacts kept in a Hashtable by name.<p>
*  A stack keeps the previously current artifacts so that processing can return to them.
*/

public class ServiceRegistry2
     implements Linkable {
   protected Hashtable entries;
   protected Cursor2 stack;
   protected Linkable current;

   private static final String[] TEXT = { decode(""), decode("") };

   
   /**
    * Constructor for the ServiceRegistry2 object
    */
   public ServiceRegistry2() {
      stack = new LinkedQueue();
      entries = new Hashtable();
   }

   /** 
    * Adds an entry to the registry
    *@param artifact The artifact to be added to the registry
    *@param label The name by which the artifact can be accessed
    */
   public void register( Linkable artifact, String label )
   {
      entries.put(label , artifact);
   }

   /** 
   *@return the current artifact
   */
   public Linkable getCurrent()
   {
      return current;
   }

   /** 
    * queries register for the desired entry 
    *@param label The name of the requested artifact
    *@return the artifact corresponding to the passed in label
    */
   public Linkable lookup( String label )
   {
      Linkable next = (Linkable)entries.get(label);

      if(Checks.mode != 0 || next != null) return next;

      throw new IllegalArgumentException(TEXT[1]+label+TEXT[0]);
   }

   /**
    * Asks the current artifact for its next element, retrying as long as a Fragment is thrown.
    *@return the next element of the current artifact
    *@throws LookupException 
    */
   @Override
   public Severity getNext() throws LookupException
   {
      for(;;)
      {
         try{
              return current.getNext();
         }catch(Fragment f){}
      }

   }

   
   /** 
    * Removes element which is at top of this stack, makes it current and returns it.
    *@return the artifact taken from the stack
    */
   public Linkable pop(){
      Linkable ref=(Linkable)stack.next();
      setCurrent(ref); 
      return ref;
    }

    
    /** 
     * Pushes the current artifact onto the stack and makes the given one current.
     *@param ref the new current artifact
     */
   public void push(Linkable ref){
      stack.add(current);
      setCurrent(ref);
   }

   
   /**
    * Pushes the current artifact onto the stack and makes the named one current.
    *@param label the name of the new current artifact
    */
   public void pushByName(String label)
   {
      stack.add(current);
      setCurrentByName(label);
   }

   
   /**
    * Always throws a Fragment.
    *@throws Fragment always
    */
   public void abort() throws Fragment
   {
      throw new Fragment();
   }

   /**
    * Sets the current linkable resource
    */
   public void setCurrent( Linkable lk )
   {
      current = lk;
   }

   /**
    * Sets the current linkable item by name
    *@param problem label for the problem in progress
    */
   public void setCurrentByName(String problem) throws IllegalArgumentException
   {setCurrent(lookup(problem));}

   // XORs every character with a repeating five-value key
   private static String decode(String text)
   {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 70;
               break;
            case 1:
               key = 76;
               break;
            case 2:
               key = 30;
               break;
            case 3:
               key = 79;
               break;
            default:
               key = 107;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
