/*
 * Checks that loggers found by name pass records to their handlers' layouts. Collector stores each
 * formatted line so a test can compare them after logging. The tests cover a pattern layout, a
 * date option on DescribingStyle, logger levels inherited from a parent, and a level-range filter
 * on the handler.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoggingTest {

    /** A handler that keeps the text its layout makes of each record. */
    static class Collector extends Sink {
        final List<String> lines = new ArrayList<>();

        @Override
        public void handle(LogRecord record) {
            // Formats through whatever layout setDefinition installed, so that call must come
            // before any record arrives.
            lines.add(getDefinition().format(record));
        }
    }

    @Test
    void logsThroughALoggerFoundByNameInTheLayoutsPattern() {
        Collector collector = new Collector();
        // "%-6p" pads the level to six characters, "%c{1}" keeps the last part of the logger name,
        // and "%.5m" keeps the last five characters, so "a message" becomes "ssage".
        collector.setDefinition(new PatternFormatter("[%-6p|%c{1}|%.5m]%n"));
        Identifier.fromName("layout.job").addHandler(collector);

        Identifier.fromName("layout.job").log("a message");

        assertEquals(List.of("[INFO  |job|ssage]" + BaseLayout.separator), collector.lines);
    }

    @Test
    void aDatePatternGivenAsAnOptionKeepsItsLetters() {
        DescribingStyle layout = new DescribingStyle();
        // The option takes effect only after refresh. Formatting then gives the record's time in
        // that pattern followed by one space.
        layout.setOption(layout.optionNames()[0], "HH:mm:ss");
        layout.refresh();
        LogRecord record = new LogRecord(null, Identifier.fromName("dates"), Tracer.INFO, "", null);
        StringBuffer line = new StringBuffer();

        layout.format(line, record);

        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(record.millis)) + " ", line.toString());
    }

    @Test
    void levelsParentsAndFiltersDecideWhatReachesAHandler() {
        Collector collector = new Collector();
        collector.setDefinition(new MessageFormatter());
        // With this inverted INFO to WARN range, info and warn records get through, while the
        // trace below and the error above are dropped.
        RangeMatcher range = new RangeMatcher();
        range.setLowerBound(Tracer.INFO);
        range.setUpperBound(Tracer.WARN);
        range.setInverted(true);
        collector.setNode(range);
        Identifier parent = Identifier.fromName("rules");
        parent.addHandler(collector);
        Identifier child = Identifier.fromName("rules.child");

        child.trace("below the range");
        child.log("info");
        child.error("above the range");
        // The child has no level of its own yet, so the parent's WARN stops the child's INFO
        // message.
        parent.setLevel(Tracer.WARN);
        child.log("below the parent's level");
        child.setLevel(Tracer.DEBUG);
        // The child's own DEBUG level lets WARN through, and "{0} of {1}" is filled to "1 of 2".
        child.log(Tracer.WARN, "{0} of {1}", new Object[] {"1", "2"}, null);

        assertEquals(List.of("INFOinfo" + BaseLayout.separator, "WARN1 of 2" + BaseLayout.separator),
                collector.lines);
    }
}
