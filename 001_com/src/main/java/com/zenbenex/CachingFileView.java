package com.zenbenex;

import java.io.File;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

final class CachingFileView extends FileView {
		CachingFileView(final HistoryFileChooser owner) {
			super();
			this.owner = owner;
		}

		private Map cache = new SoftValueMap();

		final HistoryFileChooser owner;

		@Override
		public String getDescription(final File f) {
			return f.getName();
		}

		@Override
		public Icon getIcon(final File f) {
			Icon icon = getCachedIcon(f);
			if (!Config.flagP) {
				if (icon == null) {
					if (f != null)
						icon = FileSystemView.getFileSystemView()
								.getSystemIcon(f);
					cacheIcon(f, icon);
				}
			}
			return icon;
		}

		@Override
		public String getName(final File f) {
			String name = null;
			if (f != null)
				name = FileSystemView.getFileSystemView()
						.getSystemDisplayName(f);
			return name;
		}

		@Override
		public String getTypeDescription(final File f) {
			return FileSystemView.getFileSystemView().getSystemTypeDescription(
					f);
		}

		/**
		 * Place an icon in the cache.
		 * 
		 * @param f
		 *            a file that the icon represents.
		 * @param icon
		 *            an icon representing the file.
		 */
		private void cacheIcon(final File f, final Icon icon) {
			if (f != null)
				if (!Config.flagP) {
					if (icon != null) {
						cache.put(f, icon);
					}
				}
		}

		/**
		 * Fetch an icon from the cache.
		 * 
		 * @param f
		 *            a file whose icon is to be fetched.
		 * @return <code>null</code> if the icon is not currently in the cache;
		 *         an icon otherwise.
		 */
		private Icon getCachedIcon(final File f) {
			Icon icon = null;
			icon = (Icon) cache.get(f);
			return icon;
		}
	}
