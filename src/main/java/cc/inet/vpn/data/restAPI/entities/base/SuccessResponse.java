/*
 * Like ErrorResponse, but its fields are package-private and unreadable outside this package.
 */
package cc.inet.vpn.data.restAPI.entities.base;

public class SuccessResponse {
    final Integer id;
    final String message;

    public SuccessResponse(Integer id, String message) {
        this.id = id;
        this.message = message;
    }
}
