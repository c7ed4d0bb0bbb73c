/*
 * Runs the owning controller's worker from a background action whose title is fixed once by the
 * static initializer and passed to the superclass together with true. doInBackground calls the
 * worker's run method directly on the background thread and returns null. The class defines no
 * onResult of its own.
 */
package com.zenbenex;

import java.awt.Window;

/**
 * Background action that runs the work of its owning {@link Controller}.
 */
class InvokeTask extends BackgroundWindowAction {
	/**
	 * Controller whose worker doInBackground runs.
	 */
	final Controller owner;
    private static final String title;

    // Decodes the title string.
    static {
        // Works one character per pass, XORing it with a key chosen by its position modulo 5 and
        // alternating with an end check; the finished buffer is interned and assigned to title.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int end = length;
        char[] buffer = chars;
        int mode;
        if (length == 1) {
            mode = 0;
        } else {
            mode = 1;
        }
        while (true) {
            if (mode == 0) {
                char[] work = buffer;
                int index = pos;
                while (true) {
                    char c = work[index];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 67;
                            break;
                        case 1:
                            key = 112;
                            break;
                        case 2:
                            key = 23;
                            break;
                        case 3:
                            key = 26;
                            break;
                        default:
                            key = 54;
                            break;
                    }
                    work[index] = (char) (c ^ key);
                    pos++;
                    if (end != 0) {
                        break;
                    }
                    work = buffer;
                    index = end;
                }
                mode = 1;
                continue;
            }
            if (end <= pos) {
                String value = new String(buffer).intern();
                title = value;
                break;
            }
            mode = 0;
        }
    }

    public InvokeTask(Controller owner) {
        // Class initialization runs the static block first, so title is already set when it is
        // handed to the superclass constructor along with true.
        super(title, true);
        this.owner = owner;
    }
    /**
     * Runs the owner's work in the background.
     *
     * @param contextWindow context window
     * @return null
     * @throws Exception propagate any unexpected exception
     */
    @Override
    protected Object doInBackground(Window contextWindow) throws Exception {
        // Any exception thrown by the worker propagates out of doInBackground, as its throws
        // clause allows.
        Controller.workerOf(this.owner).run();
        return null;
    }
}
