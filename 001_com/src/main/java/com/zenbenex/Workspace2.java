/*
 * Interface for a workspace that exposes its item list, settings, model, view, title, file, path
 * and description, its enabled and visible state, and refresh and load operations.
 */
package com.zenbenex;

import java.io.File;
import java.util.List;

public interface Workspace2 extends Event2 {

	public void setItems(List items);

	public List getItems();

	public void refresh();

	public WorkspaceSettings getSettings();

	public String getTitle();

	public File getFile();

	public String getPath();

	public String getDescription();

	public SettingsProvider getModel();

	public WorkspaceView getView();

	public boolean isEnabled();

	public boolean isVisible();

	/**
	 * load is the only member declared to throw a checked exception, so callers must handle or
	 * declare it.
	 */
	public void load() throws Exception;
}
