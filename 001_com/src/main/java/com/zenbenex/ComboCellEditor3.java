/*
 * A JFace cell editor whose value is the element selected in a CCombo wrapped by a ComboViewer.
 * createControl builds the combo and attaches key, selection, traverse and focus listeners that
 * call back into this editor. doSetValue pushes a value into the viewer's selection, and
 * commitSelection reads the selection back into value, validates it, fires apply and deactivates.
 * Most branches test AbstractTextInputDialog.guardFlag, and the zero case is the path described on
 * each method.
 */
package com.zenbenex;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboCellEditor3 extends ActivatedCellEditor{
	public ComboCellEditor3(final Composite parent){
		this(parent,0);
	}
	public ComboCellEditor3(final Composite parent,final int style){
		super(parent,style);
		// The initial value is marked valid before any validation has run.
		this.setValueValid(true);
	}
	@Override public CellEditor.LayoutData getLayoutData(){
		final int flag=AbstractTextInputDialog.guardFlag;
		final CellEditor.LayoutData result=super.getLayoutData();
		// With the flag at zero and no live control, a fixed minimum of 60 pixels is used, because
		// a GC cannot be created on a missing or disposed control.
		if(flag==0&&(this.viewer.getControl()==null||this.viewer.getControl().isDisposed())){
			result.minimumWidth=60;
			return result;
		}
		final GC gc=new GC(this.viewer.getControl());
		// This leaves room for about ten average characters plus 10 pixels, so an average
		// character width of 7 gives 80 pixels.
		result.minimumWidth=gc.getFontMetrics().getAverageCharWidth()*10+10;
		gc.dispose();
		return result;
	}
	public ComboViewer getViewer(){
		return this.viewer;
	}
	public void setContentProvider(final IStructuredContentProvider contentProvider){
		this.viewer.setContentProvider(contentProvider);
	}
	public void setInput(final Object input){
		this.viewer.setInput(input);
	}
	public void setLabelProvider(final IBaseLabelProvider labelProvider){
		this.viewer.setLabelProvider(labelProvider);
	}
	protected Control createControl(final Composite parent){
		final CCombo combo=new CCombo(parent,this.getStyle());
		combo.setFont(parent.getFont());
		this.viewer=new ComboViewer(combo);
		combo.addKeyListener(new KeyPressAdapter(this));
		combo.addSelectionListener(new SelectionHandler(this));
		combo.addTraverseListener(new TraverseCancelListener(this));
		combo.addFocusListener(new FocusForwarder(this));
		return combo;
	}
	protected Object doGetValue(){
		return this.value;
	}
	protected void doSetFocus(){
		this.viewer.getControl().setFocus();
	}
	protected void doSetValue(final Object value){
		// createControl must run first, because the viewer is only created there.
		Assert.isTrue(this.viewer!=null);
		if(AbstractTextInputDialog.guardFlag==0){
			this.value=value;
			// A null value clears the selection instead of being wrapped in a StructuredSelection.
			// With a nonzero flag the stored value is left unchanged and only the viewer selection
			// is set.
			if(value==null){
				this.viewer.setSelection(StructuredSelection.EMPTY);
				return;
			}
		}
		this.viewer.setSelection(new StructuredSelection(value));
	}
	protected void focusLost(){
		// With the flag at zero, a commit happens only while the editor is activated, so losing
		// focus after deactivation does not apply the value again.
		if(AbstractTextInputDialog.guardFlag!=0||this.isActivated()){
			this.commitSelection();
		}
	}
	protected void keyReleaseOccured(final KeyEvent keyEvent){
		final int flag=AbstractTextInputDialog.guardFlag;
		// Character 27 is Escape. With the flag at zero it cancels the edit without committing.
		if(flag==0&&keyEvent.character==27){
			this.fireCancelEditor();
			return;
		}
		// With the flag at zero, Tab (9) commits; with any other flag value, Escape commits.
		if(keyEvent.character==(flag==0?9:27)){
			this.commitSelection();
		}
	}
	void commitSelection(){
		final int flag=AbstractTextInputDialog.guardFlag;
		final ISelection selection=this.viewer.getSelection();
		// With the flag at zero, an empty selection becomes a null value; otherwise the first
		// element of the selection becomes the value.
		if(flag==0&&selection.isEmpty()){
			this.value=null;
		}else{
			this.value=((IStructuredSelection)selection).getFirstElement();
		}
		final Object newValue=this.doGetValue();
		// The editor is marked dirty, then the value is checked with isCorrect, and the validity
		// flag is updated whether or not the check passes.
		this.markDirty();
		final boolean correct=this.isCorrect(newValue);
		this.setValueValid(correct);
		if(flag==0){
			if(!correct){
				MessageFormat.format(this.getErrorMessage(),this.value);
			}
			// Apply fires even for a value that failed validation; the validity flag set above
			// carries that result. The editor is deactivated only after apply.
			this.fireApplyEditorValue();
			this.deactivate();
		}
	}
	/**
	 * These static accessors give other classes in the package the private viewer and value.
	 */
	static ComboViewer getViewerOf(final ComboCellEditor3 editor){
		return editor.viewer;
	}
	static void setValueOf(final ComboCellEditor3 editor,final Object value){
		editor.value=value;
	}
	private ComboViewer viewer;
	private Object value;
}
