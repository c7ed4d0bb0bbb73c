package app.core;

import java.net.URL;

/**
 * URL listener that ignores every URL.
 *
 * @see Context
 */
public class UrlHandler implements UrlListener {
    HandlerPool pool = new HandlerPool();

    @Override
    public void handle(URL url, Context ctx) {
    }

}
