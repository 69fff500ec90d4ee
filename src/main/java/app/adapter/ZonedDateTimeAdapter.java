package app.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Gson adapter writing a ZonedDateTime as a string in the given pattern and reading it back.
 */
public class ZonedDateTimeAdapter extends TypeAdapter<ZonedDateTime> {

    private final DateTimeFormatter formatter;

    public ZonedDateTimeAdapter(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    @Override
    public void write(JsonWriter out, ZonedDateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.format(value));
        }
    }

    @Override
    public ZonedDateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        // Missing time fields give the start of that day, a missing zone the device zone.
        java.time.temporal.TemporalAccessor parsed = formatter.withZone(ZoneId.systemDefault())
                .parseBest(text, ZonedDateTime::from, LocalDate::from);
        return parsed instanceof ZonedDateTime ? (ZonedDateTime) parsed : ((LocalDate) parsed).atStartOfDay(ZoneId.systemDefault());
    }
}
