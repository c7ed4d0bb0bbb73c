/*
 * Drives ParallelTaskRunner first with two providers that each yield one descriptor item, and
 * checks the tree it leaves behind. It then runs a single provider whose descriptor has one part,
 * and finally a pair in which one provider throws while creating items. ImportAdder is both
 * provider and handler. createItems wraps its name in one item, apply parses that item into a node
 * and attaches it to the unit, and reset records that the runner called it. parse turns a source
 * string into the root node that the runner handles.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import app.core.Node3;

/**
 * ParallelTaskRunner runs its providers over a parsed file, on a pool when there are several, and applies the items
 * they find; here descriptor parsers that add an import each. A provider's failure on the pool comes back as a
 * TaskFailedException.
 */
class TaskRunnerTest {

	/**
	 * Passes itself as the item's owner and serves as its own handler. The descriptors list is
	 * filled while parsing, and the test reads it after the run.
	 */
	static class ImportAdder extends AbstractDescriptorParser<ItemBase<String>> implements ItemHandler<String> {
		final String name;
		final List<String> descriptors = new ArrayList<String>();
		/**
		 * Set only by reset(), so the assertions can tell that the runner reset each provider,
		 * including one whose createItems threw.
		 */
		boolean reset;

		ImportAdder(String name) {
			this.name = name;
		}

		@Override
		public List<ItemBase<String>> createItems(Workspace2 source, TreeNode3 parent, ParallelTaskRunner runner,
				ItemSink observer) {
			// One item per provider per run; its value is the descriptor string that apply parses
			// later.
			return Collections.singletonList(new ItemBase<String>(this, name));
		}

		@Override
		public void reset() {
			reset = true;
		}

		@Override
		public void apply(TreeNode3 unit, ItemBase<String> item) {
			// parseDescriptor works on item.value and records into descriptors; attachChild then
			// puts the resulting node under the unit, which is how each provider's import reaches
			// the tree.
			attachChild(parseDescriptor(item.value, descriptors), unit);
		}
	}

	private static TreeNode3 parse(String source) throws Exception {
		ScriptParser session = new ScriptParser();
		// The reader wraps the string directly, the second argument is null, and getRoot is read
		// only after parse has returned.
		session.parse(new CharSequenceReader(source), null);
		return (TreeNode3) session.getRoot();
	}

	@Test
	void theProvidersItemsAreAppliedToTheTree() throws Exception {
		TreeNode3 unit = parse("package p;\nclass A {}");
		ImportAdder[] adders = { new ImportAdder("a.b"), new ImportAdder("cd") };
		ParallelTaskRunner runner = new ParallelTaskRunner();
		// The array is copied into an ArrayList of the wildcard provider type that setTasks takes.
		runner.setTasks(new ArrayList<ItemProvider<? extends ItemBase<?>>>(Arrays.asList(adders)));
		runner.handle(unit);

		// The run adds exactly one child, of type 50, between the unit's children of type 21 and
		// 22.
		assertEquals(Arrays.asList(21, 50, 22), types(unit));
		Set<String> imports = new HashSet<String>();
		// Each child of the type-50 node is one attached descriptor, shaped as types 91 then 83;
		// the name of its first child is the import text collected below.
		for (Node3 node = NodeUtil.findChild(unit, 50).getFirstChild(); node != null; node = node.getNext()) {
			assertEquals(Arrays.asList(91, 83), types(node));
			imports.add(NodeUtil.nameOf(node.getFirstChild()));
		}
		// the separator of a descriptor's parts is a hidden (blank) string: every character is a part
		assertEquals(new HashSet<String>(Arrays.asList("a...b", "c.d")), imports);
		// Only the second adder's list is checked: after the run it holds exactly its own
		// descriptor string.
		assertEquals(Collections.singletonList("cd"), adders[1].descriptors);
		assertTrue(adders[0].reset && adders[1].reset);

		// The same runner is reused with one new provider; handle lets the parse failure out as an
		// IllegalArgumentException.
		runner.setTasks(new ArrayList<ItemProvider<? extends ItemBase<?>>>(Arrays.asList(new ImportAdder("x"))));
		assertThrows(IllegalArgumentException.class, () -> runner.handle(unit), "a descriptor of one part");
	}

	@Test
	void aProviderThatFailsOnThePoolFailsTheRun() throws Exception {
		// Anonymous subclass that throws from createItems, so the failure happens while the runner
		// collects items rather than while applying them.
		ImportAdder failing = new ImportAdder("ab") {
			@Override
			public List<ItemBase<String>> createItems(Workspace2 source, TreeNode3 parent, ParallelTaskRunner runner,
					ItemSink observer) {
				throw new IllegalStateException();
			}
		};
		ParallelTaskRunner runner = new ParallelTaskRunner();
		runner.setTasks(new ArrayList<ItemProvider<? extends ItemBase<?>>>(Arrays.asList(new ImportAdder("ab"), failing)));
		TaskFailedException e = assertThrows(TaskFailedException.class, () -> runner.handle(parse("class A {}")));
		// The IllegalStateException sits two causes deep: it is the cause of the
		// TaskFailedException's own cause.
		assertInstanceOf(IllegalStateException.class, e.getCause().getCause());
		// Reset still reaches the provider that failed.
		assertTrue(failing.reset);
	}

	/**
	 * Lists the types of a node's direct children in order, for comparing a tree's shape against
	 * expected numbers.
	 */
	static List<Integer> types(Node3 node) {
		List<Integer> types = new ArrayList<Integer>();
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			types.add(child.getType());
		}
		return types;
	}
}
