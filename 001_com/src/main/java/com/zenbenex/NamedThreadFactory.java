/*
 * A thread factory that gives every new thread the same decoded name and a priority derived from
 * the processor count.
 */
package com.zenbenex;

final class NamedThreadFactory implements WorkerThreadFactory {

    /**
     * Shared by every thread this factory creates, so the name alone does not tell them apart.
     */
    private final static String threadName;

    @Override
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable);
        thread.setName(NamedThreadFactory.threadName);
        // The priority starts as the number of processors. Unless Config.priorityFlag is set, it
        // is replaced by 5 on machines with more than one processor and by 2 on a single one.
        int priority = Runtime.getRuntime().availableProcessors();
        if (!Config.priorityFlag) {
            priority = ((priority > 1) ? 5 : 2);
        }
        thread.setPriority(priority);
        return thread;
    }

    // Reverses the XOR encoding of the class's string constant.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            // The key repeats every five characters by position.
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    static {
        threadName = decode("");
    }
}
