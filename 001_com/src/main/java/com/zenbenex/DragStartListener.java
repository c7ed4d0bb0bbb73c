package com.zenbenex;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class DragStartListener
  implements DragGestureListener
{
  final TextTarget owner;
  DragStartListener(final TextTarget owner2)
  {
    owner = owner2;
  }

  @Override
  public void dragGestureRecognized(DragGestureEvent evt)
  {
    boolean cfgOpts = Config.dragFlag;
    if (!cfgOpts) {
      if (!TextTarget.canDrag(owner, evt.getDragOrigin().x)) return;
    }
    TextTarget.getDragSupport(owner).setActive(true);
    evt.startDrag(TextTarget.dragCursor(), TextTarget.dragImage(owner), TextTarget.imageOffset(), new DragTransferable(this), null);
  }

}
