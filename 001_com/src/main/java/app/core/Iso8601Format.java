package app.core;

/** The ISO-8601-like date format of {@link DateFormatter} in the default time zone. */
public class Iso8601Format extends DateFormatter {
}
