package com.zenbenex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;

/**
 * Table whose values have to match a pattern.
 */
class ValidatedTable extends BaseTable
{ 
  /**
   * Ctor.
   * @param host owner of the table
   * @param model
   * @param columnCount
   * @param message
   * @param pattern
   */
  ValidatedTable(TableHost host, DefaultTableModel model, 
		  int columnCount, String message, Pattern pattern)
  {
    super(model, columnCount, message);
    owner = host;
    this.pattern = pattern;
    this.getTable().setTableHeader(null);
  }

  
  @Override
  /**
   * Checks the value against the pattern.
   * @param value the text to check
   */
  protected ValidationResult validate(Object value)
  {
    String s = (String)value;
    Matcher m = pattern.matcher(s);
    
    if (m.matches() == false)
    {
      StringBuilder b = new StringBuilder();
      b.append(MESSAGE_PARTS[0]);
      b.append(pattern.pattern());
      b.append(MESSAGE_PARTS[1]);
      return new ValidationResult(this, 2, b.toString()); 
    }
       
    return new ValidationResult(this, 1);
  }

  
  private final Pattern pattern;
  
  private final static String[] MESSAGE_PARTS = { "", "" };
  
  private final TableHost owner;
}
