/*
 * Turns an XML feed document into a Feed of UpdateInfo episodes, and picks from such a feed the
 * newest episode above an installed version. parse checks the root element, one of its attributes
 * and its single child element, then reads the feed fields and builds one UpdateInfo per matching
 * item element; structural errors abort with a ParseException. findUpdate opens the address, runs
 * parse on the result of XmlParser and compares each episode's Version2 details. All tag names,
 * attribute names, the date pattern and the error messages come from the static strings table,
 * which the static initializer fills when the class loads, before any parse call.
 */
package com.zenbenex;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.BaseException;
import app.core.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A class representing a single feed, i.e. a collection of episodes and some corresponding meta data.
 */
class Feed {

    private String title;
    private URL url;
    private String description;
    private String author;
    /**
     * Raw list of UpdateInfo objects kept in insertion order; getEpisode casts each element on the
     * way out.
     */
    private List episodes = new ArrayList();

    /**
     * Stores the three values without checks; the author is set separately through setAuthor, and
     * the feed starts with no episodes.
     */
    public Feed(String feed_title, URL feed_url, String description) {
        this.title = feed_title;
        this.url = feed_url;
        this.description = description;
    }


    public static Feed parse(Document document) throws ParseException {
        // First, check the top element and its single child element
        Element top_elt = document.getDocumentElement();
        // The root's name must match table entry 0 exactly, including case.
        if (!top_elt.getNodeName().equals(strings[0])) {
            throw new ParseException(strings[16], -1);
        }
        // The root must also carry an attribute whose value matches another table entry exactly.
        if (!top_elt.getAttribute(strings[22]).equals(strings[25])) {
            throw new ParseException(strings[8], -1);
        }
        // Only Element nodes are counted, so whitespace text and comments around the child element
        // do not trigger the single-child error below.
        NodeList subelements = top_elt.getChildNodes();
        List<Node> element_list = new ArrayList<Node>();
        for (int i = 0; i < subelements.getLength(); i++) {
            Node node = subelements.item(i);
            if (node instanceof Element) {
                element_list.add(node);
            }
        }
        if (element_list.size() != 1) { // Error: exactly one child element is expected
            throw new ParseException(strings[12], -1);
        }
        Element child_elt = (Element)element_list.get(0);
        if (!child_elt.getNodeName().equals(strings[2])) {
            throw new ParseException(strings[20], -1);
        }

        // Collected across the whole loop; a later element with the same tag overwrites an earlier
        // value, so the last occurrence wins.
        String feed_title = null;
        URL feed_url = null;
        String feed_description = null;
        String feed_author = null;
        List episodes = new ArrayList();
        Element item_elt;
        Element subchild;
        String tag_name;

        // Ok, extract the feed data and all episodes
        subelements = child_elt.getElementsByTagName("");
        for (int i = 0; i < subelements.getLength(); i++) {
            item_elt = (Element)subelements.item(i);
            tag_name = item_elt.getNodeName();
            // Extract data
            if (tag_name.equals(strings[5])) {
                Node firstChild = item_elt.getFirstChild();
                // Only the first child node is read; an empty element keeps the earlier value, and
                // an element-first child yields null from getNodeValue under DOM rules.
                feed_title = (firstChild != null) ? firstChild.getNodeValue() : feed_title;
            } else if (tag_name.equals(strings[9])) {
                Node firstChild = item_elt.getFirstChild();
                if (firstChild != null) {
                    try {
                        // A malformed URL is swallowed and feed_url keeps its earlier value, which
                        // can leave it null and fail the required-field check after the loop.
                        feed_url = new URL(firstChild.getNodeValue());
                    } catch (MalformedURLException ex) {}
                }
            } else if (tag_name.equals(strings[1])) {
                Node firstChild = item_elt.getFirstChild();
                feed_description = (firstChild != null) ? firstChild.getNodeValue() : feed_description;
            } else if (tag_name.equals(strings[10])) {
                Node firstChild = item_elt.getFirstChild();
                feed_author = (firstChild != null) ? firstChild.getNodeValue() : feed_author;

            } else if (tag_name.equals(strings[21])) {
                // Create and store an episode
                String episode_title = null;
                String episode_mp3_url = null;
                Date episode_date = null;
                URL episode_url = null;
                long episode_size = -1;
                String episode_hash = null;
                Version2 episode_link1 = null, episode_link2 = null;
                SourceInfo episode_source = null;
                String episode_extra_title = null;
                // A fresh formatter per item with the US locale, so month and day names parse the
                // same whatever the default locale is, and no SimpleDateFormat instance is shared.
                DateFormat df = new SimpleDateFormat(strings[24], Locale.US);
                NodeList sublist = item_elt.getElementsByTagName("");
                for (int j = 0; j < sublist.getLength(); j++) {
                    subchild = (Element)sublist.item(j);
                    tag_name = subchild.getNodeName();
                    if (tag_name.equals(strings[5])) {
                        Node node = subchild.getFirstChild();
                        episode_title = (node != null) ? node.getNodeValue() : episode_title;
                    } else if (tag_name.equals(strings[1])) {
                        Node node = subchild.getFirstChild();
                        episode_mp3_url = (node != null) ? node.getNodeValue() : episode_mp3_url;
                    } else if (tag_name.equals(strings[18])) {
                        // Parse the date
                        Node node = subchild.getFirstChild();
                        if (node != null) {
                            try {
                                // An unparsable date is ignored and leaves the episode's date at
                                // its earlier value, null if none.
                                episode_date = df.parse(node.getNodeValue());
                            } catch (ParseException ex) {}
                        }
                    } else if (tag_name.equals(strings[7])) {
                        // Parse the episode URL
                        String url_str = subchild.getAttribute(strings[19]);
                        if (url_str.length() != 0) {
                            try {
                                episode_url = new URL(url_str);
                            } catch (MalformedURLException ex) {}
                        }
                        // Now, parse the size info
                        url_str = subchild.getAttribute(strings[14]);
                        if (url_str.length() != 0) {
                            // Not guarded: non-numeric size text throws NumberFormatException out
                            // of parse rather than ParseException; when absent the size stays -1.
                            episode_size = Long.parseLong(url_str);
                        }
                        // Now, parse the hash info
                        url_str = subchild.getAttribute(strings[3]);
                        if (url_str.length() != 0) {
                            episode_hash = url_str;
                        }
                        // Ok, check if a link string is available too...
                        url_str = subchild.getAttribute(strings[4]);
                        if (url_str.length() != 0) {
                            episode_link1 = new Version2(url_str);
                        }
                    } else if (tag_name.equals(strings[15])) {
                        // Again, just parse whatever is in there.
                        Node node = subchild.getFirstChild();
                        if (node != null) {
                            // If both this element and the attribute above supply a link, both are
                            // built here and the choice is made after the loop.
                            episode_link2 = new Version2(node.getNodeValue());
                        }
                    } else if (tag_name.equals(strings[17])) {
                        // Again, just parse whatever is in there.
                        Node node = subchild.getFirstChild();
                        if (node != null) {
                            episode_source = new SourceInfo(node.getNodeValue());
                        }
                    } else if (tag_name.equals(strings[11])) {
                        Node node = subchild.getFirstChild();
                        if (node != null) {
                            episode_extra_title = node.getNodeValue();
                        }
                    }
                }  // for
                // Check that we have the required fields
                episode_link1 = (episode_link2 != null) ? episode_link2 : ((episode_link1 != null) ? episode_link1 : episode_link2);
                // An episode is rejected only when both the title and the mp3 text are missing;
                // either one is enough.
                if (episode_title == null && episode_mp3_url == null) {
                    throw new ParseException(strings[23], -1);
                }
                // A missing link in any one item fails the whole parse, not just that episode.
                if (episode_link1 == null) {
                    throw new ParseException(strings[13], -1);
                }
                UpdateInfo episode = new UpdateInfo(episode_title, episode_mp3_url);
                episode.setReleaseDate(episode_date);
                episode.setUrl(episode_url);
                // Passes -1 through when no size attribute was present.
                episode.setSize(episode_size);
                episode.setHash(episode_hash);
                episode.setDetails(episode_link1);
                episode.setSource(episode_source);
                episode.setTitle(episode_extra_title);
                episodes.add(episode);
            }
        } // for
        // At this point, check whether the parsing went ok, and if so,
        // assemble everything together and return a new Feed instance
        if (feed_title == null || feed_url == null || feed_description == null) {
            throw new ParseException(strings[6], -1);
        }
        Feed feed = new Feed(feed_title, feed_url, feed_description);
        feed.setAuthor(feed_author);
        // Episodes are added in document order, which findUpdate relies on when it iterates.
        for (Iterator it = episodes.iterator(); it.hasNext();) {
            feed.addEpisode((UpdateInfo)it.next());
        }
        return feed;
    }


