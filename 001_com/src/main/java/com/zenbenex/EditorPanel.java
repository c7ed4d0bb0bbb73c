/*
 * Wraps a preferences dialog's editor pane in a bordered scroll pane and offers itself as the
 * PanelProvider panel. It has no state to refresh or validate. initLayout binds the dialog's
 * settings actions to the pane and then adds an EditorKeyAction built with fontSize. The layout
 * places the scroll pane at cell (1, 1). The static initializer fills a three-entry string table
 * with the same per-character XOR scheme used elsewhere in the package.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.core.ButtonLayout;
import app.core.CellConstraint;

class EditorPanel extends JPanel implements PanelProvider {

   final PreferencesDialog dialog;
   private JEditorPane editorPane;
   private int fontSize;
   private static final String[] strings;

   public EditorPanel(PreferencesDialog dialog, JEditorPane editorPane, int fontSize) {
      this.dialog = dialog;
      this.editorPane = editorPane;
      this.fontSize = fontSize;
      this.initLayout();
   }

   @Override
   public JPanel createPanel() {
      // Returns this same instance on every call rather than building a new panel.
      return this;
   }

   @Override
   public void refresh() {
   }

   @Override
   public void close() throws ValidationException2 {
   }

   private void initLayout() {
      this.setOpaque(false);
      ActionBinder2.bindActions(this.editorPane, this.dialog.settings);
      // Added after bindActions, so this entry replaces any action bound under the same key.
      this.editorPane.getActionMap().put(strings[2], new EditorKeyAction(this.editorPane, this.fontSize));
      JScrollPane editorScrollPane = ComponentFactory.createScrollPane((Component)this.editorPane);
      editorScrollPane.setBorder(PreferencesDialog.createScrollBorder());
      // The column and row specifications are the same string.
      ButtonLayout buttonLayout = new ButtonLayout(strings[0], strings[0]);
      CellConstraint constraints = new CellConstraint();
      GraphicsUtil.createBuilder(this, buttonLayout, strings[1])
         .add(editorScrollPane, constraints.at(1, 1));
   }

   /**
    * Static accessor that lets other classes in the package reach the private editor pane.
    */
   static JEditorPane getEditor(EditorPanel editorPanel) {
      return editorPanel.editorPane;
   }

   static {
      // Three entries are stored for states -1, 0 and 1. The loop breaks right after state 1 is
      // stored, in slot 2. The masks are 4, 38, 114, 101 and 124.
      String[] temp = new String[3];
      int temp_index = 0;
      int state = -1;
      String key = "";

      while (true) {
         char[] dcryptStr = key.toCharArray();
         int length = dcryptStr.length;
         int i = 0;

         // XOR each character with a five-value rolling key
         while (i < length) {
            int mask;
            switch (i % 5) {
               case 0:
                  mask = 4;
                  break;
               case 1:
                  mask = 38;
                  break;
               case 2:
                  mask = 114;
                  break;
               case 3:
                  mask = 101;
                  break;
               default:
                  mask = 124;
            }

            dcryptStr[i] = (char)(dcryptStr[i] ^ mask);
            i++;
         }

         temp[temp_index] = new String(dcryptStr).intern();
         if (state == 1) {
            break;
         }

         temp_index++;
         state++;
         key = "";
      }

      strings = temp;
   }
}
