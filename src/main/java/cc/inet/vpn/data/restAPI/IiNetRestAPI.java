/*
 * Describes the HTTP endpoints as a Retrofit interface, whose relative paths resolve against the
 * base URL the client was built with. POST calls send form-encoded fields and GET calls send query
 * parameters, and every call carries the same fixed Authorization header. Each method returns a
 * Single holding the JSON-mapped body, and a non-2xx response arrives as an HttpException error
 * for the wrapping layer to convert.
 */
package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.data.restAPI.entities.base.SuccessResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IiNetRestAPI {

    /**
     * Sends three attribute-name strings and a session integer along with the two device
     * identifiers; the caller supplies all six values.
     */
    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @POST("signup.php")
    @FormUrlEncoded
    Single<UserInfo> signUp(
            @Field("attributePass") String attributePassFormat,
            @Field("attributeExp") String attributeExpFormat,
            @Field("attributeSimultaneous") String attributeSimultaneousFormat,
            @Field("session") Integer session,
            @Field("deviceId") String deviceId,
            @Field("firebaseInstanceID") String firebaseInstanceId);


    /**
     * Credentials travel in the form body rather than the URL, and a null field is left out of the
     * form entirely.
     */
    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @POST("login.php")
    @FormUrlEncoded
    Single<UserInfo> logIn(
            @Field("username") String username,
            @Field("password") String password,
            @Field("deviceId") String deviceId,
            @Field("firebaseInstanceID") String firebaseInstanceId);


    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @POST("statistic.php")
    @FormUrlEncoded
    Single<UserStatistic> statistic(
            @Field("username") String username);


    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @GET("ipinfo.php")
    Single<IpInfo> ipInfo();


    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @GET("packages.php")
    Single<List<cc.inet.vpn.data.restAPI.entities.Package>> packages(
            @Query("status") String status,
            @Query("store") String store);


    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @GET("servers.php")
    Single<List<Server>> servers(
            @Query("status") String status,
            @Query("type") String type);


    /**
     * These form keys use snake_case, unlike the camelCase keys of the sign-up and login calls, so
     * the names must match the server exactly.
     */
    @Headers("Authorization: token=\"YOUR_API_TOKEN\"")
    @POST("payment.php")
    @FormUrlEncoded
    Single<SuccessResponse> payment(
            @Field("username") String username,
            @Field("invoice_id") String invoiceId,
            @Field("package_id") Integer packageId,
            @Field("date") String date,
            @Field("type") Integer type);
}
