package com.zenbenex;

/**
 * The view that shows a workspace entry (Workspace2.getView); no member of it is read yet.
 */
public interface WorkspaceView {
}
