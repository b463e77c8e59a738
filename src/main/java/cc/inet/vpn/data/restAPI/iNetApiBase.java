/*
 * Holds the Retrofit interface and supplies transformers that leave successful results alone. Any
 * failure goes through the inherited error handler, and whatever the handler returns is re-emitted
 * as the new error.
 */
package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.core.ApiBase;
import cc.inet.vpn.data.restAPI.entities.base.SuccessResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

class iNetApiBase extends ApiBase  {

    final IiNetRestAPI iNETRestAPI;

    iNetApiBase(IiNetRestAPI iNETRestAPI) {

        this.iNETRestAPI = iNETRestAPI;
    }


    <TResponse> Single<TResponse> processResponse(Single<TResponse>  upstream) {

        // onErrorResumeNext swaps the failure for the handler's result, so non-HTTP errors such as
        // network failures come back unchanged.
        return upstream
                .onErrorResumeNext(error -> Single.error(errorHandler.processError(error)));
    }


    <TResponse> Single<List<TResponse>> processListResponse(Single<List<TResponse>>  upstream) {

        return upstream
                .onErrorResumeNext(error -> Single.error(errorHandler.processError(error)));
    }


    Single<SuccessResponse> processSuccessResponse(Single<SuccessResponse>  upstream) {

        return upstream
                .onErrorResumeNext(error -> Single.error(errorHandler.processError(error)));
    }


    /**
     * Completable overload with the same mapping, for operations that emit no value.
     */
    Completable processResponse(Completable  upstream) {

        return upstream
                .onErrorResumeNext(error -> Completable.error(errorHandler.processError(error)));
    }

}
