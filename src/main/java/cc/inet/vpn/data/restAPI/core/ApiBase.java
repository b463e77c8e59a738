/*
 * Gives each API subclass instance its own error handler, which turns HTTP error bodies into
 * ApiException.
 */
package cc.inet.vpn.data.restAPI.core;

public class ApiBase {

    protected final IErrorHandler errorHandler = new ErrorHandler();
}
