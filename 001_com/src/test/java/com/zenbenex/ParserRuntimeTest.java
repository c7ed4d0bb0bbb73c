/*
 * Characters of "a  b c" pass through a lexer built on the tokenizer's input, a
 * ResultChainIterator with its limit at the space type and a LookaheadBuffer; then three tokens
 * are built into a tree with TreeFactory and TreePair. The test checks indexed lookahead, mark and
 * rewind, the tree's printed shape, where the space runs end up, a deep copy, and a clone of a
 * chained token.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.core.CharStream;
import app.core.CharTokenizer;
import app.core.Link;
import app.core.Linkable;
import app.core.LookaheadBuffer;
import app.core.LookupException;
import app.core.Node3;
import app.core.NodeList2;
import app.core.ReadException;
import app.core.Severity;
import app.core.TreeFactory;
import app.core.TreePair;

class ParserRuntimeTest {
    private static final int EOF = Severity.ONE;
    private static final int WORD = 5;
    private static final int SPACE = 6;

    /** Hands on words and runs of spaces as tokens, the way the lexer reads its tokenizer's input. */
    private static Linkable lexer(CharTokenizer state) {
        return () -> {
            try {
                CharStream in = state.input;
                char c = in.peekChar(1);
                Link token = new Link();
                // The first character sets the type: (char) -1 gives EOF, a space gives SPACE,
                // anything else WORD.
                token.setValue(c == (char) -1 ? EOF : c == ' ' ? SPACE : WORD);
                StringBuilder text = new StringBuilder();
                // Characters are taken while being a space matches the type, so "a  b" gives "a",
                // then "  ", then "b"; at the end nothing is taken and the EOF token's text is
                // empty.
                while (c != (char) -1 && (c == ' ') == (token.getValue() == SPACE)) {
                    text.append(c);
                    c = in.nextChar();
                }
                token.setKind(text.toString());
                return token;
            } catch (ReadException e) {
                throw new LookupException(e.getMessage());
            }
        };
    }

    @Test
    void charactersBecomeTokensAndTheTokensATree() throws Exception {
        CharTokenizer state = new CharTokenizer(new CharSequenceReader("a  b c"));
        ResultChainIterator chain = new ResultChainIterator(lexer(state));
        // With the limit at SPACE the runs of spaces are not counted as lookahead tokens: 1, 2 and
        // 3 are a, b and c, and 4 is EOF.
        chain.setLimit(SPACE);
        LookaheadBuffer tokens = new LookaheadBuffer(chain);

        assertEquals("c", tokens.lookahead(3).getKind());
        int start = tokens.mark();
        tokens.deferRelease();
        assertEquals("b", tokens.lookahead(1).getKind());
        tokens.rewind(start);
        assertEquals("a", tokens.lookahead(1).getKind());
        assertEquals(EOF, tokens.lookaheadType(4));

        TreeFactory factory = new TreeFactory();
        TreePair pair = new TreePair();
        // The printed tree " ( b a c )" has the second token, b, as root with a and c as its
        // children.
        factory.b(pair, factory.a(tokens.lookahead(1)));
        factory.a(pair, factory.a(tokens.lookahead(2)));
        factory.b(pair, factory.a(tokens.lookahead(3)));
        Node3 tree = pair.b;
        assertEquals(" ( b a c )", tree.toStringTree());
        // The two-space run between a and b is expected at the front of a's link list and again at
        // the end of the root's.
        assertEquals("  ", ((NodeList2) tree.getFirstChild()).getFirst().getKind());
        assertEquals("  ", ((NodeList2) tree).getLast().getKind());

        Node3 copy = factory.a(tree);
        assertNotSame(tree.getFirstChild().getNext(), copy.getFirstChild().getNext());
        assertTrue(copy.equalsTree(tree));

        // a clone keeps the whole chain of links that follow its token
        Link token = new Link();
        Link link = token;
        for (String kind : new String[] {"1", "2", "3"}) {
            link.setAfter(new Link());
            link = link.getAfter();
            link.setKind(kind);
        }
        StringBuilder kinds = new StringBuilder();
        for (link = ((NodeList2) ((NodeList2) factory.a(token)).clone()).getFirst(); link != null; link = link.getAfter()) {
            kinds.append(link.getKind());
        }
        assertEquals("123", kinds.toString());
    }
}
