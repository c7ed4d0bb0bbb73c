package com.zenbenex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** What a dragged field edge carries (DragStartListener): nothing, the drop reads only where it is. */
class DragTransferable implements Transferable {
	final DragStartListener listener;

	DragTransferable(DragStartListener listener) {
		this.listener = listener;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[0];
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return false;
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		throw new UnsupportedFlavorException(flavor);
	}
}
