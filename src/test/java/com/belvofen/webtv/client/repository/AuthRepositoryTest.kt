package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
        val methods = repository.authMethods.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertTrue(methods.map { it.name() }.toString(), methods.isNotEmpty())
    }
}
