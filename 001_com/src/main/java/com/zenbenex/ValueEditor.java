/*
 * A BaseTable editor for a SettingsPanel's table that builds a dialog with key and value fields,
 * supplies the primary and edit actions, and checks entered text. With BuildFlags.mode 0, validate
 * rejects blank text, text that containsValue finds in the table model, and text that does not
 * match the panel's pattern; each rejection is a ValidationResult with code 2 and a message, and
 * code 1 means the text passed. Other classes reach createEditDialog through the static
 * createDialog. A null key means adding, which brings blank fields, the add texts and a true flag
 * for initWindow. All texts come from the strings array filled when the class loads.
 */
package com.zenbenex;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

class ValueEditor extends BaseTable {
   /**
    * The owning panel, whose pattern drives the last validation step.
    */
   final SettingsPanel panel;
   /**
    * Holds fourteen entries, filled once by the static initializer, used for messages, layout
    * arguments, titles and button texts.
    */
   private static final String[] strings;

   // Decodes the class's string table.
   static {
      String[] decoded = new String[14];
      String[] target = decoded;
      // The default case fills slot 0 first, cases 0 to 11 fill slots 1 to 12, and case 12 fills
      // slot 13 and then publishes the array.
      int slot = 0;
      String encoded = "";
      int next = -1;
      outer: while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }
         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int index = pos;
               while (true) {
                  char ch = work[index];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 45;
                        break;
                     case 1:
                        key = 11;
                        break;
                     case 2:
                        key = 104;
                        break;
                     case 3:
                        key = 106;
                        break;
                     default:
                        key = 64;
                        break;
                  }
                  work[index] = (char) (ch ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }
                  work = buffer;
                  index = end;
               }
               state = 1;
               continue;
            }
            if ((end = end) <= pos) {
               String value = new String(buffer).intern();
               int index = end;
               switch (current) {
                  case 0:
                     target[slot] = value;
                     target = decoded;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[slot] = value;
                     target = decoded;
                     slot = 3;
                     encoded = "";
                     next = 2;
                     continue outer;
                  case 2:
                     target[slot] = value;
                     target = decoded;
                     slot = 4;
                     encoded = "";
                     next = 3;
                     continue outer;
                  case 3:
                     target[slot] = value;
                     target = decoded;
                     slot = 5;
                     encoded = "";
                     next = 4;
                     continue outer;
                  case 4:
                     target[slot] = value;
                     target = decoded;
                     slot = 6;
                     encoded = "";
                     next = 5;
                     continue outer;
                  case 5:
                     target[slot] = value;
                     target = decoded;
                     slot = 7;
                     encoded = "";
                     next = 6;
                     continue outer;
                  case 6:
                     target[slot] = value;
                     target = decoded;
                     slot = 8;
                     encoded = "";
                     next = 7;
                     continue outer;
                  case 7:
                     target[slot] = value;
                     target = decoded;
                     slot = 9;
                     encoded = "";
                     next = 8;
                     continue outer;
                  case 8:
                     target[slot] = value;
                     target = decoded;
                     slot = 10;
                     encoded = "";
                     next = 9;
                     continue outer;
                  case 9:
                     target[slot] = value;
                     target = decoded;
                     slot = 11;
                     encoded = "";
                     next = 10;
                     continue outer;
                  case 10:
                     target[slot] = value;
                     target = decoded;
                     slot = 12;
                     encoded = "";
                     next = 11;
                     continue outer;
                  case 11:
                     target[slot] = value;
                     target = decoded;
                     slot = 13;
                     encoded = "";
                     next = 12;
                     continue outer;
                  case 12:
                     target[slot] = value;
                     strings = decoded;
                     break outer;
                  default:
                     target[slot] = value;
                     target = decoded;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }
            state = 0;
         }
      }
   }

   public ValueEditor(SettingsPanel panel, DefaultTableModel model) {
      super(model, 5, strings[0]);
      this.panel = panel;
   }

   @Override
   protected Action createPrimaryAction() {
      // Each call returns a new action bound to this editor.
      return new DialogTask3(this);
   }

   @Override
   protected Action createEditAction() {
      return new CancelDialogTask(this);
   }

   @Override
   protected ValidationResult validate(Object input) {
      int flag = BuildFlags.mode;
      String text = (String)input;
      // At this point invalid is true for non-blank text; for example, "  " trims to length 0 and
      // gets the strings[2] result.
      boolean invalid = text.trim().length() != 0;
      if (flag == 0) {
         if (!invalid) {
            return new ValidationResult(this, 2, strings[2]);
         }

         // Reused for the duplicate check: it is true when containsValue finds the text in the
         // model.
         invalid = this.containsValue(text, this.getTable().getModel(), 0);
      }

      if (invalid) {
         return new ValidationResult(this, 2, strings[3]);
      } else {
         // Now true when the text does not match the whole pattern; matches() needs a full match,
         // so [a-z]+ rejects "ab1".
         invalid = !SettingsPanel.getPattern(this.panel).matcher(text).matches();
         if (flag == 0) {
            if (!invalid) {
               return new ValidationResult(this, 1);
            }
         }

         // The failure message is formatted from a bundle text, with the rejected text as {0} and
         // the pattern source as {1}.
         return new ValidationResult(this, 2, MessageFormat.format(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]), text, SettingsPanel.getPattern(this.panel).pattern()));
      }
   }

   private JDialog createEditDialog(Window owner, String message, String description, String key, String value) {
      // A null key blanks both fields, so adding starts empty even if a value is passed; each
      // field is 30 columns wide.
      JTextField keyField = new JTextField(key == null ? "" : key, 30);
      JTextField valueField = new JTextField(key == null ? "" : value, 30);
      JPanel content = ComponentFactory.createPanel(false);
      // The form puts labels in column 1 and fields in column 3, on rows 1 and 3.
      ButtonLayout layout = new ButtonLayout(strings[4], strings[10]);
      CellConstraint constraint = new CellConstraint();
      ButtonBarBase builder = GraphicsUtil.createBuilder(content, layout, strings[7]);
      builder.setBorder(AbstractEditorPanel.panelBorder);
      builder.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[13]), constraint.at(1, 1));
      builder.add(keyField, constraint.at(3, 1));
      builder.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[12]), constraint.at(1, 3));
      builder.add(valueField, constraint.at(3, 3));
      // A single button whose AddRowTask gets both fields and the original key; its text is
      // strings[11] when editing and strings[6] when adding.
      Object[][] buttons = new Object[][]{{strings[9], new AddRowTask(this, key != null ? strings[11] : strings[6], false, keyField, valueField, key)}};
      String title = key;
      // In mode 0 the title is strings[8] when editing and strings[5] when adding; otherwise the
      // key itself becomes the title.
      if (BuildFlags.mode == 0) {
         title = key != null ? strings[8] : strings[5];
      }

      // The dialog receives the message, description, form panel and button definitions, with
      // strings[7] also passed here.
      MessageDialog dialog = DialogFactory.createContentDialog(owner, title, message, description, 280, content, buttons, strings[7]);
      // initWindow gets a SearchFieldBinder over both fields and the dialog, and its flag is true
      // only when adding.
      dialog.initWindow(new SearchFieldBinder(this, keyField, valueField, dialog), key == null);
      return dialog;
   }

   /**
    * Static bridge that lets other classes open the private dialog builder for a given editor.
    */
   static JDialog createDialog(ValueEditor editor, Window owner, String message, String description, String key, String value) {
      return editor.createEditDialog(owner, message, description, key, value);
   }
}
