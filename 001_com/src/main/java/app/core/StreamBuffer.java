/*
 * Sink that serializes each LogRecord to every ObjectOutputStream held in one Vector, which it
 * shares with a Dispatcher built by the sized constructor or by reset. close marks the sink closed
 * unless Flags.BYPASS is set, then calls closeStreams, which shuts the Dispatcher down and closes
 * and removes streams from the front of the list. closeStreams needs a worker, so the no-argument
 * constructor must be followed by reset before close. Afterwards worker is null until reset runs
 * again.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Sink that writes each record to a list of object output streams,
 * which a Dispatcher is given on creation.
 */
public class StreamBuffer extends Sink {
    static final int DEFAULT_SIZE = 4560;
    /**
     * Read only by createWorker, so setBufferSize affects the next worker, not the current one.
     */
    private int bufferSize = DEFAULT_SIZE;
    /**
     * The Dispatcher receives this same Vector object. Vector methods synchronize on the list.
     */
    private Vector streams = new Vector();
    private Dispatcher worker = null;
    private boolean closing = false;

    private static final String[] TEXT = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    public StreamBuffer() {

    }

    public StreamBuffer(int size) {
        this.bufferSize = size;
        createWorker();
    }

    @Override
    public void reset() {
        createWorker();
    }

    @Override
    public synchronized void close() {
        // With BYPASS set, the closed check and flag are skipped, so every call closes streams
        // again.
        if (!Flags.BYPASS) {
            if (closed)
                return;

            Log.debug(TEXT[4]+getName());

            closed=true;
        }

        closeStreams();

        Log.debug(TEXT[5]+getName()+TEXT[6]);
    }

    public void closeStreams() {
      boolean bypass = Flags.BYPASS;

      Log.debug(TEXT[2]);

      // Throws NullPointerException if no worker exists, for example after an earlier close.
      worker.shutdown();
      worker = null;

      Log.debug(TEXT[1]);

      while (streams.size() != 0) {
          ObjectOutputStream stream = (ObjectOutputStream) streams
              .elementAt(0);

          // a null stream is left in the list
          if (bypass || stream != null) {
              try {
                  stream.close();
              } catch (IOException e) {
                  Log.warnWithTrace(TEXT[0], e);
              }

              streams.removeElementAt(0);
          }

          if (bypass) {
              break;
          }
      }
    }

    @Override
    public void broadcast(LogRecord msg) {
        boolean bypass = Flags.BYPASS;

        if (msg == null) {
            return;
        }

        int start = streams.size();

        if (!bypass) {
            if (start == 0) {
                return;
            }

            // Read once so one broadcast sees a single value even if setClosing runs at the same
            // time.
            boolean closing = this.closing;

            if (closing) msg.prepare();

            start = 0;
        }
        
        for (int i = start; i < streams.size(); i++) {
            ObjectOutputStream stream = null;

            // Another thread may shrink the Vector between the size check and elementAt. The
            // exception then leaves stream null.
            try {
                stream = (ObjectOutputStream) streams.elementAt(i);
            } catch (ArrayIndexOutOfBoundsException e) {
                // broken cases
            }

            if (!bypass && stream == null) {
                return;
            }

            try {
                if (!bypass) {
                    stream.writeObject(msg);
                    stream.flush();
                }
                // reset clears the stream's table of objects already written, so the next
                // writeObject sends the record in full instead of as a back-reference.
                stream.reset();
            } catch (IOException e) {
                streams.removeElementAt(i);

                Log.debug(TEXT[3]);

                // Stepping back keeps the element that shifted into index i: with [a, b, c] and b
                // failing at i = 1, c moves to index 1 and is written next.
                i--;
            }

            if (bypass) {
                break;
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    private void createWorker() {
        worker = new Dispatcher(this, bufferSize, streams);
    }

    public void setClosing(boolean c) { closing = c; }

    public boolean isClosing() { return closing; }

    // XORs every character with a repeating five-value key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
