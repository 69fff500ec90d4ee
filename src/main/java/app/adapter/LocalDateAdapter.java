/*
 * Reads and writes a LocalDate through one DateTimeFormatter built from the pattern, so write and
 * read agree on the format; JSON null maps to Java null in both directions.
 */
package app.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Gson adapter writing a LocalDate as a string in the given pattern and reading it back.
 */
public class LocalDateAdapter extends TypeAdapter<LocalDate> {

    private final DateTimeFormatter formatter;

    public LocalDateAdapter(String pattern) {
        // ofPattern throws IllegalArgumentException for an invalid pattern, so a bad pattern fails
        // here at construction.
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.format(value));
        }
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        // The null token must be consumed with nextNull, or the reader stays on it and the next
        // read fails.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        // Text that does not match the pattern makes parse throw DateTimeParseException, which
        // propagates out of read.
        return LocalDate.parse(text, formatter);
    }
}
