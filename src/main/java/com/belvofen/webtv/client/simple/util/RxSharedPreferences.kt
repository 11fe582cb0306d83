/*
 * Turns preference reads into RxJava observables that emit the stored value once on subscription
 * and again after every write to the watched key, and wraps the platform editor so keys can be
 * given as string resource ids. Each typed getter builds a fresh BehaviorSubject and change
 * listener per subscriber inside Observable.defer, registers the listener on subscribe and
 * unregisters it on dispose. Writes made through edit() reach subscribers only after commit() or
 * apply(), because the platform fires change listeners then.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Wraps [SharedPreferences] so that values can be observed; each observable emits the current
 * value on subscription and again whenever the watched key changes.
 */
class RxSharedPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {
    /**
     * Reads and writes the app's default preferences file.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))
    /**
     * Opens a named preferences file with the given mode and delegates to the primary constructor.
     */
    constructor(context: Context, name: String, mode: Int) : this(context, context.getSharedPreferences(name, mode))

    /**
     * The resource id is turned into its string on every call, so the key follows the current
     * resource configuration; the stream itself comes from the String overload.
     */
    fun contains(@StringRes key: Int): Observable<Boolean> = context.getString(key).let(::contains)

    fun contains(key: String): Observable<Boolean> {
        // defer makes each subscriber get its own subject and listener, and nothing is registered
        // until subscription; a single shared subject would stay registered after any one
        // subscriber disposed.
        return Observable.defer {
            // Seeding with the current value makes a subscriber receive it at once instead of
            // waiting for the next write.
            val subject = BehaviorSubject.createDefault(preferences.contains(key))
            // Writes to other keys are ignored; the value is re-read from the preferences passed
            // to the callback rather than taken from a cache.
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.contains(keyChanged))
            }
            // From here until dispose the listener emits every change to the key on the thread
            // that delivers preference callbacks.
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Unregistering on dispose stops the preferences from calling into a subject no one
            // observes; emission still ends only by disposal, since the subject never completes.
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getBoolean(@StringRes key: Int, defValue: Boolean = false) = context.getString(key).let { getBoolean(it, defValue) }

    /**
     * Example: key absent and defValue true gives true on subscribe; after putBoolean(key, false)
     * and apply(), false follows.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getBoolean(keyChanged, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-keyed getInt.
     */
    fun getInt(@StringRes key: Int, defValue: Int = 0) = context.getString(key).let { getInt(it, defValue) }

    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getInt(keyChanged, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Emits the whole map again after a write to any key, so subscribers see every change,
     * including ones unrelated to them.
     */
    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.all)
            // The key argument is ignored because every change triggers a fresh snapshot of all
            // entries.
            val listener = OnSharedPreferenceChangeListener { preferences, _ ->
                subject.onNext(preferences.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-keyed getLong.
     */
    fun getLong(@StringRes key: Int, defValue: Long = 0) = context.getString(key).let { getLong(it, defValue) }

    fun getLong(key: String, defValue: Long = 0): Observable<Long> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getLong(keyChanged, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Resolves the resource id and delegates to the String-keyed getFloat.
     */
    fun getFloat(@StringRes key: Int, defValue: Float = 0F) = context.getString(key).let { getFloat(it, defValue) }

    fun getFloat(key: String, defValue: Float = 0F): Observable<Float> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getFloat(keyChanged, defValue))
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getStringSet(@StringRes key: Int, defValues: Set<String> = emptySet()) = context.getString(key).let { getStringSet(it, defValues) }

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getStringSet(keyChanged, defValues) ?: defValues)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    fun getString(@StringRes key: Int, defValue: String = "") = context.getString(key).let { getString(it, defValue) }

    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            // Example: key absent and defValue "" gives "" first; after putString(key, "a") and
            // commit(), "a" is emitted.
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
            val listener = OnSharedPreferenceChangeListener { preferences, keyChanged ->
                if (keyChanged == key) subject.onNext(preferences.getString(keyChanged, defValue) ?: defValue)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Each call returns a new wrapper around one platform editor; calls only buffer changes until
     * commit() or apply().
     */
    fun edit(): Editor {
        return object : Editor {
            /**
             * Held for the wrapper's lifetime so every chained put, remove and clear lands in the
             * same pending edit.
             */
            private val editor = preferences.edit()

            override fun clear(): Editor {
                editor.clear()
                // Returning the wrapper rather than the platform editor keeps chains inside this
                // Editor type, where the resource-id overloads live.
                return this
            }

            override fun putLong(key: String, value: Long): Editor {
                editor.putLong(key, value)
                return this
            }

            /**
             * Resolves the id, then reuses the String overload, which also returns this wrapper.
             */
            override fun putLong(@StringRes key: Int, value: Long) = context.getString(key).let { putLong(it, value) }

            override fun putInt(key: String, value: Int): Editor {
                editor.putInt(key, value)
                return this
            }

            override fun putInt(@StringRes key: Int, value: Int) = context.getString(key).let { putInt(it, value) }

            override fun remove(key: String): Editor {
                editor.remove(key)
                return this
            }

            override fun remove(@StringRes key: Int) = context.getString(key).let { remove(it) }

            override fun putBoolean(key: String, value: Boolean): Editor {
                editor.putBoolean(key, value)
                return this
            }

            override fun putBoolean(@StringRes key: Int, value: Boolean) = context.getString(key).let { putBoolean(it, value) }

            override fun putStringSet(key: String, values: Set<String>?): Editor {
                editor.putStringSet(key, values)
                return this
            }

            /**
             * Takes a non-null set, unlike the String-keyed overload, which also accepts null.
             */
            override fun putStringSet(@StringRes key: Int, values: Set<String>) = context.getString(key).let { putStringSet(it, values) }

            override fun putFloat(key: String, value: Float): Editor {
                editor.putFloat(key, value)
                return this
            }

            override fun putFloat(@StringRes key: Int, value: Float) = context.getString(key).let { putFloat(it, value) }

            /**
             * Accepts null as the platform editor does.
             */
            override fun putString(key: String, value: String?): Editor {
                editor.putString(key, value)
                return this
            }

            override fun putString(@StringRes key: Int, value: String) = context.getString(key).let { putString(it, value) }

            /**
             * Writes synchronously and returns whether the write succeeded; listeners behind the
             * observables fire as part of it.
             */
            override fun commit() = editor.commit()

            /**
             * Writes in the background and returns nothing, so callers cannot learn whether it
             * failed.
             */
            override fun apply() {
                editor.apply()
            }
        }
    }

    interface Editor : SharedPreferences.Editor {
        override fun clear(): Editor

        override fun putLong(key: String, value: Long): Editor
        fun putLong(@StringRes key: Int, value: Long): Editor

        override fun putInt(key: String, value: Int): Editor
        fun putInt(@StringRes key: Int, value: Int): Editor

        override fun remove(key: String): Editor
        fun remove(@StringRes key: Int): Editor

        override fun putBoolean(key: String, value: Boolean): Editor
        fun putBoolean(@StringRes key: Int, value: Boolean): Editor

        override fun putStringSet(key: String, values: Set<String>?): Editor
        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor

        override fun putFloat(key: String, value: Float): Editor
        fun putFloat(@StringRes key: Int, value: Float): Editor

        override fun putString(key: String, value: String?): Editor
        fun putString(@StringRes key: Int, value: String): Editor
    }
}
