/*
 * Checks CustomerRepository against the test backend for a signed-up customer's details,
 * subscriptions and profile creation. Account.set stores the new sign-up's tokens, so the
 * repository's calls run as that customer. The backend's grantSubscription changes state between
 * two reads, and the second read must show the new subscription.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertEquals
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
class CustomerRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun theSignedInCustomerIsUnpaidUntilASubscriptionIsBought() {
        val email = "buyer-${UUID.randomUUID()}@example.com"
        // A fresh address means a new customer with no purchases, which the empty-subscription
        // check depends on.
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail(email, "secret123").blockingGet()))
        val repository = CustomerRepository.getInstance(app)
        assertEquals(email, repository.customer.timeout(20, TimeUnit.SECONDS).blockingFirst().email)
        assertTrue(repository.getSubscriptions().blockingGet().isEmpty())

        AppUnderTest.backend.grantSubscription(email, "premium")
        // Each subscription holds products, and flattening their titles gives one list, so a
        // single premium grant must yield exactly one product.
        assertEquals(listOf("Premium"), repository.getSubscriptions().blockingGet().flatMap { s -> s.products.map { it.title } })
    }

    @Test
    fun aCreatedProfileIsListedAndBecomesTheCurrentOne() {
        val repository = CustomerRepository.getInstance(app)
        // blockingAwait returns only after creation completes, so the stream reads below see the
        // new profile.
        repository.createProfile("Kids", "", 6, true).blockingAwait()
        assertEquals(listOf("Kids"), repository.profiles.timeout(20, TimeUnit.SECONDS).blockingFirst().map { it.name })
        // currentProfile emits a wrapper whose value is nullable, and here the newly created
        // profile is expected to be the selected one.
        assertEquals("Kids", repository.currentProfile.timeout(20, TimeUnit.SECONDS).blockingFirst().value?.name)
    }
}