    /**
     * Checks for updates: reads the feed at the given address and answers its newest entry that is newer than
     * the installed version (in its text form), or null if it has none.
     */
    public static UpdateInfo findUpdate(URL feed_url, String installed) throws IOException, BaseException, ParseException {
        Feed feed;
        // The stream is closed in the finally block even when parsing throws, and the exception
        // then propagates to the caller.
        InputStream in = feed_url.openStream();
        try {
            feed = parse(new XmlParser().parseStream(in, false));
        } finally {
            in.close();
        }
        // The installed version text becomes the starting point of the comparison.
        Version2 current = new Version2(installed);
        UpdateInfo newest = null;
        for (int i = 0; i < feed.getEpisodeCount(); i++) {
            UpdateInfo episode = feed.getEpisode(i);
            // Each episode is compared with the best found so far, or with the installed version
            // while there is none, and replaces it only when isGreaterThan returns true. Traced
            // with installed 1.0 and episodes 1.2, 1.1, 1.5 in that order, if isGreaterThan orders
            // them numerically: 1.2 beats 1.0, 1.1 does not beat 1.2, and 1.5 beats 1.2.
            // getDetails is never null for feeds built by parse, which rejects items without a
            // link.
            if (episode.getDetails().isGreaterThan(newest != null ? newest.getDetails() : current)) {
                newest = episode;
            }
        }
        return newest;
    }


