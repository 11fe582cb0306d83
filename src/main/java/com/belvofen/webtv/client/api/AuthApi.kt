/*
 * Declares the Retrofit endpoints for the sign-in flows: listing methods, device-code and QR
 * polling, email one-time codes, vouchers, passwords, email sign-up, token refresh, signing in
 * another device and updating the customer's details. Retrofit builds the implementation, and each
 * RxJava Single or Observable sends its request when subscribed. Device-code and OTP sign-in take
 * two calls in order: the first returns a code or token, and a later call exchanges it for an
 * AuthToken, retried while the server answers 408.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.auth.AuthMethods
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthResponse
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in and sign-up on the private API host, through the client without the auth handling:
 * each call describes the device it signs in (uuid, type, model, platform, brand, serial, MAC).
 * Calls made for a signed-in customer pass the "<tokenType> <accessToken>" header themselves.
 * Null fields are left out of the request.
 */
interface AuthApi {

    /**
     * This is a GET, so the device details travel as query parameters rather than a form body.
     * Retrofit turns the DeviceType into text with its string converter, which is toString(), the
     * enum's name, unless another converter is registered.
     */
    @GET("client/api/auth/methods")
    fun getAuthMethods(
        @Query("uuid") uuid: String?,
        @Query("deviceType") deviceType: DeviceType?,
        @Query("platform") platform: String?,
        @Query("brand") brand: String?,
        @Query("model") model: String?,
        @Query("serial") serial: String?,
        @Query("mac") mac: String?,
    ): Single<AuthMethods>

    /**
     * A code for device-code and QR sign-in; the user confirms it on another device.
     */
    @FormUrlEncoded
    @POST("client/api/auth/device/code")
    fun getAuthCode(
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthorizationCode>

    /**
     * Answers HTTP 408 while the code is not confirmed yet; the caller polls.
     */
    @FormUrlEncoded
    @POST("client/api/auth/device/token")
    fun getToken(
        @Field("code") code: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * Sends a one-time code to the email address; the answer's token goes with that code to
     * getOTPToken.
     */
    @FormUrlEncoded
    @POST("client/api/auth/email")
    fun getEmailToken(
        @Field("email") email: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * Answers HTTP 408 while the code is not confirmed yet, as getToken does.
     */
    @FormUrlEncoded
    @POST("client/api/auth/otp")
    fun getOTPToken(
        @Field("token") token: String,
        @Field("code") code: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * The voucher, email and phone parameters are non-null Kotlin types, so all three fields are
     * always in the form, unlike the nullable device fields.
     */
    @FormUrlEncoded
    @POST("client/api/auth/voucher")
    fun getVoucherToken(
        @Field("voucher") voucher: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * The Kotlin parameter is userName, but the form field is "username". The wire name comes from
     * the annotation, so renaming the parameter changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("client/api/auth/password")
    fun getLoginPasswordToken(
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * Unlike the sign-in calls, this returns a Single: the caller gets exactly one AuthToken or an
     * error. The password is listed before the email, but form fields are matched by name.
     */
    @FormUrlEncoded
    @POST("client/api/auth/signup/email")
    fun signUpEmail(
        @Field("password") password: String,
        @Field("email") email: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Single<AuthToken>

    /**
     * The Authorization header is nullable, and Retrofit leaves a null header out, so a refresh
     * can go out with no header at all. The refresh token itself goes in the form body.
     */
    @FormUrlEncoded
    @POST("client/api/auth/refresh")
    fun refreshToken(
        @Header("Authorization") authorization: String?,
        @Field("refreshToken") refreshToken: String,
        @Field("uuid") uuid: String?,
        @Field("deviceType") deviceType: DeviceType?,
        @Field("model") model: String?,
        @Field("platform") platform: String?,
        @Field("brand") brand: String?,
        @Field("serial") serial: String?,
        @Field("mac") mac: String?,
    ): Observable<AuthToken>

    /**
     * This call is not form-encoded. The registered converter serializes the
     * OtherDeviceAuthRequest as the body, and with Gson the device details nest under a "device"
     * object. It needs the signed-in customer's Authorization header.
     */
    @POST("client/api/auth/other-device")
    fun getAuthCodeForOtherDevice(
        @Header("Authorization") authorization: String?,
        @Body request: OtherDeviceAuthRequest,
    ): Single<OtherDeviceAuthResponse>

    /**
     * Every field is nullable and null fields are not sent, so a caller can send only the details
     * it changes, e.g. just addressCity. The answer is read as a Customer.
     */
    @FormUrlEncoded
    @POST("client/api/customer")
    fun updateCustomer(
        @Header("Authorization") authorization: String?,
        @Field("title") title: String?,
        @Field("firstName") firstName: String?,
        @Field("lastName") lastName: String?,
        @Field("middleName") middleName: String?,
        @Field("prefix") prefix: String?,
        @Field("suffix") suffix: String?,
        @Field("billingAddress") billingAddress: String?,
        @Field("billingAddressCity") billingAddressCity: String?,
        @Field("billingAddressZip") billingAddressZip: String?,
        @Field("billingAddressCountry") billingAddressCountry: String?,
        @Field("billingAddressState") billingAddressState: String?,
        @Field("address") address: String?,
        @Field("addressCity") addressCity: String?,
        @Field("addressZip") addressZip: String?,
        @Field("addressCountry") addressCountry: String?,
        @Field("addressState") addressState: String?,
    ): Single<Customer>
}
