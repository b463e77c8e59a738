/*
 * Immutable id and message pair exposed through public final fields; either may be null.
 */
package cc.inet.vpn.data.restAPI.entities.base;

public class ErrorResponse {
    public final Integer id;
    public final String message;

    public ErrorResponse(Integer id, String message) {
        this.id = id;
        this.message = message;
    }
}
