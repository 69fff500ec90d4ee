package jsonconverters;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** JSON bodies through the given Gson. */
public final class JsonConverters {

    private JsonConverters() {
    }

    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
