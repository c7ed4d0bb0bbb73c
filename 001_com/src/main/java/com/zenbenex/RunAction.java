/*
 * JFace action whose runWithEvent ignores the event and calls execute() on the SaveTarget it was
 * given.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Event;

class RunAction extends Action {

	final SaveTarget target0;

	RunAction(SaveTarget target) {
		super();
		this.target0 = target;
	}

	public void runWithEvent(Event event) {
		target0.execute();
	}

}
