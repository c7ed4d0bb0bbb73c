/*
 * Shows a javax.swing TreeNode hierarchy as an SWT check-box tree. Each check change goes through
 * setChecked: from the viewer's own box, or from the static activate and handleDoubleClick hooks
 * that toggle the selection. setChecked sets the whole subtree, drops the gray marks inside it,
 * then walks up and updates each ancestor with CheckStateVisitor.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreeNode;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Shows a tree of results with a check box on each node. Checking a node checks its whole subtree; a node whose
 * children are partly checked is shown gray. Enter, Space or a double click toggles the selected node.
 */
public class ResultsPanel extends Composite implements ICheckStateListener {
	private final TreeNode root;

	private final CheckboxTreeViewer viewer;

	/**
	 * @param root the root of the tree; its children are the top nodes shown
	 */
	public ResultsPanel( Composite parent, TreeNode root ) {
		super( parent, SWT.NONE );
		this.root = root;
		TreeColumnSizingLayout layout = new TreeColumnSizingLayout();
		setLayout( layout );
		viewer = new CheckboxTreeViewer( this, SWT.BORDER | SWT.FULL_SELECTION );
		layout.setColumnData( new TreeColumn( viewer.getTree(), SWT.LEFT ), new ColumnWeightData( 100 ) );
		TreeNodeContentProvider provider = new TreeNodeContentProvider();
		viewer.setContentProvider( provider );
		viewer.setLabelProvider( new TreeNodeLabelProvider() );
		// The root is never an element itself; its children are the input, so the ancestor walk in
		// setChecked stops before root.
		viewer.setInput( provider.childrenOf( root ) );
		viewer.addCheckStateListener( this );
		viewer.getTree().addMouseListener( new DoubleClickListener( this ) );
		viewer.getTree().addKeyListener( new EnterKeyAdapter( this ) );
	}

	public void checkStateChanged( CheckStateChangedEvent event ) {
		setChecked( (TreeNode) event.getElement(), event.getChecked() );
	}

	private void toggleSelected() {
		Object node = viewer.getStructuredSelection().getFirstElement();
		if ( node != null ) {
			// A grayed node counts as partly checked, so toggling it checks its whole subtree. For
			// example, checked and grayed gives true.
			setChecked( (TreeNode) node, !viewer.getChecked( node ) || viewer.getGrayed( node ) );
		}
	}

	private void setChecked( TreeNode node, boolean checked ) {
		viewer.setSubtreeChecked( node, checked );
		// Copied because Arrays.asList is fixed-size and would throw on removeIf.
		List<Object> grayed = new ArrayList<Object>( Arrays.asList( viewer.getGrayedElements() ) );
		grayed.removeIf( element -> isWithin( (TreeNode) element, node ) );
		viewer.setGrayedElements( grayed.toArray() );
		CheckStateVisitor visitor = new CheckStateVisitor( this );
		// Each ancestor's gray flag is cleared before the visitor sets its state again, and the
		// walk runs bottom-up, so parents come after their children.
		for ( TreeNode parent = node.getParent(); parent != null && parent != root; parent = parent.getParent() ) {
			viewer.setGrayed( parent, false );
			visitor.visitNode( parent );
		}
	}

	/**
	 * True when ancestor is node itself or on its parent chain.
	 */
	private static boolean isWithin( TreeNode node, TreeNode ancestor ) {
		while ( node != null && node != ancestor ) {
			node = node.getParent();
		}
		return node != null;
	}

	static void activate( ResultsPanel panel ) {
		panel.toggleSelected();
	}

	static void handleDoubleClick( ResultsPanel panel ) {
		panel.toggleSelected();
	}

	static CheckboxTreeViewer checkModelOf( ResultsPanel panel ) {
		return panel.viewer;
	}
}
