/*
 * Fills a tree node with one child per option read from the owner's settings. Each child is built
 * by LabelProvider2.createNode from a label, an option key and flags parsed from the stored value
 * or its default.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

class OptionsTreeNode extends TreeItem2 {

	final ToolbarActions parent;

	OptionsTreeNode( final ToolbarActions parent, final String name ) {
		super( name );
		this.parent = parent;
	}

	/**
	 * Children appear in the order added, which uses labels 3, 0, 2 and 1; the third child exists
	 * only in mode 0.
	 */
	@Override protected void populateNode( final DefaultMutableTreeNode node ) {
		node.add
		( LabelProvider2.createNode
		  ( parent.owner, strings[ 3 ], ConstantTable.FIRST_FLAGS_OPTION, ModifierFlags.parse
		    ( parent.owner.settings.get
		      ( ConstantTable.FIRST_FLAGS_OPTION, DefaultValues.FIRST_FLAGS )
		    )
		  )
		);
		node.add
		( LabelProvider2.createNode
		  ( parent.owner, strings[ 0 ], ConstantTable.SECOND_FLAGS_OPTION, ModifierFlags.parse
		    ( parent.owner.settings.get
		      ( ConstantTable.SECOND_FLAGS_OPTION, DefaultValues.SECOND_FLAGS )
		    )
		  )
		);
		// This boolean setting, false when absent, is not parsed: true maps to BIT_16_FLAG and
		// false to BIT_2_FLAG.
		if ( BuildFlags.mode == 0 ) {
			node.add
			( LabelProvider2.createNode
			  ( parent.owner, strings[ 2 ], ConstantTable.SWITCH_OPTION,
			   parent.owner.settings.getBoolean
			   ( ConstantTable.SWITCH_OPTION, false ) ? ModifierFlags.BIT_16_FLAG : ModifierFlags.BIT_2_FLAG
			  )
			);
		}
		node.add
		( LabelProvider2.createNode
		  ( parent.owner, strings[ 1 ], ConstantTable.LAST_FLAGS_OPTION, ModifierFlags.parse
		    ( parent.owner.settings.get
		      ( ConstantTable.LAST_FLAGS_OPTION, DefaultValues.LAST_FLAGS )
		    )
		  )
		);
	}

	private final static String strings
	[] = { "", "", "", "" };
}
