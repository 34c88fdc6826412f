/*
 * Parses strings into java.time values using fixed patterns: yyyy-MM-dd for dates, 24-hour
 * HH:mm:ss for times, and the two joined by a space for date-times.
 */
package util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class DateUtils {
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");
    public static final DateTimeFormatter DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static LocalDate toLocalDate(String dateStr) {
        return LocalDate.parse(dateStr, DATE_FORMATTER);
    }

    public static LocalTime toLocalTime(String timeStr) {
        return LocalTime.parse(timeStr, TIME_FORMATTER);
    }

    public static LocalDateTime toLocalDateTime(String datetimeStr) {
        return LocalDateTime.parse(datetimeStr, DATETIME_FORMATTER);
    }

    /**
     * Date and time come as separate strings, each checked against its own pattern; a mismatch in
     * either throws DateTimeParseException.
     */
    public static LocalDateTime toLocalDateTime(String dateStr, String timeStr) {
        return LocalDateTime.of(toLocalDate(dateStr), toLocalTime(timeStr));
    }

    /**
     * Only the three java.time types are handled; any other target returns null rather than
     * throwing.
     */
    public static Object parse(String value, Class<?> target) {
        if (target == LocalDate.class) {
            return toLocalDate(value);
        } else if (target == LocalTime.class) {
            return toLocalTime(value);
        } else if (target == LocalDateTime.class) {
            return toLocalDateTime(value);
        }
        return null;
    }
}
