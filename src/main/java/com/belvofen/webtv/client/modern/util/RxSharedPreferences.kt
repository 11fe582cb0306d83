/*
 * Exposes Android SharedPreferences values as RxJava Observables that emit the current value and
 * then re-emit whenever the matching key changes. Each getter defers its setup until subscription.
 * At that point it seeds a BehaviorSubject with the stored value and registers a change listener
 * that pushes fresh reads into the subject. Disposing the subscription unregisters that listener.
 * Writes go through a chainable Editor that wraps the platform editor and also accepts
 * string-resource ids as keys.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxSharedPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {

    /**
     * Uses the app's default preferences file.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))
    constructor(context: Context, name: String, mode: Int) : this(
        context,
        context.getSharedPreferences(name, mode)
    )

    /**
     * Re-declares the platform editor methods with an Editor return type so chained calls keep
     * access to the resource-id overloads below.
     */
    interface Editor : SharedPreferences.Editor {
        override fun putBoolean(key: String, value: Boolean): Editor
        override fun putFloat(key: String, value: Float): Editor
        override fun putInt(key: String, value: Int): Editor
        override fun putLong(key: String, value: Long): Editor
        override fun putString(key: String, value: String?): Editor
        override fun putStringSet(key: String, values: Set<String>?): Editor

        override fun remove(key: String): Editor
        override fun clear(): Editor

        // Each resource-id overload resolves the id through the context to the string key and then
        // behaves like the string version.
        fun putBoolean(@StringRes key: Int, value: Boolean): Editor
        fun putFloat(@StringRes key: Int, value: Float): Editor
        fun putInt(@StringRes key: Int, value: Int): Editor
        fun putLong(@StringRes key: Int, value: Long): Editor
        fun putString(@StringRes key: Int, value: String): Editor
        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor

        fun remove(@StringRes key: Int): Editor
    }

    /**
     * Each call wraps a new platform editor, so changes staged on one Editor are not seen by
     * another until commit() or apply().
     */
    fun edit(): Editor = EditorImpl()

    fun contains(@StringRes key: Int): Observable<Boolean> = contains(context.getString(key))

    /**
     * Setup is deferred, so every subscriber gets its own subject and listener, and its first
     * value is read at subscribe time rather than when this method was called.
     */
    fun contains(key: String): Observable<Boolean> = Observable.defer {
        val subject = BehaviorSubject.createDefault<Boolean>(preferences.contains(key))
        // The platform listener fires for changes to any key, so the check keeps the stream to
        // this key alone.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.contains(updateKey))
        }

        // The listener is registered only after the subject is seeded, so the first emission is
        // the stored value and later ones come from changes.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Disposing the downstream subscription unregisters this subscriber's listener; until then
        // it stays registered on the preferences.
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getBoolean(
        @StringRes key: Int,
        defValue: Boolean = false
    ): Observable<Boolean> = getBoolean(context.getString(key), defValue)

    /**
     * For example, getInt("x") works the same way: if "x" is stored as 5 it first emits 5, writing
     * 7 to "x" then emits 7, and changing "y" emits nothing.
     */
    fun getBoolean(
        key: String,
        defValue: Boolean = false
    ): Observable<Boolean> = Observable.defer {
        // defValue is both the seed when the key is absent and the value re-read after the key is
        // removed.
        val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getBoolean(updateKey, defValue))
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getInt(
        @StringRes key: Int,
        defValue: Int = 0
    ): Observable<Int> = getInt(context.getString(key), defValue)

    fun getInt(
        key: String,
        defValue: Int = 0
    ): Observable<Int> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getInt(updateKey, defValue))
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * This listener has no key filter, so a change to any key emits a fresh copy of the whole map.
     */
    fun getAll(): Observable<MutableMap<String, *>> = Observable.defer {
        val subject = BehaviorSubject.createDefault<MutableMap<String, *>>(preferences.all)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
            subject.onNext(prefs.all)
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getLong(
        @StringRes key: Int,
        defValue: Long = 0L
    ): Observable<Long> = getLong(context.getString(key), defValue)

    fun getLong(
        key: String,
        defValue: Long = 0L
    ): Observable<Long> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getLong(updateKey, defValue))
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getFloat(
        @StringRes key: Int,
        defValue: Float = 0f
    ): Observable<Float> = getFloat(context.getString(key), defValue)

    fun getFloat(
        key: String,
        defValue: Float = 0f
    ): Observable<Float> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getFloat(updateKey, defValue))
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getStringSet(
        @StringRes key: Int,
        defValues: Set<String> = emptySet()
    ): Observable<Set<String>> = getStringSet(context.getString(key), defValues)

    /**
     * When the key is absent, the stream starts with defValues, which is an empty set unless the
     * caller passes one.
     */
    fun getStringSet(
        key: String,
        defValues: Set<String> = emptySet()
    ): Observable<Set<String>> = Observable.defer {
        val subject = BehaviorSubject.createDefault<Set<String>>(preferences.getStringSet(key, defValues))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getStringSet(updateKey, defValues) ?: defValues)
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun getString(
        @StringRes key: Int,
        defValue: String = ""
    ): Observable<String> = getString(context.getString(key), defValue)

    /**
     * When the key is absent, the initial emission is defValue, which is an empty string unless
     * the caller passes one.
     */
    fun getString(
        key: String,
        defValue: String = ""
    ): Observable<String> = Observable.defer {
        val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, updateKey ->
            if (updateKey == key) subject.onNext(prefs.getString(updateKey, defValue) ?: defValue)
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)
        subject.doOnDispose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * The class is declared inner so it can reach the outer preferences and context.
     */
    private inner class EditorImpl : Editor {
        /**
         * A single platform editor is created per EditorImpl, and every put, remove and clear
         * below stages onto it.
         */
        private val editor = preferences.edit()

        /**
         * apply returns this EditorImpl, not the platform editor, so chains stay typed as Editor.
         */
        override fun putBoolean(key: String, value: Boolean): Editor = apply { editor.putBoolean(key, value) }
        override fun putFloat(key: String, value: Float): Editor = apply { editor.putFloat(key, value) }
        override fun putInt(key: String, value: Int): Editor = apply { editor.putInt(key, value) }
        override fun putLong(key: String, value: Long): Editor = apply { editor.putLong(key, value) }
        override fun putString(key: String, value: String?): Editor = apply { editor.putString(key, value) }
        override fun putStringSet(key: String, values: Set<String>?): Editor = apply { editor.putStringSet(key, values) }

        override fun remove(key: String): Editor = apply { editor.remove(key) }
        override fun clear(): Editor = apply { editor.clear() }

        /**
         * Resource ids become keys through context.getString, so the same id always maps to the
         * same string key in both reads and writes.
         */
        override fun putBoolean(@StringRes key: Int, value: Boolean): Editor = putBoolean(context.getString(key), value)
        override fun putFloat(@StringRes key: Int, value: Float): Editor = putFloat(context.getString(key), value)
        override fun putInt(@StringRes key: Int, value: Int): Editor = putInt(context.getString(key), value)
        override fun putLong(@StringRes key: Int, value: Long): Editor = putLong(context.getString(key), value)
        override fun putString(@StringRes key: Int, value: String): Editor = putString(context.getString(key), value)
        override fun putStringSet(@StringRes key: Int, values: Set<String>): Editor = putStringSet(context.getString(key), values)

        override fun remove(@StringRes key: Int): Editor = remove(context.getString(key))

        /**
         * commit writes synchronously and returns whether it succeeded, while apply writes in the
         * background; registered getter listeners emit after either one.
         */
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
    }

}
