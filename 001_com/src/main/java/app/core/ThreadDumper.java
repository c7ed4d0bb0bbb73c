/*
 * Describes a ThreadGroup as its name and maximum priority, followed by one separator-prefixed
 * entry per active thread with its name, priority and daemon flag. Any other object, or every
 * object when Flags.TRACE_ALL is set, gets its toString.
 */
package app.core;

import com.zenbenex.Flags;

/**
*	Describes a ThreadGroup together with its active threads.
*/
public class ThreadDumper implements Describable
{
	private static final String[] TEXT = { decode(""), decode(""), decode("") };

	/*
	 * @see app.core.Describable#describe(java.lang.Object)
	 */
	@Override
	public String describe(Object o) {
		if (Flags.TRACE_ALL || !(o instanceof ThreadGroup)) return o.toString();

		StringBuffer b = new StringBuffer();
		ThreadGroup t = (ThreadGroup) o;
		b.append(TEXT[1]+t.getName() +TEXT[2] + t.getMaxPriority() + "");
		// activeCount is only an estimate. enumerate returns how many threads it copied, at most
		// the array length, so the loop uses count and skips unfilled slots.
		Thread[] array = new Thread[t.activeCount()];
		int count = t.enumerate(array);

		for (int i = 0; i < count; i++) {
			b.append(BaseLayout.separator);
			b.append(TEXT[0]+array[i].getName() + "" + array[i].getPriority() + ""
				+ array[i].isDaemon() + "");
		}
		return b.toString();
	}

	// XORs every character with a repeating five-value key
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
