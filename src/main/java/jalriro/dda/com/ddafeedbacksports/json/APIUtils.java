/*
 * Holds the one fixed base URL that the REST adapter sends every request to.
 */
package jalriro.dda.com.ddafeedbacksports.json;

public class APIUtils {
    private static String SERVER_URL_DEVELOPMENT = "https://api.example/sportsservice/fcms.asmx";

    public static final String getBaseUrl() {
        return SERVER_URL_DEVELOPMENT;
    }
}
