/*
 * Exposes the AuthRepository calls to UI code and builds the repository once in init from the API
 * service supplied by MyApplication. Each method casts the repository's LiveData to
 * MutableLiveData. The four sign-in and sign-up methods also store that LiveData in a matching
 * private field, replacing the previous call's reference. The casts need asLiveData to return a
 * MutableLiveData instance, or a ClassCastException is thrown at call time.
 */
package com.galvezo.invoice.viewmodel2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvezo.invoice.repository3.AuthRepository
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.database.InvoiceDao
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.registration.model.ResetPasswordModel
import com.galvezo.invoice.registration.model.SignupResponse
import com.galvezo.invoice.result.Resource

import okhttp3.MultipartBody

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned only in init, so it is set before any method can run.
     */
    private val authRepository: AuthRepository

    /**
     * Each call reassigns its field to a new LiveData object rather than posting into the existing
     * one. An observer on an earlier instance sees none of the later results.
     */
    private var signupResult = MutableLiveData<Resource<SignupResponse>>()
    private var loginResult = MutableLiveData<Resource<SignupResponse>>()
    private var loginAsGuestResult = MutableLiveData<Resource<SignupResponse>>()
    private var loginWithTokenResult = MutableLiveData<Resource<SignupResponse>>()
    private var signupWithTokenResult = MutableLiveData<Resource<SignupResponse>>()

    fun signup(
        email: String, password: String, fcmToken: String, guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        authRepository.signup(email, password, fcmToken, guestToken).also {
            signupResult = it as MutableLiveData<Resource<SignupResponse>>
        }

    fun loginWithToken(
        accessToken: String, fcmToken: String, guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        authRepository.loginWithToken(accessToken, fcmToken, guestToken).also {
            loginWithTokenResult = it as MutableLiveData<Resource<SignupResponse>>
        }

    fun signupWithToken(
        accessToken: String, fcmToken: String, email: String, guestToken: String
    ): LiveData<Resource<SignupResponse>> =
        authRepository.signupWithToken(accessToken, fcmToken, email, guestToken).also {
            signupWithTokenResult = it as MutableLiveData<Resource<SignupResponse>>
        }

    fun login(
        email: String, password: String, fcmToken: String
    ): LiveData<Resource<SignupResponse>> =
        authRepository.login(email, password, fcmToken).also {
            loginResult = it as MutableLiveData<Resource<SignupResponse>>
        }

    /**
     * Unlike the sign-in methods, this result is returned without being kept in a field.
     */
    fun updateFcmToken(
        fcmToken: String
    ): LiveData<Resource<SignupResponse>> =
        authRepository.updateFcmToken(fcmToken) as MutableLiveData<Resource<SignupResponse>>

    /**
     * The password reset and business creation results are likewise only returned and are never
     * stored.
     */
    fun requestPasswordReset(email: String): LiveData<Resource<ResetPasswordModel>> =
        authRepository.requestPasswordReset(email) as MutableLiveData<Resource<ResetPasswordModel>>


    fun createBusiness(
        name: String, logo: MultipartBody.Part?, email: String, phone: String
    ): LiveData<Resource<BusinessModel>> =
        authRepository.createBusiness(name, logo, email, phone) as MutableLiveData<Resource<BusinessModel>>

    fun confirmPasswordReset(
        newPassword: String, code: String
    ): LiveData<Resource<ResetPasswordModel>> =
        authRepository.confirmPasswordReset(newPassword, code) as MutableLiveData<Resource<ResetPasswordModel>>


    /**
     * Runs after the field initializers above. The !! throws NullPointerException if
     * createApiService returns null, which makes ViewModel construction fail.
     */
    init {
        val service = MyApplication.getInstance().createApiService()
        authRepository = AuthRepository(service!!)
    }

    fun saveBusiness(business: BusinessModel?, dao: InvoiceDao) {
    }
}
