/*
 * Forwards Listener2 callbacks to an SWT StyledText: item events replace a range of its text, and
 * index events move its caret.
 */
package com.zenbenex;

import org.eclipse.swt.custom.StyledText;

class StyledTextAdapter implements Listener2
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  final EditorHost owner;
  final StyledText text;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  StyledTextAdapter(final EditorHost host, final StyledText text)
  {
    super();
    this.owner = host;
    this.text = text;
  } // end of <StyledTextAdapter>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public void onItem(final int n, final int n2, final String s)
  {
    // n is the start offset and n2 the length of the range replaced by s, as
    // StyledText.replaceTextRange defines them; a range outside the text makes SWT throw.
    this.text.replaceTextRange(n, n2, s);
  } // end of method <onItem>

  public void onItemIndex(final int n)
  {
    // Moves the caret to offset n.
    this.text.setCaretOffset(n);
  } // end of method <onItemIndex>

} // end of class
