/*
 * Reads Javadoc-style text for six sections (description, param, return, throws, see, since) from
 * an ItemSink and keeps the settings it extracts in parallel six-slot arrays indexed by the
 * SECTION_ constants. parseSections is the entry point: a null id reloads every section, while one
 * of the listed ConstantTable ids reloads only the parts that id feeds, and the alias map is
 * rebuilt last in both cases. The getters read those arrays, some by section index directly and
 * some through a switch that maps codes 22 to 30 onto slots. Order matters: parseTagNames fills
 * closers before parseMarkerSets reads them, and parseEnabledFlags sets the flags that
 * parseSectionBodies consults. Every pattern, default and message part comes from the STRINGS
 * table built by the static initializer, which runs before any instance field initializer can read
 * it.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JavadocParser
{
    /**
     * These values index every six-slot array below, so they must stay 0 to 5 and in step with the
     * array order.
     */
    public static final int SECTION_DESCRIPTION = 0;
    public static final int SECTION_PARAM       = 1;
    public static final int SECTION_RETURN      = 2;
    public static final int SECTION_THROWS      = 3;
    public static final int SECTION_SEE         = 4;
    public static final int SECTION_SINCE       = 5;

    /**
     * All sections start enabled except throws (slot 3); parseEnabledFlags overwrites these from
     * the configuration, and parseSectionText only skips the line break after the tag when its
     * slot is true.
     */
    private final boolean[] enabled = new boolean[]
    {
        true, true, true, false, true, true
    };

    /**
     * Raw map from alias key to value, cleared and refilled by parseAliasMap on every
     * parseSections call.
     */
    private final Map aliases = new HashMap();

    /**
     * Each slot holds a String[] (hence Object[] and the casts in the getters); collectWords
     * replaces a slot with the first word of each collected line.
     */
    private final Object[] firstWords = new Object[]
    {
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY,
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY,
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY
    };

    /**
     * Per-section lines kept by collectWords; slot i here and slot i of firstWords always have the
     * same length after collectWords runs.
     */
    private final Object[] wordLists = new Object[]
    {
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY,
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY,
        StringUtil.EMPTY_STRING_ARRAY, StringUtil.EMPTY_STRING_ARRAY
    };

    /**
     * Assigned only in the static initializer, from the first three decoded entries.
     */
    private static final String TAG_PREFIX;

    private static final String COMMENT_END;

    /**
     * Returned by extractLine and cleanLine to mean "drop this line"; callers test it with == and
     * !=, so these methods must return this very field, not an equal string built elsewhere.
     */
    private static final String SKIP_MARKER;

    /**
     * Thirty decoded entries used by index as ItemSink lookup arguments, regex sources, defaults,
     * search markers and exception message parts.
     */
    private static final String[] STRINGS;

    /**
     * Shared by parseLabelField, which reads capture group 1, and parseTagMarkerField, so the
     * pattern needs at least one capturing group.
     */
    private Pattern tagPattern = Pattern.compile(STRINGS[18]);

    /**
     * parseSpacerField reads capture group 1 of each match.
     */
    private Pattern namePattern = Pattern.compile(STRINGS[16]);

    /**
     * parseTagMarkerField keeps the whole match (group 0), trimmed.
     */
    private Pattern typePattern = Pattern.compile(STRINGS[15]);

    /**
     * parseLeadingTexts overwrites slots 0, 1, 2, 4 and 5; slot 3 (throws) keeps this default for
     * the object's whole life.
     */
    private final String[] labels = new String[]
    {
        STRINGS[17], STRINGS[17], STRINGS[17], STRINGS[17], STRINGS[17], STRINGS[17]
    };

    /**
     * parseSectionText sets each slot to the collected text, or to null when no line was
     * collected.
     */
    private final String[] descriptions = new String[]
    {
        STRINGS[20], STRINGS[20], STRINGS[20], STRINGS[20], STRINGS[20], STRINGS[20]
    };

    /**
     * parseLabelField replaces each slot with the label found by tagPattern; parseTagMarkerField
     * then cuts its input at the last occurrence of that label.
     */
    private final String[] closers = new String[]
    {
        COMMENT_END, COMMENT_END, COMMENT_END, COMMENT_END, COMMENT_END, COMMENT_END
    };

    /**
     * Only see and since get a non-null default, and parseBodyField is only called for those two
     * slots.
     */
    private final String[] bodies = new String[]
    {
        null, null, null, null, STRINGS[19], STRINGS[19]
    };

    /**
     * Only the since slot has a default; parseTypeField is called solely for SECTION_SINCE.
     */
    private final String[] types = new String[]
    {
        null, null, null, null, null, STRINGS[19]
    };

    /**
     * Defaults used until parseSpacerField runs; the return slot starts as a single space.
     */
    private final String[] spacers = new String[]
    {
        "", "", " ", "", "", ""
    };

    /**
     * parseTagMarkerField replaces each slot with the trimmed typePattern match or throws.
     */
    private final String[] tagMarkers = new String[]
    {
        TAG_PREFIX, TAG_PREFIX, TAG_PREFIX, TAG_PREFIX, TAG_PREFIX, TAG_PREFIX
    };

    /**
     * A null slot means the tag was at position 0 or absent; hasLeadingText relies on this.
     */
    private final String[] leadingTexts = new String[]
    {
        null, null, null, null, null, null
    };

    /**
     * Like bodies, only see and since have defaults and are ever written, by parseExtraField.
     */
    private final String[] extras = new String[]
    {
        null, null, null, null, STRINGS[19], STRINGS[19]
    };

    //--------------------------------------------------------------------------

    JavadocParser()
    {
        // Package-private; every array keeps the defaults above until parseSections is called.
        super();
    }

    //--------------------------------------------------------------------------

    public String getLabel(int sectionType)
    {
        // The argument is one of the codes 22 to 30, not a SECTION_ constant: 22 gives slot 0, 23
        // and 24 slot 1, 25 slot 2, 26 slot 4, 28 and 30 slot 3, and any other value, including
        // 27, 29 and 0 to 5, falls through to slot 5.
        switch (sectionType)
        {
            case 22:
                return labels[0];
            case 23:
            case 24:
                return labels[1];
            case 25:
                return labels[2];
            case 26:
                return labels[4];
            case 28:
            case 30:
                return labels[3];
        }

        return labels[5];
    }

    //--------------------------------------------------------------------------

    public String pickSection(int sectionType, String[] pool)
    {
        // Applies the getLabel code mapping to any array the caller passes, which must have at
        // least six entries; getCloser and getTagMarker go through here.
        switch (sectionType)
        {
            case 22:
                return pool[0];
            case 23:
            case 24:
                return pool[1];
            case 25:
                return pool[2];
            case 26:
                return pool[4];
            case 28:
            case 30:
                return pool[3];
        }

        return pool[5];
    }

    //--------------------------------------------------------------------------

    public String getDescription(int sectionType)
    {
        // Unlike getLabel, code 27 maps to slot 5, and an unmapped code such as 29 throws
        // IllegalArgumentException whose message is STRINGS[21] followed by the code.
        switch (sectionType)
        {
            case 22:
                return descriptions[0];
            case 23:
            case 24:
                return descriptions[1];
            case 25:
                return descriptions[2];
            case 26:
                return descriptions[4];
            case 27:
                return descriptions[5];
            case 28:
            case 30:
                return descriptions[3];
        }

        throw new IllegalArgumentException(STRINGS[21] + sectionType);
    }

    //--------------------------------------------------------------------------

    public String getCloser(int sectionType)
    {
        // Uses the pickSection mapping, so an unmapped code returns closers[5] rather than
        // throwing.
        return pickSection(sectionType, closers);
    }

    //--------------------------------------------------------------------------

    public String getBody(int sectionType)
    {
        // Indexed directly by a SECTION_ value; anything outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException, and slots 0 to 3 are always null.
        return bodies[sectionType];
    }

    //--------------------------------------------------------------------------

    public String[] getFirstWords(int sectionType)
    {
        // Returns the stored array itself, so a caller who writes into it changes this parser's
        // state.
        return (String[])firstWords[sectionType];
    }

    //--------------------------------------------------------------------------

    public String[] getWords(int sectionType)
    {
        return (String[])wordLists[sectionType];
    }

    //--------------------------------------------------------------------------

    public String getType(int sectionType)
    {
        return types[sectionType];
    }

    //--------------------------------------------------------------------------

    public String getSpacer(int sectionType)
    {
        // Same mapping and same exception as getDescription, with 27 mapped to slot 5.
        switch (sectionType)
        {
            case 22:
                return spacers[0];
            case 23:
            case 24:
                return spacers[1];
            case 25:
                return spacers[2];
            case 26:
                return spacers[4];
            case 27:
                return spacers[5];
            case 28:
            case 30:
                return spacers[3];
        }

        throw new IllegalArgumentException(STRINGS[21] + sectionType);
    }

    //--------------------------------------------------------------------------

    public String getTagMarker(int sectionType)
    {
        return pickSection(sectionType, tagMarkers);
    }

    //--------------------------------------------------------------------------

    public String getLeadingText(int sectionType)
    {
        return leadingTexts[sectionType];
    }

    //--------------------------------------------------------------------------

    public String getAlias(String alias)
    {
        // Returns null for a key that parseAliasMap did not store.
        return (String)aliases.get(alias);
    }

    //--------------------------------------------------------------------------

    public String getExtra(int sectionType)
    {
        return extras[sectionType];
    }

    //--------------------------------------------------------------------------

    public boolean isEnabled(int sectionType)
    {
        return enabled[sectionType];
    }

    //--------------------------------------------------------------------------

    public boolean hasLeadingText(int sectionType)
    {
        // True only when the last parseSectionText run for this section found text before the tag
        // prefix.
        return getLeadingText(sectionType) != null;
    }

    //--------------------------------------------------------------------------

    void parseSections(InternedString listTypeId, ItemSink target)
    {
        // A null id is the full reload. parseLeadingTexts handles a single id per call, so it is
        // called once for each id it knows; the five field parsers at the end fill the see and
        // since body, type and extra slots.
        if (listTypeId == null)
        {
            parseTagNames(listTypeId, target);
            parseMarkerSets(listTypeId, target);
            parseEnabledFlags(listTypeId, target);
            parseLeadingTexts(ConstantTable.SINCE_BODY, target);
            parseLeadingTexts(ConstantTable.SEE_BODY, target);
            parseLeadingTexts(ConstantTable.DESCRIPTION, target);
            parseLeadingTexts(ConstantTable.RETURN, target);
            parseLeadingTexts(ConstantTable.PARAM, target);
            parseSpacers(listTypeId, target);
            parseSectionBodies(listTypeId, target);
            parseBodyField(SECTION_SINCE, ConstantTable.SINCE_BODY, target);
            parseTypeField(SECTION_SINCE, ConstantTable.SINCE_TYPE, target);
            parseExtraField(SECTION_SINCE, ConstantTable.SINCE_EXTRA, target);
            parseBodyField(SECTION_SEE, ConstantTable.SEE_BODY, target);
            parseExtraField(SECTION_SEE, ConstantTable.SEE_EXTRA, target);
        }
        else if ((listTypeId == ConstantTable.DESCRIPTION) ||
            (listTypeId == ConstantTable.PARAM) ||
            (listTypeId == ConstantTable.RETURN) ||
            (listTypeId == ConstantTable.THROWS) ||
            (listTypeId == ConstantTable.SEE) ||
            (listTypeId == ConstantTable.SEE_BODY) ||
            (listTypeId == ConstantTable.SEE_EXTRA) ||
            (listTypeId == ConstantTable.SEE_TAG) ||
            (listTypeId == ConstantTable.SINCE) ||
            (listTypeId == ConstantTable.SINCE_BODY) ||
            (listTypeId == ConstantTable.SINCE_EXTRA) ||
            (listTypeId == ConstantTable.SINCE_TYPE) ||
            (listTypeId == ConstantTable.SINCE_TAG))
        {
            // Each helper ignores ids it does not handle; for example SEE_BODY only reaches
            // parseLeadingTexts here and parseBodyField below.
            parseTagNames(listTypeId, target);
            parseMarkerSets(listTypeId, target);
            parseEnabledFlags(listTypeId, target);
            parseLeadingTexts(listTypeId, target);
            parseSpacers(listTypeId, target);
            parseSectionBodies(listTypeId, target);

            if (listTypeId == ConstantTable.SINCE_BODY)
            {
                parseBodyField(SECTION_SINCE, listTypeId, target);
            }
            else if (listTypeId == ConstantTable.SINCE_TYPE)
            {
                parseTypeField(SECTION_SINCE, listTypeId, target);
            }
            else if (listTypeId == ConstantTable.SINCE_EXTRA)
            {
                parseExtraField(SECTION_SINCE, listTypeId, target);
            }
            else if (listTypeId == ConstantTable.SEE_BODY)
            {
                parseBodyField(SECTION_SEE, listTypeId, target);
            }
            else if (listTypeId == ConstantTable.SEE_EXTRA)
            {
                parseExtraField(SECTION_SEE, listTypeId, target);
            }
        }

        // Runs for every call, even when the id matches neither branch, so the alias map is always
        // rebuilt from the current ItemSink text.
        parseAliasMap(target);
    }

    //--------------------------------------------------------------------------

    private void parseLeadingTexts(InternedString listTypeId, ItemSink target)
    {
        // Derives labels[sectionType] from the text before the first non-whitespace character
        // after the first star; sectionType stays -1 only when sectionText stays null, and the
        // null check below keeps -1 from ever indexing labels.
        String sectionText = null;
        int sectionType = -1;

        if (listTypeId == ConstantTable.DESCRIPTION)
        {
            // Description, param and return use the token that findTypeToken picks from the
            // STRINGS[3] entry, while see and since below use the raw STRINGS[24] entry.
            sectionText = findTypeToken(target.get(ConstantTable.DESCRIPTION,
                STRINGS[3]));
            sectionType = SECTION_DESCRIPTION;
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            sectionText = findTypeToken(target.get(ConstantTable.PARAM,
                STRINGS[3]));
            sectionType = SECTION_PARAM;
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            sectionText = findTypeToken(target.get(ConstantTable.RETURN,
                STRINGS[3]));
            sectionType = SECTION_RETURN;
        }
        else if (listTypeId == ConstantTable.SEE_BODY)
        {
            sectionText = target.get(ConstantTable.SEE_BODY,
                STRINGS[24]);
            sectionType = SECTION_SEE;
        }
        else if (listTypeId == ConstantTable.SINCE_BODY)
        {
            sectionText = target.get(ConstantTable.SINCE_BODY,
                STRINGS[24]);
            sectionType = SECTION_SINCE;
        }

        if (sectionText != null)
        {
            int commentEndIndex = sectionText.indexOf(COMMENT_END);
            // 42 is '*'. With no star, indexOf gives -1 and the next search starts at position 0.
            int firstStarIndex = sectionText.indexOf(42);
            int firstBreakAfterStar = StringUtil.indexOfNonWhitespaceFrom(
                sectionText, firstStarIndex + 1);
            String labelIntro = "";

            if (firstBreakAfterStar > -1)
            {
                // The next non-whitespace character after the star lies at or past the comment
                // end, so the label becomes a single space unless the comment end is at position
                // 0.
                if ((commentEndIndex != -1) &&
                    (firstBreakAfterStar >= commentEndIndex))
                {
                    if (commentEndIndex > 0)
                    {
                        labelIntro = " ";
                    }
                }
                else
                {
                    // The label is everything before that character; if it is at position 3, the
                    // label is the first three characters of the text.
                    labelIntro = sectionText.substring(0,
                        firstBreakAfterStar);
                }
            }
            else if (firstStarIndex > -1)
            {
                // A star with nothing after it: the label is STRINGS[17] when the text ends with a
                // space and STRINGS[27] otherwise. With no star and no non-whitespace character,
                // the initial value is stored.
                if (sectionText.endsWith(" "))
                {
                    labelIntro = STRINGS[17];
                }
                else
                {
                    labelIntro = STRINGS[27];
                }
            }

            labels[sectionType] = labelIntro;
        }
    }

    //--------------------------------------------------------------------------

    private void parseEnabledFlags(InternedString listTypeId, ItemSink target)
    {
        // Each flag comes from isTagEnd, so a section counts as enabled when only blanks follow
        // the tag prefix before the end of its line. Throws, see and since read STRINGS[2], [0]
        // and [1]; the first three read STRINGS[3].
        if (listTypeId == null)
        {
            enabled[0] = parseAliasValue(ConstantTable.DESCRIPTION,
                STRINGS[3], target);
            enabled[1] = parseAliasValue(ConstantTable.PARAM,
                STRINGS[3], target);
            enabled[2] = parseAliasValue(ConstantTable.RETURN,
                STRINGS[3], target);
            enabled[3] = parseAliasValue(ConstantTable.THROWS,
                STRINGS[2], target);
            enabled[4] = parseAliasValue(ConstantTable.SEE,
                STRINGS[0], target);
            enabled[5] = parseAliasValue(ConstantTable.SINCE,
                STRINGS[1], target);
        }
        else if (listTypeId == ConstantTable.DESCRIPTION)
        {
            enabled[0] = parseAliasValue(ConstantTable.DESCRIPTION, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            enabled[1] = parseAliasValue(ConstantTable.PARAM, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            enabled[2] = parseAliasValue(ConstantTable.RETURN, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.THROWS)
        {
            enabled[3] = parseAliasValue(ConstantTable.THROWS, STRINGS[2], target);
        }
        else if (listTypeId == ConstantTable.SEE)
        {
            enabled[4] = parseAliasValue(ConstantTable.SEE, STRINGS[0], target);
        }
        else if (listTypeId == ConstantTable.SINCE)
        {
            enabled[5] = parseAliasValue(ConstantTable.SINCE, STRINGS[1], target);
        }
    }

    //--------------------------------------------------------------------------

    private void parseMarkerSets(InternedString listTypeId, ItemSink target)
    {
        // Must run after parseTagNames, because parseTagMarkerField cuts its input at
        // closers[sectionType].
        if (listTypeId == null)
        {
            parseTagMarkerField(0, ConstantTable.DESCRIPTION,
                STRINGS[3], target);
            parseTagMarkerField(1, ConstantTable.PARAM,
                STRINGS[3], target);
            parseTagMarkerField(2, ConstantTable.RETURN,
                STRINGS[3], target);
            parseTagMarkerField(3, ConstantTable.THROWS,
                STRINGS[2], target);
            parseTagMarkerField(4, ConstantTable.SEE,
                STRINGS[0], target);
            parseTagMarkerField(5, ConstantTable.SINCE,
                STRINGS[1], target);
        }
        else if (listTypeId == ConstantTable.DESCRIPTION)
        {
            parseTagMarkerField(SECTION_DESCRIPTION,
                ConstantTable.DESCRIPTION, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            parseTagMarkerField(SECTION_PARAM, ConstantTable.PARAM,
                STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            parseTagMarkerField(SECTION_RETURN,
                ConstantTable.RETURN, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.THROWS)
        {
            parseTagMarkerField(SECTION_THROWS,
                ConstantTable.THROWS, STRINGS[2], target);
        }
        else if (listTypeId == ConstantTable.SEE)
        {
            parseTagMarkerField(SECTION_SEE,
                ConstantTable.SEE, STRINGS[0], target);
        }
        else if (listTypeId == ConstantTable.SINCE)
        {
            parseTagMarkerField(SECTION_SINCE,
                ConstantTable.SINCE, STRINGS[1], target);
        }
    }

    //--------------------------------------------------------------------------

    private void parseSectionBodies(InternedString listTypeId, ItemSink target)
    {
        // Fills descriptions and leadingTexts for each section, and word lists for description,
        // param and return.
        if (listTypeId == null)
        {
            parseSectionText(SECTION_DESCRIPTION, ConstantTable.DESCRIPTION,
                STRINGS[3], target);
            parseSectionText(SECTION_PARAM, ConstantTable.PARAM,
                STRINGS[3], target);
            parseSectionText(SECTION_RETURN, ConstantTable.RETURN,
                STRINGS[3], target);
            parseSectionText(SECTION_THROWS, ConstantTable.THROWS, STRINGS[2], target);
            parseSectionText(SECTION_SEE, ConstantTable.SEE, STRINGS[0], target);
            parseSectionText(SECTION_SINCE, ConstantTable.SINCE, STRINGS[1], target);
        }
        else if (listTypeId == ConstantTable.DESCRIPTION)
        {
            parseSectionText(SECTION_DESCRIPTION,
                ConstantTable.DESCRIPTION, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            parseSectionText(SECTION_PARAM, ConstantTable.PARAM, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            parseSectionText(SECTION_RETURN, ConstantTable.RETURN, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.THROWS)
        {
            parseSectionText(SECTION_THROWS, ConstantTable.THROWS, STRINGS[2], target);
        }
        else if (listTypeId == ConstantTable.SEE)
        {
            parseSectionText(SECTION_SEE, ConstantTable.SEE, STRINGS[0], target);
        }
        else if (listTypeId == ConstantTable.SINCE)
        {
            parseSectionText(SECTION_SINCE, ConstantTable.SINCE, STRINGS[1], target);
        }
    }

    //--------------------------------------------------------------------------

    private void parseTagNames(InternedString listTypeId, ItemSink target)
    {
        // See and since read the SEE_TAG and SINCE_TAG entries with STRINGS[8] instead of the SEE
        // and SINCE entries used elsewhere.
        if (listTypeId == null)
        {
            parseLabelField(SECTION_DESCRIPTION, ConstantTable.DESCRIPTION, STRINGS[3], target);
            parseLabelField(SECTION_PARAM, ConstantTable.PARAM, STRINGS[3], target);
            parseLabelField(SECTION_RETURN, ConstantTable.RETURN, STRINGS[3], target);
            parseLabelField(SECTION_THROWS, ConstantTable.THROWS, STRINGS[2], target);
            parseLabelField(SECTION_SEE, ConstantTable.SEE_TAG, STRINGS[8], target);
            parseLabelField(SECTION_SINCE, ConstantTable.SINCE_TAG, STRINGS[8], target);
        }
        else if (listTypeId == ConstantTable.DESCRIPTION)
        {
            parseLabelField(SECTION_DESCRIPTION, ConstantTable.DESCRIPTION, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            parseLabelField(SECTION_PARAM, ConstantTable.PARAM, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            parseLabelField(SECTION_RETURN, ConstantTable.RETURN, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.THROWS)
        {
            parseLabelField(SECTION_THROWS, ConstantTable.THROWS, STRINGS[2], target);
        }
        else if (listTypeId == ConstantTable.SEE)
        {
            parseLabelField(SECTION_SEE, ConstantTable.SEE_TAG, STRINGS[8], target);
        }
        else if (listTypeId == ConstantTable.SINCE)
        {
            parseLabelField(SECTION_SINCE, ConstantTable.SINCE_TAG, STRINGS[8], target);
        }
    }

    //--------------------------------------------------------------------------

    private void parseSpacers(InternedString listTypeId, ItemSink target)
    {
        // Same dispatch as parseSectionBodies, filling spacers.
        if (listTypeId == null)
        {
            parseSpacerField(SECTION_DESCRIPTION,
                ConstantTable.DESCRIPTION,
                STRINGS[3], target);
            parseSpacerField(SECTION_PARAM,
                ConstantTable.PARAM,
                STRINGS[3], target);
            parseSpacerField(SECTION_RETURN,
                ConstantTable.RETURN,
                STRINGS[3], target);
            parseSpacerField(SECTION_THROWS,
                ConstantTable.THROWS,
                STRINGS[2], target);
            parseSpacerField(SECTION_SEE, ConstantTable.SEE,
                STRINGS[0], target);
            parseSpacerField(SECTION_SINCE, ConstantTable.SINCE,
                STRINGS[1], target);
        }
        else if (listTypeId == ConstantTable.DESCRIPTION)
        {
            parseSpacerField(SECTION_DESCRIPTION,
                ConstantTable.DESCRIPTION, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.PARAM)
        {
            parseSpacerField(SECTION_PARAM, ConstantTable.PARAM,
                STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.RETURN)
        {
            parseSpacerField(SECTION_RETURN, ConstantTable.RETURN, STRINGS[3], target);
        }
        else if (listTypeId == ConstantTable.THROWS)
        {
            parseSpacerField(SECTION_THROWS, ConstantTable.THROWS, STRINGS[2], target);
        }
        else if (listTypeId == ConstantTable.SEE)
        {
            parseSpacerField(SECTION_SEE, ConstantTable.SEE, STRINGS[0], target);
        }
        else if (listTypeId == ConstantTable.SINCE)
        {
            parseSpacerField(SECTION_SINCE, ConstantTable.SINCE, STRINGS[1], target);
        }
    }

    //--------------------------------------------------------------------------

    private void parseBodyField(int sectionType, InternedString fieldName,
        ItemSink target)
    {
        // Finds the first marker and keeps the text from 12 characters past its start, with
        // trailing whitespace removed; without it, the second marker and a 7-character skip are
        // tried. If neither occurs, bodies keeps its previous value. If the text ends before the
        // skip, substring throws StringIndexOutOfBoundsException.
        String sourceValue = target.get(fieldName,
            STRINGS[24]);
        int notePos = sourceValue.indexOf(STRINGS[25]);
        String parsedValue = null;

        if (notePos > -1)
        {
            parsedValue = sourceValue.substring(notePos + 12);
            bodies[sectionType] = StringUtil.trimTrailing(parsedValue);
            return;
        }

        notePos = sourceValue.indexOf(STRINGS[26]);

        if (notePos > -1)
        {
            parsedValue = sourceValue.substring(notePos + 7);
            bodies[sectionType] = StringUtil.trimTrailing(parsedValue);
        }
    }

    //--------------------------------------------------------------------------

    private void parseTypeField(int sectionType,
        InternedString fieldName, ItemSink target)
    {
        // Same scheme for the since type: the STRINGS[14] marker and a 7-character skip, leaving
        // types unchanged when the marker is absent.
        String sourceValue = target
            .get(fieldName, STRINGS[13]);
        int notePos = sourceValue.indexOf(STRINGS[14]);
        String parsedValue = null;

        if (notePos > -1)
        {
            parsedValue = sourceValue.substring(notePos + 7);
            types[sectionType] = StringUtil
                .trimTrailing(parsedValue);
        }
    }

    //--------------------------------------------------------------------------

    private boolean parseAliasValue(InternedString aliasId, String internId,
        ItemSink target)
    {
        // The STRINGS argument selects which entry the ItemSink returns for the id.
        return isTagEnd(target.get(aliasId, internId));
    }

    //--------------------------------------------------------------------------

    private void collectWords(int sectionType, String tagText, int wordBlockStart)
    {
        // Splits tagText from wordBlockStart into lines at \r, \n or \r\n and keeps those that
        // cleanLine does not mark for skipping. A line is only closed by a break, so trailing text
        // without one is dropped: "a\r\nb\nc" closes lines from "a" and "b" only.
        List lines = new ArrayList(5);
        StringBuffer lineBuffer = new StringBuffer(tagText.length());

        for (int charIndex = wordBlockStart, length = tagText.length(); charIndex < length; ++charIndex)
        {
            char boundaryChar = tagText.charAt(charIndex);

            if (boundaryChar == '\n')
            {
                // The \n of a \r\n pair is skipped because the \r already closed the line; the
                // charIndex > 0 test keeps charAt from reading index -1.
                if ((charIndex > 0) && (tagText.charAt(charIndex - 1) == '\r'))
                {
                    continue;
                }
            }
            else if (boundaryChar != '\r')
            {
                lineBuffer.append(boundaryChar);
                continue;
            }

            // a line break ends the current line
            String line = cleanLine(lineBuffer);
            lineBuffer.setLength(0);

            if (line != SKIP_MARKER)
            {
                lines.add(line);
            }
        }

        // With no lines, toArray returns the zero-length array passed in, so the slot then shares
        // StringUtil.EMPTY_STRING_ARRAY.
        wordLists[sectionType] = lines.toArray(StringUtil.EMPTY_STRING_ARRAY);
        // Built from the array just stored, so both slots describe the same lines.
        firstWords[sectionType] = firstWords(
            (String[])wordLists[sectionType]);
    }

    //--------------------------------------------------------------------------

    private void parseExtraField(int sectionType,
        InternedString fieldName, ItemSink target)
    {
        // Same scheme as parseBodyField for the see and since extras: the STRINGS[11] marker with
        // a 16-character skip, then the STRINGS[12] marker with 7, and no change when both are
        // absent.
        String sourceValue = target
            .get(fieldName, STRINGS[10]);
        int notePos = sourceValue.indexOf(STRINGS[11]);
        String parsedValue = null;

        if (notePos > -1)
        {
            parsedValue = sourceValue.substring(notePos + 16);
            extras[sectionType] = StringUtil
                .trimTrailing(parsedValue);
            return;
        }

        notePos = sourceValue.indexOf(STRINGS[12]);

        if (notePos > -1)
        {
            parsedValue = sourceValue.substring(notePos + 7);
            extras[sectionType] = StringUtil
                .trimTrailing(parsedValue);
        }
    }

    //--------------------------------------------------------------------------

    private String extractLine(StringBuffer context)
    {
        // Turns one raw line into text for parseSectionText: the cleaned text, SKIP_MARKER to drop
        // a blank line, or null to stop the caller's scan once the comment end leaves nothing on
        // the line.
        String lineText = context.toString();

        // For a line that opens with the tag prefix, leading whitespace and the next three
        // characters are dropped.
        if (lineText.trim().startsWith(TAG_PREFIX))
        {
            lineText = StringUtil.trimLeading(lineText)
                .substring(3);

            // Without a comment end the remainder is kept trimmed, or, when blank, dropped without
            // stopping the scan.
            if (!StringUtil.trimTrailing(lineText)
                .endsWith(COMMENT_END))
            {
                if (!StringUtil.isBlank((CharSequence)lineText))
                {
                    return lineText.trim();
                }

                return SKIP_MARKER;
            }

            // The comment end closes the text, so the last two characters of the trimmed text are
            // cut off; a blank rest returns null and ends the scan.
            String trimmedValue = StringUtil.trimTrailing(lineText);
            lineText = trimmedValue.substring(0, trimmedValue.length() - 2);

            if (!StringUtil.isBlank((CharSequence)lineText))
            {
                return lineText.trim();
            }

            return null;
        }

        // A plain line ending the comment gets the same two-character cut, and null when nothing
        // remains.
        if (lineText.trim().endsWith(COMMENT_END))
        {
            String trimmedValue = StringUtil.trimTrailing(lineText);
            lineText = trimmedValue.substring(0, trimmedValue.length() - 2);

            if (StringUtil.isBlank((CharSequence)lineText))
            {
                return null;
            }
        }

        int lineOffset = StringUtil.indexOfNonWhitespace(lineText);
        // Searches backward from the first non-whitespace position for the nearest '*'; content
        // starts at the first non-whitespace character after that star, or from index 0 when there
        // is none.
        int previousSlashIndex = lineText.lastIndexOf(42, lineOffset);
        int adjustedIndex = (previousSlashIndex > -1) ? (previousSlashIndex + 1) : 0;
        int lastSlashIndex = StringUtil.indexOfNonWhitespaceFrom(lineText,
            adjustedIndex);

        if (lastSlashIndex > -1)
        {
            lineText = lineText.substring(lastSlashIndex);
            lineText = StringUtil.trimTrailing(lineText);

            // A prefix test on the remaining text decides between returning it and returning null,
            // which ends parseSectionText's loop.
            if (!lineText.startsWith(""))
            {
                return lineText;
            }

            return null;
        }

        // No content after the star; the caller still appends this result followed by a newline.
        return "";
    }

    //--------------------------------------------------------------------------

    private String findTypeToken(String lineText)
    {
        // Picks one token from the text split on the STRINGS[22] delimiters. Tokens are ignored
        // until one contains the tag prefix; from then on, the first token whose trimmed length
        // exceeds 1 is returned untrimmed. A shorter token is kept as a candidate and returned
        // once a later token ends with the comment end or the tokens run out. This method never
        // returns null.
        StringTokenizer tokenizer = new StringTokenizer(lineText, STRINGS[22]);
        String candidate = null;
        boolean seenTagPrefix = false;

        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();

            if (!seenTagPrefix)
            {
                // Once set, seenTagPrefix stays true, so the token that contains the prefix is
                // itself examined below.
                seenTagPrefix = token.indexOf(TAG_PREFIX) > -1;
            }

            if (!seenTagPrefix)
            {
                continue;
            }

            String cleanToken = StringUtil.trimLeading(token);

            if (cleanToken.startsWith(""))
            {
                String trimmedToken = token.trim();

                if (trimmedToken.endsWith(COMMENT_END) && (candidate != null))
                {
                    break;
                }

                if (trimmedToken.length() > 1)
                {
                    return token;
                }

                candidate = token;
            }
        }

        if (candidate != null)
        {
            return candidate;
        }

        return "";
    }

    //--------------------------------------------------------------------------

    private String[] firstWords(String[] wordLines)
    {
        // Takes each line up to its first space (32), or the whole trimmed line when it has no
        // space: "foo bar" gives "foo", and a line starting with a space gives an empty word.
        String[] result = new String[wordLines.length];

        for (int i = 0; i < wordLines.length; ++i)
        {
            int spaceIndex = wordLines[i].indexOf(32);

            if (spaceIndex > -1)
            {
                result[i] = wordLines[i].substring(0, spaceIndex);
            }
            else
            {
                result[i] = wordLines[i].trim();
            }
        }

        return result;
    }

    //--------------------------------------------------------------------------

    private String cleanLine(StringBuffer rawLine)
    {
        // Lines opening with the tag prefix, lines ending with the comment end and lines without
        // an '@' (64) are all marked for skipping.
        String candidate = rawLine.toString()
            .trim();

        if (candidate.startsWith(TAG_PREFIX))
        {
            return SKIP_MARKER;
        }

        if (!candidate.endsWith(COMMENT_END) && (candidate.indexOf(64) > -1))
        {
            // A prefix test chooses between keeping the text from its first '@' and keeping the
            // whole trimmed line; otherwise the line is skipped.
            if (candidate.startsWith(""))
            {
                return candidate.substring(candidate.indexOf(64));
            }

            if (candidate.startsWith(""))
            {
                return candidate;
            }
        }

        return SKIP_MARKER;
    }

    //--------------------------------------------------------------------------

    private boolean isTagEnd(String text)
    {
        // True when only spaces and tabs (and other non-alphanumeric characters) follow the tag
        // prefix before a \r or \n. It is false at the first letter or digit, and false when the
        // text ends first. Without the prefix, indexOf gives -1 and scanning starts at index 2.
        int scanIndex = text.indexOf(TAG_PREFIX) + 3;

        for (int length = text.length(); scanIndex < length; ++scanIndex)
        {
            char ch = text.charAt(scanIndex);

            if ((ch == '\t') || (ch == 32))
            {
                continue;
            }

            if ((ch == '\n') || (ch == '\r'))
            {
                return true;
            }

            if (Character.isLetterOrDigit(text.charAt(scanIndex)))
            {
                return false;
            }
        }

        return false;
    }

    //--------------------------------------------------------------------------

    private void trimTrailingNewline(StringBuffer buffer)
    {
        // Removes a single trailing \n or \r, the separator parseSectionText adds after its last
        // line; an empty buffer is left alone.
        int lastIndex = buffer.length() - 1;

        if (lastIndex > -1)
        {
            char lastChar = buffer.charAt(lastIndex);

            if ((lastChar == '\n') || (lastChar == '\r'))
            {
                buffer.deleteCharAt(lastIndex);
            }
        }
    }

    //--------------------------------------------------------------------------

    private void parseSectionText(int sectionType, InternedString fieldId, String fieldName,
        ItemSink target)
    {
        // Splits the section text into the part before the tag prefix, kept in leadingTexts, and
        // the lines after it, kept in descriptions; description, param and return also get their
        // word lists from here.
        String sectionText = target.get(fieldId, fieldName);
        StringBuffer descriptionBuffer = new StringBuffer(sectionText.length());
        int tagStartIndex = sectionText.indexOf(TAG_PREFIX);

        if (tagStartIndex > 0)
        {
            String leadingText = sectionText.substring(0, tagStartIndex);

            // The leading text loses a two-character ending when it ends with STRINGS[22],
            // otherwise one \n, and then one more \r if present.
            if (leadingText.endsWith(STRINGS[22]))
            {
                leadingText = leadingText.substring(0, leadingText.length() - 2);
            }
            else if (leadingText.endsWith("\n"))
            {
                leadingText = leadingText.substring(0, leadingText.length() - 1);
            }

            if (leadingText.endsWith("\r"))
            {
                leadingText = leadingText.substring(0, leadingText.length() - 1);
            }

            leadingTexts[sectionType] = leadingText;
        }
        else
        {
            leadingTexts[sectionType] = null;
        }

        // Steps three characters past the tag start (to index 2 when the tag is missing), then
        // past any run of stars that indexAfterStars reports.
        tagStartIndex += 3;
        tagStartIndex = indexAfterStars(sectionText, tagStartIndex);

        // Only for enabled sections is the line break right after the header skipped (\r, \n or
        // \r\n). For a disabled section the scan starts on that break and first meets an empty
        // line buffer.
        if (isEnabled(sectionType) && (tagStartIndex < sectionText.length() - 1))
        {
            char boundaryChar = sectionText.charAt(tagStartIndex);

            if (boundaryChar == '\r')
            {
                ++tagStartIndex;

                if ((tagStartIndex < sectionText.length() - 1) &&
                    (sectionText.charAt(tagStartIndex) == '\n'))
                {
                    ++tagStartIndex;
                }
            }
            else if (boundaryChar == '\n')
            {
                ++tagStartIndex;
            }
        }

        // Scanning needs at least two characters left; otherwise the description ends up null.
        if (tagStartIndex < sectionText.length() - 1)
        {
            StringBuffer lineBuffer = new StringBuffer(120);
            char previousChar = '\0';

            for (int charIndex = (tagStartIndex > -1) ? tagStartIndex : 0,
                length = sectionText.length(); charIndex < length; ++charIndex)
            {
                char currentChar = sectionText.charAt(charIndex);

                // skipped characters leave previousChar unchanged
                if ((currentChar == '\n') && (previousChar == '\r'))
                {
                    continue;
                }

                if ((currentChar == '\n') || (currentChar == '\r'))
                {
                    String extractedLine = extractLine(lineBuffer);
                    lineBuffer.setLength(0);

                    // Null ends the whole scan and SKIP_MARKER drops just this line. An accepted
                    // line moves tagStartIndex to this break, so collectWords later starts at the
                    // last break that followed an accepted line.
                    if (extractedLine == null)
                    {
                        break;
                    }

                    if (extractedLine == SKIP_MARKER)
                    {
                        continue;
                    }

                    descriptionBuffer.append(extractedLine);
                    descriptionBuffer.append('\n');
                    tagStartIndex = charIndex;
                }
                else
                {
                    lineBuffer.append(currentChar);

                    // the last line has no line break after it
                    if (charIndex == length - 1)
                    {
                        // The final character closes the last line, since no break follows it.
                        String extractedLine = extractLine(lineBuffer);

                        if (extractedLine == null)
                        {
                            break;
                        }

                        if (extractedLine == SKIP_MARKER)
                        {
                            continue;
                        }

                        descriptionBuffer.append(extractedLine);
                        descriptionBuffer.append('\n');
                    }
                }

                previousChar = currentChar;
            }
        }

        // The separator after the last line is removed; with no lines the slot becomes null rather
        // than keeping its old text.
        if (descriptionBuffer.length() > 0)
        {
            trimTrailingNewline(descriptionBuffer);
            descriptions[sectionType] = descriptionBuffer.toString();
        }
        else
        {
            descriptions[sectionType] = null;
        }

        // See and since get their word lists from parseLabelField instead.
        switch (sectionType)
        {
            case SECTION_DESCRIPTION:
            case SECTION_PARAM:
            case SECTION_RETURN:
                collectWords(sectionType, sectionText,
                    tagStartIndex);
                break;
        }
    }

    //--------------------------------------------------------------------------

    private void parseLabelField(int sectionType, InternedString fieldId, String fieldName,
        ItemSink target)
    {
        // Takes capture group 1 of the first tagPattern match as the label stored in closers; no
        // match throws IllegalStateException naming the section and the text.
        String sectionValue = target.get(fieldId, fieldName);
        Matcher tagMatcher = tagPattern.matcher(sectionValue);

        if (tagMatcher.find())
        {
            String tagLabel = tagMatcher.group(1);

            // For a label starting with STRINGS[9], the part two characters after the last
            // STRINGS[5] is kept; if STRINGS[5] is absent, lastIndexOf gives -1 and the cut starts
            // at index 1.
            if (tagLabel.startsWith(STRINGS[9]))
            {
                int labelStart = tagLabel.lastIndexOf(STRINGS[5]);
                tagLabel = tagLabel.substring(labelStart + 2);

                if (tagLabel.startsWith(STRINGS[4]))
                {
                    // The label is kept from its last space, which stays at the front; with no
                    // space, substring(-1) throws StringIndexOutOfBoundsException.
                    labelStart = tagLabel.lastIndexOf(32);
                    tagLabel = tagLabel.substring(labelStart);
                }
                else if (tagLabel.equals(""))
                {
                    tagLabel = STRINGS[8];
                }
            }

            switch (sectionType)
            {
                case SECTION_SEE:
                case SECTION_SINCE:
                    // Words are collected from the whole value, starting at index 0.
                    collectWords(sectionType, sectionValue, 0);
                    break;
            }

            closers[sectionType] = tagLabel;
            return;
        }

        throw new IllegalStateException(STRINGS[7] +
            sectionType + STRINGS[6] + sectionValue + "");
    }

    //--------------------------------------------------------------------------

    private void parseSpacerField(int sectionType, InternedString fieldId, String fieldName,
        ItemSink target)
    {
        String sectionValue = target.get(fieldId, fieldName);

        // Text from the last comment end onward is removed and the rest trimmed before matching;
        // with no match the slot gets the fallback literal.
        if (sectionValue.lastIndexOf(COMMENT_END) > -1)
        {
            sectionValue = sectionValue.substring(0,
                sectionValue.lastIndexOf(COMMENT_END))
                .trim();
        }

        Matcher nameMatcher = namePattern.matcher(sectionValue);

        if (nameMatcher.find())
        {
            spacers[sectionType] = nameMatcher.group(1);
        }
        else
        {
            spacers[sectionType] = "";
        }
    }

    //--------------------------------------------------------------------------

    private void parseTagMarkerField(int sectionType, InternedString fieldId, String fieldName,
        ItemSink target)
    {
        String sectionValue = target.get(fieldId, fieldName);
        Matcher tagMatcher = tagPattern.matcher(sectionValue);

        if (tagMatcher.find())
        {
            // The closer from parseTagNames is trimmed and the text is cut at its last occurrence,
            // so typePattern only sees what comes before it.
            int markerIndex = sectionValue.lastIndexOf(closers[sectionType].trim());

            if (markerIndex > -1)
            {
                sectionValue = sectionValue.substring(0, markerIndex);
            }
        }

        Matcher typeMatcher = typePattern.matcher(sectionValue);

        // A missing match throws IllegalStateException with STRINGS[29], the section, STRINGS[28]
        // and the searched text.
        if (typeMatcher.find())
        {
            tagMarkers[sectionType] = typeMatcher.group(0)
                .trim();
            return;
        }

        throw new IllegalStateException(STRINGS[29] + sectionType +
            STRINGS[28] + sectionValue);
    }

    //--------------------------------------------------------------------------

    private int indexAfterStars(String text, int offset)
    {
        // Counts the stars that directly follow offset. If they are followed by a line break, it
        // returns offset plus that count plus 4, and one more for \r\n. For example, offset 10
        // with "**\n" at 11 to 13 gives 10 + 2 + 4 = 16, and "**\r\n" gives 17. With no stars, or
        // a different character before the break, offset comes back unchanged.
        int breakCount = 0;

        for (int i = offset + 1, length = text.length(); i < length; ++i)
        {
            char ch = text.charAt(i);

            if (ch == '\n')
            {
                if (breakCount > 0)
                {
                    breakCount += 4;
                }

                offset += breakCount;
                break;
            }

            if (ch == '\r')
            {
                if (breakCount > 0)
                {
                    breakCount += 4;

                    if ((i + 1 < length) && (text.charAt(i + 1) == '\n'))
                    {
                        ++breakCount;
                    }

                    offset += breakCount;
                }

                break;
            }

            if (ch == '*')
            {
                ++breakCount;
                continue;
            }

            break;
        }

        return offset;
    }

    //--------------------------------------------------------------------------

    private void parseAliasMap(ItemSink target)
    {
        // The map is cleared first, so keys missing from the current text disappear. Each token is
        // split at its first '^' (94) into key and value, a repeated key keeps its last value, and
        // a token without '^' makes substring(0, -1) throw StringIndexOutOfBoundsException.
        String mapValue = target.get(ConstantTable.ALIASES,
            STRINGS[23]);
        this.aliases.clear();
        StringTokenizer entryTokenizer = new StringTokenizer(mapValue, "");
        int entryCount = 0;

        while (entryTokenizer.hasMoreTokens())
        {
            String entry = entryTokenizer.nextToken();
            int separatorIndex = entry.indexOf(94);
            this.aliases.put(entry.substring(0, separatorIndex),
                entry.substring(separatorIndex + 1));
            ++entryCount;
        }
    }

    //--------------------------------------------------------------------------

    static
    {
        // encoded constants in decoding order: the tag prefix, the comment
        // end, the skip marker, then the 30 entries of the string table
        String[] encoded = new String[]
        {
            "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // Each entry is XORed character by character with one of five fixed keys chosen by the
        // character's index modulo 5, then interned, so each value is the canonical instance of
        // its text.
        String[] decodedValues = new String[encoded.length];

        for (int entry = 0; entry < encoded.length; ++entry)
        {
            char[] bytes = encoded[entry].toCharArray();
            int index = 0;

            while (index < bytes.length) {
                int key;

                switch (index % 5)
                {
                    case 0:
                        key = 81;
                        break;
                    case 1:
                        key = 54;
                        break;
                    case 2:
                        key = 116;
                        break;
                    case 3:
                        key = 96;
                        break;
                    default:
                        key = 64;
                        break;
                }

                bytes[index] = (char)(bytes[index] ^ key);
                ++index;
            }

            decodedValues[entry] = new String(bytes).intern();
        }

        // The first three decoded entries become the named constants; arraycopy then needs at
        // least 33 decoded entries, or class initialization fails with
        // ExceptionInInitializerError.
        TAG_PREFIX = decodedValues[0];
        COMMENT_END = decodedValues[1];
        SKIP_MARKER = decodedValues[2];

        String[] values = new String[30];
        System.arraycopy(decodedValues, 3, values, 0, values.length);
        STRINGS = values;
    }

}
