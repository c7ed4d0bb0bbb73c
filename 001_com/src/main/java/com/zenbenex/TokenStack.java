/*
 * History of tree-node tokens. While the text-state flag is zero it keeps only the three most
 * recent and drops the oldest on overflow. It returns the newest token or a preferred one tagged
 * '%' or 'X'.
 */
package com.zenbenex;

import java.util.Iterator;
import java.util.LinkedList;

@SuppressWarnings("unchecked")
class TokenStack {
	@SuppressWarnings({ "rawtypes" })
	private LinkedList tokens;

	@SuppressWarnings("rawtypes")
	TokenStack() {
		super();
		this.tokens = new LinkedList();
	}

	public void push(final TreeNode3 element) {
		// Example: with three tokens held, size + 1 is 4, so the oldest is removed before the new
		// one is added, keeping three.
		if (TextState.flag == 0 && this.tokens.size() + 1 > 3) {
			this.tokens.removeFirst();
		}

		this.tokens.addLast(element);
	}

	public void clear() {
		this.tokens.clear();
	}

	public TreeNode3 peekLast() {
		Object last = this.tokens;
		if (TextState.flag == 0) {
			// An empty history gives null instead of the exception getLast would throw.
			if (this.tokens.isEmpty()) {
				return null;
			}

			last = this.tokens.getLast();
		}

		return (TreeNode3) last;
	}

	public boolean isEmpty2() {
		return this.tokens.isEmpty();
	}

	// Returns the first token tagged '%' or 'X', otherwise the oldest token.
	public TreeNode3 peekPriority() {
		int flag = TextState.flag;
		if (flag == 0 && this.tokens.isEmpty()) {
			return null;
		}

		Iterator itr = this.tokens.iterator();

		while (itr.hasNext()) {
			final TreeNode3 t = (TreeNode3) itr.next();
			if (flag != 0 || t.getType() == '%') {
				return t;
			}

			if (t.getType() == 'X') {
				return t;
			}
		}

		Object first = this.tokens;
		if (flag == 0) {
			if (this.tokens.isEmpty()) {
				return null;
			}

			first = this.tokens.getFirst();
		}

		return (TreeNode3) first;
	}
}
