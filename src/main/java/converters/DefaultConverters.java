package converters;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converters for plain-text bodies: String request and response bodies pass as text/plain. Other
 * types are left to the converters added after this one.
 */
public final class DefaultConverters extends Converter.Factory {

    private static final MediaType TEXT_PLAIN = MediaType.get("text/plain; charset=UTF-8");

    private DefaultConverters() {
    }

    public static DefaultConverters create() {
        return new DefaultConverters();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class)
            return (Converter<ResponseBody, String>) ResponseBody::string;
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class)
            return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT_PLAIN, value);
        return null;
    }
}
