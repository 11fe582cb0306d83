/*
 * Sets up process-wide services at startup, along with global error handling. The companion's init
 * block runs when the class is loaded, before onCreate. It installs the RxJava error handler and
 * wraps the default uncaught-exception handler. onCreate runs auth migrations, then registers a
 * process lifecycle observer that starts an update checker for installs not from Google Play.
 * After that it initializes time-zone data, foreground tracking and analytics, and starts Koin
 * with the view model module.
 */
package com.belvofen.webtv.client

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.util.ForegroundActivityManager
import com.belvofen.webtv.client.modern.model.TvPlaybackCatalogViewModel
import com.belvofen.webtv.client.modern.model.auth.AuthMethodsViewModel
import com.belvofen.webtv.client.simple.model.MainViewModel
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import com.belvofen.webtv.client.simple.model.ManageProfilesViewModel
import com.belvofen.webtv.client.simple.model.RegisterViewModel
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.belvofen.webtv.client.simple.model.auth.SignInViewModel
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.model.vod.EpisodePlaybackViewModel
import com.belvofen.webtv.client.simple.model.vod.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel as ModernTvShowDetailsViewModel
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.sentry.android.core.SentryLogcatAdapter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class MainApplication : MultiDexApplication() {

    /**
     * Ties the update checker to the process lifecycle: any previous checker is disposed before a
     * new one is made, so at most one is held at a time.
     */
    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        private var updaterDisposable: Disposable? = null

        override fun onCreate(owner: LifecycleOwner) {
            updaterDisposable?.dispose()
            if (!DeviceRepository.getInstance(this@MainApplication).isInstalledFromGooglePlay) {
                updaterDisposable = UpdateChecker(applicationContext)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            updaterDisposable?.dispose()
            updaterDisposable = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        AuthAuthenticator.getInstance(this).runMigrations()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        AndroidThreeTen.init(this)
        ForegroundActivityManager.init(this)
        AnalyticsTracker.init(this)
        // Koin must be started before any screen asks for one of the view models below; passing
        // the application context here lets androidApplication() resolve in each factory.
        startKoin {
            androidContext(this@MainApplication)
            modules(viewModels)
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so on real devices this cleanup does
     * not run.
     */
    override fun onTerminate() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        stopKoin()
        super.onTerminate()
    }

    companion object {

        /**
         * Log tag used by the uncaught-exception handler below.
         */
        const val TAG = "WebTvApp"

        /**
         * The view models that screens get through Koin's viewModel().
         */
        private val viewModels = module {
            // Each entry is a viewModel factory, so instances are scoped to the requesting
            // ViewModelStore owner rather than shared app-wide.
            viewModel { MainViewModel(androidApplication()) }
            viewModel { SignInViewModel(androidApplication()) }
            viewModel { EmailAuthorizationViewModel(androidApplication()) }
            viewModel { EmailAuthorizationCodeViewModel(androidApplication()) }
            viewModel { RegisterViewModel(androidApplication()) }
            viewModel { LogInOnOtherDeviceViewModel(androidApplication()) }
            viewModel { ManageProfilesViewModel(androidApplication()) }
            viewModel { ManageProfileViewModel(androidApplication()) }
            viewModel { TvShowDetailsViewModel(androidApplication()) }
            viewModel { SeasonDetailsViewModel(androidApplication()) }
            viewModel { EpisodePlaybackViewModel(androidApplication()) }
            viewModel { TvShowTrailerPlaybackViewModel(androidApplication()) }
            viewModel { ProgramGuideViewModel(androidApplication()) }
            viewModel { TvPlaybackCatalogViewModel(androidApplication()) }
            viewModel { AuthMethodsViewModel(androidApplication()) }
            // The modern TvShowDetailsViewModel is imported under an alias because its simple name
            // clashes with the simple-package one registered above.
            viewModel { ModernTvShowDetailsViewModel(androidApplication()) }
        }

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            RxJavaPlugins.setErrorHandler {
                // RxJava wraps errors that no subscriber can receive in UndeliverableException.
                // The cause is unwrapped so the type check below sees the real error; for example,
                // an IllegalStateException inside one still takes the crash path.
                val error = if (it is UndeliverableException) it.cause ?: it else it
                when (error) {
                    is NullPointerException,
                    is IllegalArgumentException,
                    is IllegalStateException -> {
                        // that's likely a bug in the application
                        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                            Thread.currentThread(),
                            error
                        )
                    }
                    else -> {
                        // Any other error type is only logged, and the app keeps running.
                        SentryLogcatAdapter.w("Exception in rx", error)
                    }
                }
            }
            // The previous default handler is captured before it is replaced, so each uncaught
            // exception is logged first and then still passed to it, keeping normal crash
            // behaviour.
            val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                SentryLogcatAdapter.e(
                    TAG,
                    e.toString(),
                    e
                )

                defaultExceptionHandler?.uncaughtException(t, e)
            }
        }
    }
}
