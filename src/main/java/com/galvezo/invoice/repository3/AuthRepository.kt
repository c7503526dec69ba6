/*
 * Wraps each InvoiceApi request for login, registration, token sign-in, business creation,
 * password reset and FCM token registration in a new anonymous NetworkBoundResource and returns
 * its asLiveData() result. Every method has the same shape. createCall builds the Retrofit Call
 * from the method's own arguments, loadFromDb returns a new MutableLiveData that is never given a
 * value, and saveCallResult writes nothing. As a result no response is stored by this class. Each
 * invocation creates its own resource object, so calls do not share state.
 */
package com.galvezo.invoice.repository3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.registration.model.ResetPasswordModel
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.result.InvoiceApi
import com.galvezo.invoice.result.NetworkBoundResource
import com.galvezo.invoice.result.Resource

import okhttp3.MultipartBody

import retrofit2.Call

/**
 * The API service is the only dependency, and it is non-null.
 */
class AuthRepository(val retrofitService: InvoiceApi) {
    /**
     * Both type arguments are SignupResponse, so the network result and the stored type are the
     * same class.
     */
    fun login(
        email: String,
        password: String,
        fcmToken: String
    ): LiveData<Resource<SignupResponse>> =
        object : NetworkBoundResource<SignupResponse, SignupResponse>() {
            // Empty body, so a successful response is not persisted by this repository.
            override fun saveCallResult(item: SignupResponse) {
            }

            // A fresh MutableLiveData with no value, so the local side never supplies data.
            override fun loadFromDb(): LiveData<SignupResponse> {
                return MutableLiveData<SignupResponse>()
            }

            // The Call captures email, password and fcmToken from the enclosing login parameters.
            override fun createCall(): Call<SignupResponse> {
                return retrofitService.login(email, password, fcmToken)
            }
        }.asLiveData()

    /**
     * pasword is forwarded as-is, in the order email, pasword, fcmToken, guestToken, to
     * InvoiceApi.register.
     */
    fun signup(
        email: String,
        pasword: String,
        fcmToken: String,
        guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        object : NetworkBoundResource<SignupResponse, SignupResponse>() {
            override fun saveCallResult(item: SignupResponse) {
            }

            override fun loadFromDb(): LiveData<SignupResponse> {
                return MutableLiveData<SignupResponse>()
            }

            override fun createCall(): Call<SignupResponse> {
                return retrofitService.register(email, pasword, fcmToken, guestToken)
            }
        }.asLiveData()

    /**
     * Routes the access token, fcmToken and guestToken to InvoiceApi.loginWithFacebook.
     */
    fun loginWithToken(
        accessToken: String,
        fcmToken: String,
        guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        object : NetworkBoundResource<SignupResponse, SignupResponse>() {
            override fun saveCallResult(item: SignupResponse) {
            }

            override fun loadFromDb(): LiveData<SignupResponse> {
                return MutableLiveData<SignupResponse>()
            }

            override fun createCall(): Call<SignupResponse> {
                return retrofitService.loginWithFacebook(accessToken, fcmToken, guestToken)
            }
        }.asLiveData()

    /**
     * Passes the four values, in this same order, to InvoiceApi.loginWithGoogle.
     */
    fun signupWithToken(
        accessToken: String,
        fcmToken: String,
        email: String,
        guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        object : NetworkBoundResource<SignupResponse, SignupResponse>() {
            override fun saveCallResult(item: SignupResponse) {
            }

            override fun loadFromDb(): LiveData<SignupResponse> {
                return MutableLiveData<SignupResponse>()
            }

            override fun createCall(): Call<SignupResponse> {
                return retrofitService.loginWithGoogle(accessToken, fcmToken, email, guestToken)
            }
        }.asLiveData()

    /**
     * logo is nullable and is forwarded unchanged. name, email and phone must be non-null.
     */
    fun createBusiness(
        name: String, logo: MultipartBody.Part?, email: String, phone: String
    ): LiveData<Resource<BusinessModel>> = object :
        NetworkBoundResource<BusinessModel, BusinessModel>() {
        override fun saveCallResult(item: BusinessModel) {
        }

        override fun loadFromDb(): LiveData<BusinessModel> {
            return MutableLiveData<BusinessModel>()
        }

        override fun createCall(): Call<BusinessModel> {
            // Arguments go to createBusinessContact in declaration order: name, logo, email,
            // phone.
            return retrofitService.createBusinessContact(
                name, logo, email, phone
            )
        }

    }.asLiveData()

    /**
     * Only the email is sent. The reply is typed as ResetPasswordModel, like confirmPasswordReset.
     */
    fun requestPasswordReset(email: String): LiveData<Resource<ResetPasswordModel>> =
        object : NetworkBoundResource<ResetPasswordModel, ResetPasswordModel>() {
            override fun saveCallResult(item: ResetPasswordModel) {
            }

            override fun loadFromDb(): LiveData<ResetPasswordModel> {
                return MutableLiveData<ResetPasswordModel>()
            }

            override fun createCall(): Call<ResetPasswordModel> {
                return retrofitService.forgotPassword(email)
            }
        }.asLiveData()


    /**
     * InvoiceApi.resetPassword takes newPassword first and code second, matching this signature.
     */
    fun confirmPasswordReset(
        newPassword: String, code: String
    ): LiveData<Resource<ResetPasswordModel>> =
        object : NetworkBoundResource<ResetPasswordModel, ResetPasswordModel>() {
            override fun saveCallResult(item: ResetPasswordModel) {
            }

            override fun loadFromDb(): LiveData<ResetPasswordModel> {
                return MutableLiveData<ResetPasswordModel>()
            }

            override fun createCall(): Call<ResetPasswordModel> {
                return retrofitService.resetPassword(newPassword, code)
            }
        }.asLiveData()

    /**
     * Sends only the FCM token, through InvoiceApi.registerGuest, and returns a SignupResponse
     * resource.
     */
    fun updateFcmToken(fcmToken: String): LiveData<Resource<SignupResponse>> =
        object : NetworkBoundResource<SignupResponse, SignupResponse>() {
            override fun saveCallResult(item: SignupResponse) {
            }

            override fun loadFromDb(): LiveData<SignupResponse> {
                return MutableLiveData<SignupResponse>()
            }

            override fun createCall(): Call<SignupResponse> {
                return retrofitService.registerGuest(fcmToken)
            }
        }.asLiveData()
}
