/*
 * Drives the email one-time-code sign-in screen as a stream of states, while LiveData fields carry
 * the countdown, expiry and attempt data. logIn and resend push requests into two subjects, and
 * onCreateState switchMaps each request to repository calls that emit loading, authenticated,
 * proceeding or content states. Any error ends the merged stream with an ErrorState. Each emission
 * on the resend path starts the countdown timer.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class EmailCodeAuthorizationViewModel(app: Application) : StateViewModel(app) {
	internal class LoginOTP(val code: String, val token: String, val email: String)
	internal class LoginEmail(val email: String)
	class ProceedingState(val token: String) : State
	class AuthenticatedState(val token: AuthToken) : State
	class ErrorState(val error: Throwable) : State
	class ContentState : State
	class LoadingState : State

	/**
	 * Seeded with Unit so subscribers get a value the type filters in onCreateState skip; only
	 * LoginOTP or LoginEmail objects start work.
	 */
	private val loginOTPCodeSubject = BehaviorSubject.createDefault<Any>(Unit)
	private val emailSubject = BehaviorSubject.createDefault<Any>(Unit)
	private val authRepository = AuthRepository.getInstance(context)
	internal val preferencesRepository = PreferencesRepository.getInstance(context)

	private val _otpExpired = MutableLiveData(false)
	val otpExpired = _otpExpired as LiveData<Boolean>

	private val _prefsToBeCleared = MutableLiveData(false)
	val prefsToBeCleared = _prefsToBeCleared as LiveData<Boolean>

	private val _token = MutableLiveData("")
	val token = _token as LiveData<String>

	private val _timePassed = MutableLiveData<Long>(0)
	val timePassed = _timePassed as LiveData<Long>

	private val _countdown = MutableLiveData(30)
	val countdown = _countdown as LiveData<Int>

	private val _resendAttemptsNumber = MutableLiveData(0)
	val resendAttemptsNumber = _resendAttemptsNumber as LiveData<Int>

	fun setResendAttemptsNumber(attempts: Int) {
		_resendAttemptsNumber.postValue(attempts)
	}


	fun setToken(token: String) {
		_token.postValue(token)
	}

	fun setTime(time: Long) {
		_timePassed.postValue(time)
	}


	override fun onCreateState(): Observable<State> {
		return Observable.merge(
				Observable.just(ContentState()),
				loginOTPCodeSubject.filter { it is LoginOTP }.cast(LoginOTP::class.java).switchMap { loginOTP ->
					Observable.merge(
							Observable.just(LoadingState()),
							authRepository.logInWithOTPCode(loginOTP.token, loginOTP.code).map { AuthenticatedState(it) }.toObservable()
					).doOnNext {
						// A successful code check clears the stored attempt count for that email.
						if (it is AuthenticatedState) preferencesRepository.clearNumberOfOTPAttempts(loginOTP.email)
					}
				},
				emailSubject.filter { it is LoginEmail }.cast(LoginEmail::class.java).switchMap { loginEmail ->
					val attempts = resendAttemptsNumber.value

					// With two attempts recorded, this posts three and saves three for the email.
					if (attempts != null) {
						_resendAttemptsNumber.postValue(attempts + 1)
						preferencesRepository.saveNumberOfOTPAttempts(attempts + 1, loginEmail.email)
					}

					// The timer is started on the main thread
					Observable.merge(
							authRepository.loginWithEmail(loginEmail.email).map { ProceedingState(it.accessToken) }.toObservable(),
							Observable.just(ContentState())
					).observeOn(AndroidSchedulers.mainThread()).doOnNext {
						// Runs for each emitted state, so the timer restarts when the proceeding
						// state arrives; startTimer cancels the previous one. 30000 ms matches the
						// initial countdown of 30.
						startTimer(30000)
					}
				}
		).onErrorReturn { ErrorState(it) }
				.subscribeOn(Schedulers.io())

	}

	override fun resetState() {
		// A BehaviorSubject replays its latest value, so replacing a request with Unit keeps it
		// from replaying to a later subscriber.
		loginOTPCodeSubject.onNext(Unit)
		emailSubject.onNext(Unit)
		super.resetState()
	}

	fun logIn(code: String, token: String, email: String) {
		loginOTPCodeSubject.onNext(LoginOTP(code, token, email))
	}

	fun resend(email: String) {
		emailSubject.onNext(LoginEmail(email))
	}

	private var timer: CountDownTimer? = null

	/**
	 * Cancels any running timer first so only one posts countdown values, and clears the expiry
	 * flag.
	 */
	fun startTimer(timeCount: Long) {
		timer?.cancel()
		_otpExpired.postValue(false)
		timer = object : CountDownTimer(timeCount, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				// Integer division truncates, so 29,400 ms left posts 29.
				val currentSeconds = (millisUntilFinished / 1000).toInt()
				_countdown.postValue(currentSeconds)
			}

			override fun onFinish() {
				_otpExpired.postValue(true)
			}
		}
		timer?.start()
	}

	override fun onCleared() {
		super.onCleared()
		// Stops the timer so it no longer posts after the view model is cleared.
		timer?.cancel()
		timer = null


	}

}
