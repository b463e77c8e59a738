/*
 * Unchecked exception carrying a message, an optional cause and an optional list of
 * code-and-message details taken from a server error body. The shorter constructors chain to the
 * full one, passing null for whatever they omit.
 */
package cc.inet.vpn.data.restAPI.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class ApiException extends RuntimeException{


    /**
     * Null when no details were given, so callers must check before iterating.
     */
    @Nullable
    private final List<Details> details;

    public ApiException(@NonNull String message, @Nullable Throwable cause, @Nullable List<Details> details){

        super(message, cause);
        this.details = details;
    }


    public ApiException(@NonNull String message, @Nullable Throwable cause){

        // Chaining keeps all field assignment in the three-argument constructor.
        this(message, cause, null);
    }


    public ApiException(@NonNull String message){

        this(message, null, null);
    }


    //======== getters =========================================================================


    @Nullable
    public List<Details> getDetails() {
        return details;
    }


    //======== inner classes ===================================================================


    public static class Details {

        public Integer code;

        public String message;

        public Details(Integer code, String message){

            this.code = code;
            this.message = message;
        }
    }
}
