package com.zenbenex;

/**
 * The settings that a workspace entry carries (Workspace2.getSettings); no member of it is read yet.
 */
public interface WorkspaceSettings {
}
