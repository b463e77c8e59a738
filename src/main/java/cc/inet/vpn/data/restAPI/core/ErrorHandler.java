package cc.inet.vpn.data.restAPI.core;

import cc.inet.vpn.data.restAPI.entities.base.ErrorResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

class ErrorHandler implements IErrorHandler {

    private final Gson gson = new Gson();


    @Override
    public Throwable processError(Throwable error) {

        // Non-HTTP failures are returned unchanged.
        if (!(error instanceof HttpException)){
            return error;
        }

        HttpException httpEx = (HttpException) error;
        ResponseBody body = httpEx.response().errorBody();
        if (body == null) {
            return error;
        }

        // fromJson returns null for an empty body, and a body that is not JSON, such as an HTML
        // page, fails to parse; both keep the original error.
        ErrorResponse errorResponse;
        try {
            errorResponse = gson.fromJson(body.charStream(), ErrorResponse.class);
        } catch (JsonParseException e) {
            return error;
        }

        if (errorResponse == null)
            return error;

        // The list always holds exactly one entry taken from the body.
        List<ApiException.Details> details = new ArrayList<>();
        details.add(new ApiException.Details(errorResponse.id, errorResponse.message));

        // The original HttpException stays attached as the cause.
        return new ApiException(errorResponse.message, error, details);
    }
}
