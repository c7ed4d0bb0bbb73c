/*
 * Starts a drag only when the gesture begins at the owner's edge, a check that is skipped if
 * Config.dragFlag is set. It marks the owner's drag support active and drags with the resize
 * cursor, the owner's image and a DragTransferable.
 */
package com.zenbenex;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class DragStartListener
  implements DragGestureListener
{
  final DropDelegateHost owner;
  DragStartListener(final DropDelegateHost owner2)
  {
    owner = owner2;
  }

  @Override
  public void dragGestureRecognized(DragGestureEvent evt)
  {
    boolean cfgOpts = Config.dragFlag;
    if (!cfgOpts) {
      if (!DropDelegateHost.isEdge(owner, evt.getDragOrigin().x)) return;
    }
    DropDelegateHost.getDragSupport(owner).setActive(true);
    evt.startDrag(DropDelegateHost.resizeCursor(), DropDelegateHost.dragImage(owner), DropDelegateHost.imageOffset(), new DragTransferable(this), null);
  }

}
