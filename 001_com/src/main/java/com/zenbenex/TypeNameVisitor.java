/*
 * Adds names to a caller-supplied set while walking a node's chain of links. Each link whose value
 * is 8 is taken as a source token: if it carries a decoration node, type names are gathered from
 * that node; otherwise a session from the resolver is fed the token's text and position, and the
 * node values of its result are added.
 */
package com.zenbenex;

import java.io.IOException;
import java.util.Set;

import app.core.Link;
import app.core.Node3;

final class TypeNameVisitor extends ProcessingVisitor {
	final PathResolver resolver;
	final Set names;

	TypeNameVisitor(PathResolver pathResolver, Set set) {
        this.resolver = pathResolver;
        this.names = set;
    }

	@Override
	public void visitNode(Node3 node) {
        // The node must be a TreeNode3, or this cast throws ClassCastException.
        Link link = ((TreeNode3)node).getFirstLink();
		while (link != null) {
            if (link.getValue() == 8) {
                SourceToken token = (SourceToken) link;
				TreeNode3 commentNode = token.getDecoration();
				if (commentNode != null) {
					names.addAll(ArchiveScanner.collectTypeNames(token.getDecoration()));
				} else {
					Session session = resolver.resolve(ConstantPair.PAIR_I);
					session.setStartLine(token.getLine());
					session.setStartColumn(token.getColumn());
					try {
                        session.addTag(token.getText(), new LabelTag(strings));
                        Node3 resultElement = session.build();
						// A null result adds nothing.
						if (resultElement != null) names.addAll(ArchiveScanner.collectNodeValues(resultElement));
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
                        session.release();
                    }
				}
            }
			link = link.getAfter();
		}
	}

    private static final String strings;

    static {
        // decodes the XOR-obfuscated constant
        char[] chars = "".toCharArray();
        int len = chars.length;
        int charNum = 0;
        // Characters are XORed with keys chosen by index modulo 5, giving the label text passed to
        // every LabelTag.
        while (charNum < len) {
            int keyChar;
            switch (charNum % 5) {
                case 0: keyChar = 84; break;
                case 1: keyChar = 80; break;
                case 2: keyChar = 75; break;
                case 3: keyChar = 111; break;
                default: keyChar = 25;
            }
            chars[charNum] = (char) (chars[charNum] ^ keyChar);
            charNum++;
        }
        strings = new String(chars).intern();
    }
}
