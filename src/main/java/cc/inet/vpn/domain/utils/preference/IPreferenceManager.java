/*
 * Declares the app's persisted settings: an active flag, language, account credentials and expiry,
 * upload and download figures, the selected server, a start time and the API domain choice.
 */
package cc.inet.vpn.domain.utils.preference;

import cc.inet.vpn.data.restAPI.entities.Server;

public interface IPreferenceManager {

    void setActive(boolean active);
    boolean getActive();

    void setLanguage(String language);
    String getLanguage(String defaultValue);

    void setUsername(String username);
    String getUsername();

    void setPassword(String password);
    String getPassword();

    void setExpiry(String expiry);
    String getExpiry();

    void setUpload(float upload);
    float getUpload();

    void setDownload(float download);
    float getDownload();

    void setServer(Server server);
    Server getServer();

    /**
     * A null start time means none is recorded.
     */
    void setStartTime(Long startTime);

    Long getStartTime();

    void setIsMainDomain(boolean preferMainDomain);

    boolean isMainDomain();
}
