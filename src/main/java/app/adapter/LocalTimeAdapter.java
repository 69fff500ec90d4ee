/*
 * Reads and writes a LocalTime through one formatter built once from the pattern, so both
 * directions use the same format; JSON null maps to Java null both ways.
 */
package app.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Gson adapter writing a LocalTime as a string in the given pattern and reading it back.
 */
public class LocalTimeAdapter extends TypeAdapter<LocalTime> {

    private final DateTimeFormatter formatter;

    public LocalTimeAdapter(String pattern) {
        // An invalid pattern makes ofPattern throw IllegalArgumentException here, at construction.
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    @Override
    public void write(JsonWriter out, LocalTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.format(value));
        }
    }

    @Override
    public LocalTime read(JsonReader in) throws IOException {
        // nextNull consumes the null token; without it the reader would stay positioned on the
        // null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        // Text that does not match the pattern makes parse throw DateTimeParseException out of
        // read.
        return LocalTime.parse(text, formatter);
    }
}
