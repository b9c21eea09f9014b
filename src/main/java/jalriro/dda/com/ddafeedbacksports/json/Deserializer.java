/*
 * Maps a JSON object onto the requested IPoJo type with a new default Gson, so the outer naming
 * policy is not applied.
 */
package jalriro.dda.com.ddafeedbacksports.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Deserializer implements JsonDeserializer<IPoJo> {
    @Override
    public IPoJo deserialize(JsonElement je,
                             Type type, JsonDeserializationContext jdc)
            throws JsonParseException {

        JsonObject jo = je.getAsJsonObject();

        // Handing the same type back to jdc would reenter this deserializer and recurse.
        Gson gson = new Gson();
        return gson.fromJson(jo, type);
    }
}
