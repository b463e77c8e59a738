/*
 * Checks that ErrorHandler.processError turns an HTTP error whose body holds an id and a message
 * into an ApiException built from that body, with the HttpException kept as its cause, and hands
 * back any other throwable as the same instance.
 */
package cc.inet.vpn.data.restAPI.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;

/** Job 19: an HTTP error with an {"id","message"} body becomes an ApiException; others pass. */
public class ErrorHandlerTest {

    /**
     * Builds the exception that Retrofit raises for a non-2xx reply, with the given status and a
     * JSON body, so processError sees what a failed call produces.
     */
    private static HttpException http(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void anErrorBodyBecomesAnApiExceptionWithItsIdAndMessage() {
        HttpException refused = http(401, "{\"id\":100,\"message\":\"Invalid user name or password\"}");
        // The cast throws if processError returns any other type, so it also checks the type.
        ApiException error = (ApiException) new ErrorHandler().processError(refused);
        assertEquals("Invalid user name or password", error.getMessage());
        assertSame(refused, error.getCause());
        // One Details entry whose code is the body's id, 100; the HTTP status 401 is not what gets
        // compared.
        assertEquals(1, error.getDetails().size());
        assertEquals(Integer.valueOf(100), error.getDetails().get(0).code);
    }

    @Test
    public void otherErrorsPassUnchanged() {
        // An empty body has no id or message to read, so the same HttpException must come back; a
        // timeout, which is no HTTP error at all, passes the same way.
        HttpException empty = http(500, "");
        assertSame(empty, new ErrorHandler().processError(empty));
        SocketTimeoutException timeout = new SocketTimeoutException();
        assertSame(timeout, new ErrorHandler().processError(timeout));
    }
}
