/*
 * Writes the built HTML text into a document through Controller.applyText. In build mode 0 it then
 * moves the caret to the session's recorded position and marks the session complete.
 */
package com.zenbenex;

import javax.swing.text.AbstractDocument;

class DocumentUpdateTask
  implements Runnable
{
 final StringBuilder sbHtml;
  final AbstractDocument doc;
  final Session session;
  final PreviewHandler handler;

  DocumentUpdateTask(final PreviewHandler handler2, final Session session2, final AbstractDocument doc2, final StringBuilder sbHtml2)
  {
    handler = handler2;
    session = session2;
    doc = doc2;
    sbHtml = sbHtml2;
  }

  @Override
  public void run()
  {
    int cfgOpts = BuildFlags.mode;
    final TextPosition errctx = session.getPosition();
    Controller.applyText(handler.owner, doc, sbHtml.toString());
    if (cfgOpts == 0) {
      if (errctx != null) {
        // The offset is the value for getMajor plus getMinor minus one, so 40 and minor 3 give 42.
        // An offset outside 0..length leaves the caret where it is.
        final int offs = ColorPalette.getOffset(doc, errctx.getMajor()) + errctx.getMinor() - 1;
        if (cfgOpts != 0) return;
        if (offs >= 0 && offs <= doc.getLength()) {
          Controller.getTextComponent(handler.owner).setCaretPosition(offs);
        }
      }
      session.complete();
    }
  }

}
