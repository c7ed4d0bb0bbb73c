package com.zenbenex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;

/**
 * A Caret implementation which provides double-click word selection behavior.
 */
class WordSelectCaret extends DefaultCaret {
   /** Specifies if we're selecting. */
   private boolean dragging = false;
   /** Stores word start position. */
   private int wordStart;
   /** Stores word end position. */
   private int wordEnd;
   /** Stores text component. */
   final DropDelegateHost textComponent;

   /**
    * Constructs new instance.
    *
    * @param textComponent
    *           text component
    */
   public WordSelectCaret( DropDelegateHost textComponent ) {
      this.textComponent = textComponent;
      this.setBlinkRate(500);
      this.textComponent.setCaretColor(Color.DARK_GRAY);
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      if ( e.getClickCount() < 2 ) {
         super.mouseClicked(e);
      }
   }

   @Override
   public void mouseDragged(MouseEvent e) {
      if ( dragging ) {
         extendSelection(e);
         return;
      }
      // implement regular selection behavior
      super.mouseDragged(e);
   }

   @Override
   public void mousePressed(MouseEvent e) {
      super.mousePressed(e);
      dragging = false;
      if ( !SwingUtilities.isLeftMouseButton(e) ) {
         return;
      }
      // cause selection of word under mouse click point
      if ( e.getClickCount() == 2 ) {
         selectWord();
         dragging = true;
         // record word bounds needed when dragging
         wordStart = textComponent.getSelectionStart();
         wordEnd = textComponent.getSelectionEnd();
         e.consume();
      }
   }

   @Override
   protected synchronized void damage(Rectangle r) {
      if ( r == null ) {
         return;
      }
      // draw our custom caret
      this.x = r.x;
      this.y = r.y;
      this.width = 2; // specify caret width
      this.height = r.height;
      repaint(); // calls paint
   }

   @Override
   public void paint(Graphics g) {
      if ( !isVisible() ) {
         return;
      }
      try {
         Rectangle r = textComponent.modelToView(getDot());
         g.setColor(textComponent.getCaretColor());
         g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
         g.drawLine(r.x+1, r.y, r.x+1, r.y + r.height - 1);
      } catch (BadLocationException e) {
         // can't render
      }
   }

   // event as a mouse point relative to our text component
   private void extendSelection(MouseEvent e) {
      // d = document location for mouse point
      int d = textComponent.viewToModel(e.getPoint());
      if ( d > wordEnd ) {
         // mouse now after initial word, extend selection word-wise
         int end = wordEndAt(d);
         if ( end > wordEnd ) {
            textComponent.select(wordStart, end);
         }
         return;
      } else if ( d >= wordStart ) {
         // mouse remains in initial word; re-select initial word
         textComponent.select(wordStart, wordEnd);
         return;
      }
      // mouse now before initial word, extend selection word-wise
      int start = wordStartAt(d);
      if  ( start < wordStart ) {
         textComponent.select(Math.max(0, start), wordEnd);
      }
   }

   // idx = doc location within a word
   private int wordEndAt(int idx) {
      String txt = textComponent.getText();
      while (idx < txt.length() && isWordChar(txt.charAt(idx)) ) {
         idx++;
      }
      return idx;
   }

   // idx = doc location within a word
   private int wordStartAt(int idx) {
      --idx;
      String txt = textComponent.getText();
      while (idx >= 0 && isWordChar(txt.charAt(idx)) ) {
         idx--;
      }
      return idx + 1;
   }

   private boolean isWordChar(char c) {
      return Character.isLetterOrDigit(c)
            || c == '_';
   }

   private void selectWord() {
      int origDot = textComponent.getCaretPosition();
      textComponent.setCaretPosition(wordStartAt(origDot));
      textComponent.moveCaretPosition(wordEndAt(origDot));
   }
}