    public void addEpisode(UpdateInfo episode) {
        episodes.add(episode);
    }

    public String getDescription() {
        return description;
    }

    public UpdateInfo getEpisode(int i) {
        // An index outside 0 to getEpisodeCount()-1 throws IndexOutOfBoundsException from
        // List.get.
        return (UpdateInfo)episodes.get(i);
    }

    public int getEpisodeCount() {
        return episodes.size();
    }

    public String getAuthor() {
        return author;
    }

    public URL getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void removeEpisode(UpdateInfo episode) {
        // Uses List.remove(Object), so it removes the first element that equals the argument and
        // does nothing if none matches.
        episodes.remove(episode);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Holds 26 entries; parse uses indexes 0 through 25, and each is filled once when the class
     * loads.
     */
    private static final String[] strings = new String[26];

    // Decodes the XOR-encoded string table
    static {
        for (int i = 0; i < strings.length; i++) {
            String s = "";
            char[] cArr = s.toCharArray();
            int k = 0;
            while (k < cArr.length) {
                char c;
                // The key value depends on the character's position modulo 5, so positions 0 and 5
                // share a value, as do positions 2 and 7.
                switch (k % 5) {
                    case 0:
                        c = 54;
                        break;

                    case 1:
                        c = 29;
                        break;

                    case 2:
                        c = 34;
                        break;

                    case 3:
                        c = 72;
                        break;

                    default:
                        c = 21;
                        break;
                }
                cArr[k] = (char)(cArr[k] ^ c);
                k++;
            }
            // Interning makes equal table entries share one String instance.
            strings[i] = (new String(cArr)).intern();
        }
    }
}
