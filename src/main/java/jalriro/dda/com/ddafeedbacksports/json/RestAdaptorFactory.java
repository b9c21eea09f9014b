/*
 * Builds a RestAdapter aimed at the base URL from APIUtils and parses every response body with the
 * converter the caller passes in, so each adapter can carry its own Gson setup.
 */
package jalriro.dda.com.ddafeedbacksports.json;

import android.content.Context;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestAdaptorFactory {

    public static RestAdapter getRestAdapter(final Context context ,final GsonConverter converter) {
        return new RestAdapter.Builder()
                .setEndpoint(APIUtils.getBaseUrl())
                .setConverter(converter)
                // requests carry passwords, so nothing is logged
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
    }

}
