/*
 * Implements the settings store on top of BasePreference, with one fixed key per setting. Username
 * and password fall back to the older preferences file and copy any value found there into the
 * default file, so later reads skip the fallback. The server is kept as a JSON string via Gson,
 * and a start time of zero stands for none.
 */
package cc.inet.vpn.domain.utils.preference;

import android.content.Context;

import cc.inet.vpn.data.restAPI.entities.Server;

import com.google.gson.Gson;

public class PreferenceManager extends BasePreference implements IPreferenceManager {

    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_EXPIRY = "expiry";
    private static final String KEY_UPLOAD = "upload";
    private static final String KEY_DOWNLOAD = "download";
    private static final String KEY_SERVER = "server";
    private static final String KEY_START_TIME = "starttime";
    private static final String KEY_API_DOMAIN = "api_domain";

    public PreferenceManager(Context ctx) {
        super(ctx);
    }


    @Override
    public void setActive(boolean isActive) {
        setBoolean(KEY_ACTIVE,isActive);
    }

    @Override
    public boolean getActive() {
        return getBoolean(KEY_ACTIVE, false);
    }

    @Override
    public void setLanguage(String strLang) {
        setString(KEY_LANGUAGE, strLang);
    }

    @Override
    public String getLanguage(String defaultValue) {
        return getString(KEY_LANGUAGE, defaultValue);
    }

    @Override
    public void setServer(Server server) {
        Gson gson = new Gson();
        // A null server is written as the JSON text "null".
        String json = gson.toJson(server);
        setString(KEY_SERVER, json);
    }

    @Override
    public Server getServer() {
        Gson gson = new Gson();
        String json = getString(KEY_SERVER, "");
        // Text that does not parse as a Server is logged and reported as null instead of throwing.
        try {
            return gson.fromJson(json, Server.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setUsername(String username) {
        setString(KEY_USERNAME, username);
    }

    @Override
    public String getUsername() {
        String value = getString(KEY_USERNAME, "");
        // Only an empty value in the default file triggers the lookup in the older file; a
        // non-empty one is returned directly.
        if (value.isEmpty()) {
            value = getString(context, KEY_USERNAME, "");
            if (!value.isEmpty()) {
                // Copies the found value forward so the next read is served from the default file.
                setUsername(value);
            }
        }
        return value;
    }

    @Override
    public void setPassword(String password) {
        setString(KEY_PASSWORD, password);
    }

    @Override
    public String getPassword() {
        String value = getString(KEY_PASSWORD, "");
        // Same fallback and copy-forward as getUsername.
        if (value.isEmpty()) {
            value = getString(context, KEY_PASSWORD, "");
            if (!value.isEmpty()) {
                setPassword(value);
            }
        }
        return value;
    }

    @Override
    public void setExpiry(String expiry) {
        setString(KEY_EXPIRY, expiry);
    }

    @Override
    public String getExpiry() {
        return getString(KEY_EXPIRY, "");
    }

    @Override
    public void setUpload(float upload) {
        setFloat(KEY_UPLOAD, upload);
    }

    @Override
    public float getUpload() {
        return getFloat(KEY_UPLOAD, 0f);
    }

    @Override
    public void setDownload(float download) {
        setFloat(KEY_DOWNLOAD, download);
    }

    @Override
    public float getDownload() {
        return getFloat(KEY_DOWNLOAD, 0f);
    }

    @Override
    public void setStartTime(Long startTime) {
        // Null is stored as 0, the marker for no start time.
        setLong(KEY_START_TIME, startTime == null ? 0L : startTime);
    }

    @Override
    public Long getStartTime() {
        long startTime = getLong(KEY_START_TIME, 0L);
        // Zero reads back as null, so a start time of exactly 0 cannot be told apart from none:
        // setStartTime(0L) followed by getStartTime() gives null.
        return startTime == 0L ? null : startTime;
    }

    @Override
    public void setIsMainDomain(boolean preferMainDomain) {
        setBoolean(KEY_API_DOMAIN, preferMainDomain);
    }

    @Override
    public boolean isMainDomain() {
        // Defaults to true when the key was never written.
        return getBoolean(KEY_API_DOMAIN, true);
    }
}
