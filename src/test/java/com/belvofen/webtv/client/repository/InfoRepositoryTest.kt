/*
 * Tests InfoRepository against the test backend: the per-customer playback limit and the values
 * shown on the support screens. To fill the limit, it signs other devices in over raw HTTP with
 * OkHttp, each with a random device uuid, and reports them online on the same content. It then
 * asks the repository for that content's status as the signed-up customer.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.repository.account.Account
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
class InfoRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    /** What another device of the same customer does: signs in and reports that it plays. */
    private fun playOnOtherDevice(email: String) {
        val http = OkHttpClient()
        val base = AppUnderTest.backend.baseUrl()
        // A fresh uuid on each call makes the backend count a separate device. The password must
        // match the one the test passed to signUpEmail.
        val login = http.newCall(Request.Builder().url("${base}client/api/auth/password?username=$email&password=secret123&uuid=${UUID.randomUUID()}")
            .post(ByteArray(0).toRequestBody()).build()).execute().use { JSONObject(it.body!!.string()) }
        // The token type and access token from the login response together make up the
        // Authorization header value.
        http.newCall(Request.Builder().url("${base}client/api/customer/device/online?contentId=tv1&contentType=TV")
            .header("Authorization", "${login.getString("tokenType")} ${login.getString("accessToken")}")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
    }

    @Test
    fun playingOnMoreDevicesThanAllowedReportsTheLimit() {
        val email = "viewer-${UUID.randomUUID()}@example.com"
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail(email, "secret123").blockingGet()))
        // Two other devices report playing tv1 before this client asks for its status.
        playOnOtherDevice(email)
        playOnOtherDevice(email)
        val limits = InfoRepository.getInstance(app).getContentStatus(ContentInfo("tv1", ContentInfo.Type.TV))
            .timeout(20, TimeUnit.SECONDS).blockingFirst()
        // With those two devices online, the reported total is expected to be 2.
        assertEquals(2, limits.total)
    }

    @Test
    fun theSupportScreensGetTheApiVersionAndThePublicAddress() {
        val repository = InfoRepository.getInstance(app)
        // The version string is compared exactly, so it must match what the test backend reports.
        assertEquals("1.0.0-stand-in", repository.apiVersion.timeout(20, TimeUnit.SECONDS).blockingFirst().version)
        assertEquals("127.0.0.1", repository.publicIp.timeout(20, TimeUnit.SECONDS).blockingFirst())
    }
}
