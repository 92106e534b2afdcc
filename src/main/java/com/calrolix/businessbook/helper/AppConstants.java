package com.calrolix.businessbook.helper;

/**
 * The server the app talks to and the key it sends with every request. The values come from
 * settings (a Java system property, else an environment variable) and default to a server on this
 * machine. The fields are not final, so a test can point them at its own server port.
 */
public class AppConstants {

    /**
     * Endpoint every request is posted to; its "action" parameter says what is asked. Setting:
     * businessbook.server (environment BUSINESSBOOK_SERVER). It ends with "/", so paths can be
     * appended.
     */
    public static String API_URL = withSlash(setting("businessbook.server", "BUSINESSBOOK_SERVER", "http://127.0.0.1:8080/"));

    /**
     * Base of the web links the app shares, e.g. SHARE_URL + "business?id=12". It is the same
     * server as API_URL. The host must not contain "job", "property" or "product", because
     * incoming links are routed on those words.
     */
    public static String SHARE_URL = API_URL;

    /**
     * Value of the "key" parameter of every request. Setting: businessbook.key (environment
     * BUSINESSBOOK_KEY).
     */
    public static String API_KEY = setting("businessbook.key", "BUSINESSBOOK_KEY", "businessbook-local-key");

    /**
     * A system property wins over the environment variable. A blank value (e.g. "  ") counts as
     * unset and falls through to the next source. The value that wins is trimmed.
     */
    private static String setting(String property, String environment, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(environment);
        }
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return value.trim();
    }

    /**
     * Share links are built by appending a path, so the base always ends with "/".
     */
    private static String withSlash(String url) {
        // Adds the slash only when it is missing, so a value that already ends in "/" does not get
        // "//".
        return url.endsWith("/") ? url : url + "/";
    }
}
