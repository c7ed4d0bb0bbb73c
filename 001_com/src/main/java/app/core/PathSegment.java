package app.core;

import com.zenbenex.Flags;

/**
 * Describes a path segment in the chain of path segments for a given node.
 * 
 */
class PathSegment {

	String name;
	String path;

	PathSegment(final String name, PathSegment parentPath) {
		super();
		int mode = Flags.segmentState;
		this.name = name;
		PathSegment target = parentPath;
		if (mode == 0) {
			if (target != null) {
				this.path = parentPath.path + ' ' + name;
				return;
			}
			target = this;
		}
		target.path = name;
	}

}
