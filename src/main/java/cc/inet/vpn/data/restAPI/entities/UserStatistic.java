/*
 * Immutable pair of primitive floats, upload and download, so neither can be null.
 */
package cc.inet.vpn.data.restAPI.entities;

public class UserStatistic {
    public final float upload;
    public final float download;

    public UserStatistic(float upload, float download) {
        this.upload = upload;
        this.download = download;
    }
}
