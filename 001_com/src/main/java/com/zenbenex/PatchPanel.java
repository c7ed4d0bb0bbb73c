package com.zenbenex;

import java.net.URL;

import javax.help.HelpSet;
import javax.help.InvalidNavigatorViewException;
import javax.help.JHelpTOCNavigator;

/** The table of contents of the help browser: the help set's contents read from the given data. */
class PatchPanel extends JHelpTOCNavigator {

	PatchPanel(HelpSet helpSet, String name, String label, URL data) throws InvalidNavigatorViewException {
		super(helpSet, name, label, data);
	}
}
