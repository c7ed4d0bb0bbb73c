/*
 * Lets one table column be edited with a checkbox. The cell value is read from the row element
 * through PropertyAccessor by column index, shown as a boolean, and written back the same way. One
 * CheckboxCellEditor, built on the viewer's table, serves every row. Each write refreshes only the
 * changed element. Whether a cell can be edited follows from getValue: a null result disables
 * editing.
 */
package com.zenbenex;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public class CheckboxEditingSupport extends EditingSupport
{
    private final TableViewer viewer;

    private final int columnIndex;

    /**
     * Created once in the constructor and returned for every element.
     */
    private CheckboxCellEditor editor;

    /**
     * When ViewerFlags.mode is 0, this is the text a property must equal for the checkbox to show
     * as checked. The static block assigns it once.
     */
    private static final String checkedValue;

    // decodes the string constant
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        // A one-char input takes the XOR pass first. Any other length goes straight to the end
        // check.
        if ( length == 1 )
        {
            phase = 0;
        }
        else
        {
            phase = 1;
        }
        while ( true )
        {
            if ( phase == 0 )
            {
                char[] work = buffer;
                int at = pos;
                while ( true )
                {
                    char ch = work[at];
                    int key;
                    // The key depends only on pos modulo 5, so positions 0 and 5 are XORed with
                    // the same value.
                    switch ( pos % 5 )
                    {
                        case 0:
                            key = 123;
                            break;
                        case 1:
                            key = 115;
                            break;
                        case 2:
                            key = 90;
                            break;
                        case 3:
                            key = 77;
                            break;
                        default:
                            key = 5;
                            break;
                    }
                    work[at] = (char) ( ch ^ key );
                    pos++;
                    if ( ( limit = limit ) != 0 )
                    {
                        break;
                    }
                    work = buffer;
                    at = limit;
                }
                phase = 1;
                continue;
            }
            // Once pos has reached the length, the buffer becomes an interned String and the loop
            // ends.
            if ( ( limit = limit ) <= pos )
            {
                String value = new String( buffer ).intern();
                int at = limit;
                checkedValue = value;
                break;
            }
            phase = 0;
        }
    }

    public CheckboxEditingSupport( TableViewer viewer, int columnIndex )
    {

        super( viewer );
        this.viewer = viewer;
        this.columnIndex = columnIndex;
        // Built against the viewer's table, so the editor control is created on that table.
        editor = new CheckboxCellEditor( this.viewer.getTable() );
    }

    protected boolean canEdit( Object element )
    {

        // In mode 0, getValue returns null when no property text is stored, so such cells are
        // shown but cannot be toggled.
        return getValue( element ) != null;
    }

    protected CellEditor getCellEditor( Object element )
    {

        return editor;
    }

    protected Object getValue( Object element )
    {

        int mode = ViewerFlags.mode;
        String value = PropertyAccessor.getPropertyAsString( element, columnIndex );
        String compared = value;
        if ( mode == 0 )
        {
            // no value means the cell is not editable
            if ( compared == null )
            {
                return null;
            }
            // In mode 0 the result is true only when the property text equals checkedValue. In any
            // other mode, compared still holds value, so a non-null property yields true.
            compared = checkedValue;
        }
        return compared.equals( value );
    }

    protected void setValue( Object element, Object value )
    {

        // The editor's value is passed straight to setProperty. The refresh then redraws just this
        // row so the checkbox shows what was stored.
        PropertyAccessor.setProperty( element, this.columnIndex, value );
        viewer.refresh( element );
    }
}
