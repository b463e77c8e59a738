/*
 * Maps a failure to the throwable passed downstream, either the original or a richer one.
 */
package cc.inet.vpn.data.restAPI.core;

public interface IErrorHandler {

    Throwable processError(Throwable error);

}
