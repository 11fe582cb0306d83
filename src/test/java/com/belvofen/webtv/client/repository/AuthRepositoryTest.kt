/*
 * Calls AuthRepository directly, with no UI, for each way of signing in: the method list,
 * password, device code, emailed one-time code, sign-up and voucher. setUp starts the test backend
 * before it fetches the repository singleton. Every call is made blocking, most with a 20-second
 * timeout, so a stream that never emits fails the test instead of hanging it.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.repository.util.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AuthRepositoryTest {

    private lateinit var repository: AuthRepository

    @Before
    fun setUp() {
        AppUnderTest.start()
        repository = AuthRepository.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun authMethodsComeFromTheBackend() {
        // authMethods is a stream, and blockingFirst takes only its first emission; the timeout
        // turns a missing emission into an error.
        val methods = repository.authMethods.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // The order is compared too, so the backend must list the methods in exactly this order.
        assertEquals(listOf("PASSWORD", "DEVICE_CODE", "QR_CODE", "OTP_EMAIL", "VOUCHER", "EMAIL"), methods.map { it.name() })
    }

    @Test
    fun passwordSignInGivesATokenAndAWrongPasswordIsRefused() {
        assertNotNull(repository.logInWithPassword("demo", "demo1234").blockingGet().accessToken)
        // runCatching keeps the failure as a value, so its HTTP status can be checked instead of
        // the test ending on the exception.
        val refused = runCatching { repository.logInWithPassword("demo", "wrong").blockingGet() }.exceptionOrNull()
        // The ?. lets a null result from ApiException[...] reach the assertion and fail it there.
        assertEquals(401, ApiException[refused]?.code)
    }

    @Test
    fun deviceCodeSignInEndsOnceTheOtherDeviceConfirms() {
        val code = repository.authCode.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // The user code is what a person enters on the other device. The device code stays with
        // this client and is exchanged for tokens once the user code is confirmed.
        assertTrue(AppUnderTest.backend.confirmDeviceCode(code.userCode, "demo", "demo1234"))
        assertNotNull(repository.logInWithCode(code.deviceCode).timeout(20, TimeUnit.SECONDS).blockingGet().accessToken)
    }

    @Test
    fun emailSignInTakesTheCodeSentByMail() {
        val otp = repository.loginWithEmail("demo@example.com").blockingGet()
        val code = AppUnderTest.backend.otpCodeFor("demo@example.com")
        // The token from loginWithEmail is passed along with the mailed code to finish the
        // sign-in, and a refresh token in the result shows a full session was issued.
        assertNotNull(repository.logInWithOTPCode(otp.accessToken, code).timeout(20, TimeUnit.SECONDS).blockingGet().refreshToken)
    }

    @Test
    fun signUpGivesATokenAndAnUnknownVoucherIsRefused() {
        assertNotNull(repository.signUpEmail("new-${UUID.randomUUID()}@example.com", "secret123").blockingGet().accessToken)
        val refused = runCatching { repository.logInWithVoucher("NO-SUCH-VOUCHER").blockingGet() }.exceptionOrNull()
        // A voucher the backend does not know gives 403, unlike the 401 for a wrong password.
        assertEquals(403, ApiException[refused]?.code)
    }
}
