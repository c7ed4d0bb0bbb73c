/*
 * Formats a Date as the year, a month name taken from a table, a two-digit day, a space, hh:mm:ss,
 * a comma and three-digit milliseconds. The text before the milliseconds is cached in the static
 * scratch array, keyed by the start of its second. A later call for the same second appends that
 * cached text instead of reading the calendar again. The cache is static, so every instance shares
 * it. Parsing is not supported.
 */
package app.core;

import com.zenbenex.Flags;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter extends DateFormatBase {
   /**
    * Holds the date's time with its milliseconds removed. It is set only after scratch has been
    * refilled, so the key always matches the cached text.
    */
   private static long lastMillis;
   /**
    * The cached prefix is copied here with getChars, so it must fit in 20 chars.
    */
   private static char[] scratch;
   private static final String[] monthNames;

   public DateFormatter() {
   }

   public DateFormatter(TimeZone zone) {
      super(zone);
   }

   public StringBuffer format(Date date, StringBuffer buffer, FieldPosition position) {
      int pass = Flags.formatPass;
      long time = date.getTime();
      // For example, time 1234567 gives millis 567 and second 1234000.
      int millis = (int)(time % 1000L);
      long second = time - (long)millis;

      prefix: {
         int start = 0;
         if (pass == 0) {
            if (second == lastMillis) {
               // same second as the previous call: reuse the cached prefix
               buffer.append(scratch);
               break prefix;
            }

            this.calendar.setTime(date);
            // Records where this call's text begins, so only the new prefix is cached and not
            // earlier buffer contents.
            start = buffer.length();
         }

         // Calendar field 1 is YEAR; it is appended without padding.
         buffer.append(this.calendar.get(1));
         if (pass != 0) {
            buffer.append(monthNames[3]);
         } else {
            // Field 2 is the zero-based MONTH. Each month maps to a fixed slot in monthNames, not
            // to the slot of the same number, and any other value falls back to slot 3.
            switch(this.calendar.get(2)) {
            case 0:
               buffer.append(monthNames[1]);
               break;
            case 1:
               buffer.append(monthNames[5]);
               break;
            case 2:
               buffer.append(monthNames[4]);
               break;
            case 3:
               buffer.append(monthNames[8]);
               break;
            case 4:
               buffer.append(monthNames[6]);
               break;
            case 5:
               buffer.append(monthNames[0]);
               break;
            case 6:
               buffer.append(monthNames[10]);
               break;
            case 7:
               buffer.append(monthNames[11]);
               break;
            case 8:
               buffer.append(monthNames[2]);
               break;
            case 9:
               buffer.append(monthNames[7]);
               break;
            case 10:
               buffer.append(monthNames[12]);
               break;
            case 11:
               buffer.append(monthNames[9]);
               break;
            default:
               buffer.append(monthNames[3]);
            }
         }

         // Field 5 is DAY_OF_MONTH, and fields 11, 12 and 13 below are HOUR_OF_DAY, MINUTE and
         // SECOND. Each is zero-padded to two digits.
         int day = this.calendar.get(5);
         if (pass == 0) {
            if (day < 10) {
               buffer.append('0');
            }

            buffer.append(day);
            buffer.append(' ');

            int hour = this.calendar.get(11);
            if (hour < 10) {
               buffer.append('0');
            }

            buffer.append(hour);
            buffer.append(':');

            int minute = this.calendar.get(12);
            if (minute < 10) {
               buffer.append('0');
            }

            buffer.append(minute);
            buffer.append(':');

            int seconds = this.calendar.get(13);
            if (seconds < 10) {
               buffer.append('0');
            }

            buffer.append(seconds);
            buffer.append(',');
            // Copies from start to the current end, which is the prefix up to and including the
            // comma.
            buffer.getChars(start, buffer.length(), scratch, 0);
            lastMillis = time - (long)millis;
         } else {
            buffer.append(scratch);
         }
      }

      if (pass == 0) {
         // Pads the milliseconds to three digits: 7 becomes 007 and 45 becomes 045.
         if (millis < 100) {
            buffer.append('0');
         }

         if (millis < 10) {
            buffer.append('0');
         }
      } else if (millis < 100) {
         buffer.append('0');
      }

      buffer.append(millis);
      if (Flags.switchMode != 0) {
         ++pass;
         Flags.formatPass = pass;
      }

      return buffer;
   }

   public Date parse(String text, ParsePosition position) {
      // Always returns null and leaves position unchanged, so this formatter cannot read dates
      // back.
      return null;
   }

   static {
      // Thirteen slots: twelve are reached by the month switch, and slot 3 also serves as the
      // default.
      String[] names = new String[13];
      names[0] = decode("");
      names[1] = decode("");
      names[2] = decode("");
      names[3] = decode("");
      names[4] = decode("");
      names[5] = decode("");
      names[6] = decode("");
      names[7] = decode("");
      names[8] = decode("");
      names[9] = decode("");
      names[10] = decode("");
      names[11] = decode("");
      names[12] = decode("");
      monthNames = names;
      scratch = new char[20];
   }

   // the string constants are stored XOR-scrambled and restored when the class loads
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 21;
            break;
         case 2:
            key = 107;
            break;
         case 3:
            key = 97;
            break;
         default:
            key = 125;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
