package app.core;

import java.net.URL;

/** Configures a logger repository from a URL. */
public interface UrlListener {

	void handle(URL url, Context context);
}
