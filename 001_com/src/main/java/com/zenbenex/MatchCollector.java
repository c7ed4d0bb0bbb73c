/*
 * Groups log records whose key text matches a pattern under the pattern's first capture group.
 * When flushFile is called for a source file, it hands that file's group to FileMerger. The map
 * from group to MatchEntry lists is the only state, and the other callbacks do nothing.
 */
package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import app.core.LogRecord;

class MatchCollector extends ComparisonFlags
{
    private Map groupedMatches = new HashMap();

    private static final String text =
        "";

    public MatchCollector()
    {
        label = text + Environment.suffix();
    }

    @Override
    public void onEvent(Event2 e) {
    }

    @Override
    public void onRecord(LogRecord callback)
    {
        collect(callback);
    }

    @Override
    public void collect(LogRecord callback)
    {
        final Matcher matcher = matchText(getKeyExtractor().format(callback));
        if (matcher != null)
        {
            // Group 1 becomes the map key, and flushFile looks groups up by absolute path, so it
            // finds only records whose group 1 equals that path.
            final String group = matcher.group(1);
            List matches = (List) groupedMatches.get(group);
            if (matches == null)
            {
                matches = new ArrayList(15);
                groupedMatches.put(group, matches);
            }

            matches.add(new MatchEntry(matcher, callback.getLevel()));
        }
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void onFinish()
    {
    }

    public void flushFile(final File sourceFile,
                          final File targetFile,
                          final String t)
        throws IOException
    {
        // The list is removed before merging, so a second flush of the same file finds nothing and
        // returns.
        List matches = (List) groupedMatches.remove(sourceFile.getAbsolutePath());
        if (matches == null)
        {
            return;
        }

        try
        {
            FileMerger.merge(sourceFile, targetFile, t, matches);
        }
        finally
        {
            matches.clear();
        }
    }
}
