/*
 * Holds a language and a country and writes them to JSON under fl.language and fl.country, leaving
 * out any that are empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleParams extends JsonParams {

    public final String language;
    public final String country;

    public LocaleParams(String language, String country) {
        // Null becomes an empty string, so both fields are never null; for example ("en", null)
        // serializes to {"fl.language":"en"}.
        if (language == null) {
            language = "";
        }
        this.language = language;
        if (country == null) {
            country = "";
        }
        this.country = country;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(language)) {
            json.put("fl.language", language);
        }
        if (!TextUtils.isEmpty(country)) {
            json.put("fl.country", country);
        }
        return json;
    }
}
