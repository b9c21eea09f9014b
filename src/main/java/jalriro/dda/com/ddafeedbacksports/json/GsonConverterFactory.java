/*
 * Builds a Retrofit GsonConverter whose Gson matches lower_case_with_underscores JSON keys to
 * camelCase fields, for example header_id to headerId, and sends the given type to the supplied
 * deserializer. @SerializedName names still take precedence over this policy.
 */
package jalriro.dda.com.ddafeedbacksports.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;

import retrofit.converter.GsonConverter;

public class GsonConverterFactory {

    public static GsonConverter getGsonConverter(final Type typeClass, final JsonDeserializer<IPoJo> deserializer) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(typeClass,deserializer)
                .create();

        return new GsonConverter(gson);
    }
}
