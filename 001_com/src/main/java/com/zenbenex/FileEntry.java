/*
 * Wraps a single File as a Workspace2 entry that has no items, model, view, settings or title.
 * Equality, hash code, name, description and string form all come from the wrapped file, and
 * visibility follows the file's write permission.
 */
package com.zenbenex;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class FileEntry implements Workspace2
{
    private final File file;
    
    public FileEntry(final File file) {
        this.file = file;
    }
    
    @Override
    public void load() throws Exception {
    }
    
    @Override
    public void setItems(final List list) {
    }
    
    @Override
    public List getItems() {
        // setItems discards its argument, so this shared immutable empty list is returned on every
        // call.
        return Collections.EMPTY_LIST;
    }
    
    @Override
    public void refresh() {
    }
    
    @Override
    public boolean equals(final Object o) {
        // Two entries are equal exactly when their files are equal, which matches hashCode
        // delegating to the same file.
        return o instanceof FileEntry && this.file.equals(((FileEntry) o).file);
    }
    
    @Override
    public SettingsProvider getModel() {
        return null;
    }
    
    @Override
    public WorkspaceView getView() {
        return null;
    }
    
    @Override
    public boolean isEnabled() {
        return false;
    }
    
    @Override
    public boolean isVisible() {
        // Visibility is write permission, reversed when IoFlags.mode is 0. For example, a writable
        // file is not visible in mode 0 and is visible in any other mode.
        boolean writable = this.file.canWrite();
        if (IoFlags.mode == 0) {
            writable = !writable;
        }
        return writable;
    }
    
    @Override
    public WorkspaceSettings getSettings() {
        return null;
    }
    
    @Override
    public String getPath() {
        // Only the last name component is returned, while getDescription gives the full absolute
        // path.
        return this.file.getName();
    }
    
    @Override
    public File getFile() {
        return this.file;
    }
    
    @Override
    public String getDescription() {
        return this.file.getAbsolutePath();
    }
    
    @Override
    public int hashCode() {
        return this.file.hashCode();
    }
    
    @Override
    public String getTitle() {
        return null;
    }
    
    @Override
    public String toString() {
        return this.file.toString();
    }
}
