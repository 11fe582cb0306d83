/*
 * Turns reads from a SharedPreferences instance into RxJava Observables that emit the current
 * value first and then each new value stored under the same key. It also offers an Editor that
 * accepts string resource ids as keys. Each read defers its setup, so every subscriber gets its
 * own BehaviorSubject and change listener. The listener is registered on subscribe and
 * unregistered when that subscription is disposed. Resource-id overloads resolve the key through
 * the Context and delegate to the String-key versions. Writes go through edit(), and observers see
 * them only once the platform editor commits or applies them.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxSharedPreferences(
        private val context: Context,
        val preferences: SharedPreferences
) {

    /**
     * Reads and observes the default preferences file for the given context.
     */
    constructor(context: Context) : this(context, PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * Passes name and mode straight to Context.getSharedPreferences, so the same name always
     * reaches the same file.
     */
    constructor(context: Context, name: String, mode: Int) : this(context, context.getSharedPreferences(name, mode))

    fun contains(@StringRes key: Int): Observable<Boolean> {
        return contains(context.getString(key))
    }

    fun contains(key: String): Observable<Boolean> {
        // defer runs the block once per subscriber, so the initial value is read at subscribe time
        // rather than when contains() is called.
        return Observable.defer {
            // BehaviorSubject replays its latest value, so a new subscriber first sees the present
            // state, for example true if the key is already stored.
            val subject = BehaviorSubject.createDefault(preferences.contains(key))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    // Presence is read again after each change, so a remove emits false and a
                    // later write emits true.
                    subject.onNext(prefs.contains(changedKey))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // doOnDispose ties the listener to this subscription, so each disposed subscriber
            // removes exactly the listener it registered.
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getBoolean(@StringRes key: Int, defValue: Boolean = false): Observable<Boolean> {
        return getBoolean(context.getString(key), defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Observable<Boolean> {
        return Observable.defer {
            // The same defValue serves the first read and every later read, so after the key is
            // removed the stream emits defValue again.
            val subject = BehaviorSubject.createDefault(preferences.getBoolean(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    subject.onNext(prefs.getBoolean(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getInt(@StringRes key: Int, defValue: Int = 0): Observable<Int> {
        return getInt(context.getString(key), defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Observable<Int> {
        return Observable.defer {
            // With the key absent and defValue 5, a subscriber first gets 5; after putInt(key, 7)
            // is applied, it gets 7.
            val subject = BehaviorSubject.createDefault(preferences.getInt(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    subject.onNext(prefs.getInt(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getAll(): Observable<Map<String, *>> {
        return Observable.defer {
            // Emits the whole map of entries rather than one key's value.
            val subject = BehaviorSubject.createDefault(preferences.all)
            // The changed key is ignored, so a write to any key emits a fresh snapshot of all
            // entries.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
                subject.onNext(prefs.all)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getLong(@StringRes key: Int, defValue: Long = 0L): Observable<Long> {
        return getLong(context.getString(key), defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Observable<Long> {
        return Observable.defer {
            // Same pattern as getInt: the current value or defValue first, then one emission per
            // change to this key.
            val subject = BehaviorSubject.createDefault(preferences.getLong(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    subject.onNext(prefs.getLong(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getFloat(@StringRes key: Int, defValue: Float = 0f): Observable<Float> {
        return getFloat(context.getString(key), defValue)
    }

    fun getFloat(key: String, defValue: Float = 0f): Observable<Float> {
        return Observable.defer {
            // Same pattern as getInt, read with getFloat; an absent key yields defValue, 0f unless
            // given.
            val subject = BehaviorSubject.createDefault(preferences.getFloat(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    subject.onNext(prefs.getFloat(changedKey, defValue))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getStringSet(@StringRes key: Int, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return getStringSet(context.getString(key), defValues)
    }

    fun getStringSet(key: String, defValues: Set<String> = emptySet()): Observable<Set<String>> {
        return Observable.defer {
            // The stored set is read here, or defValues when the key is absent.
            val subject = BehaviorSubject.createDefault(preferences.getStringSet(key, defValues))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    // If the platform returns null, defValues is emitted instead, so subscribers
                    // never get null from a change.
                    subject.onNext(prefs.getStringSet(changedKey, defValues) ?: defValues)
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    fun getString(@StringRes key: Int, defValue: String = ""): Observable<String> {
        return getString(context.getString(key), defValue)
    }

    fun getString(key: String, defValue: String = ""): Observable<String> {
        return Observable.defer {
            val subject = BehaviorSubject.createDefault(preferences.getString(key, defValue))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key) {
                    // If the platform returns null, defValue is emitted, which keeps the
                    // Observable<String> non-null after each change.
                    subject.onNext(prefs.getString(changedKey, defValue) ?: defValue)
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            subject.doOnDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /**
     * Each call creates a new wrapper around a new platform editor. Puts accumulate in that editor
     * until commit or apply. Every method returns the same wrapper, so calls can chain.
     */
    fun edit(): Editor = object : Editor {
        // One platform editor per wrapper; all changes made through this wrapper are batched in
        // it.
        private val editor = preferences.edit()

        override fun clear(): Editor {
            editor.clear()
            return this
        }

        override fun putLong(key: String, value: Long): Editor {
            editor.putLong(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): Editor {
            editor.putInt(key, value)
            return this
        }

        override fun remove(key: String): Editor {
            editor.remove(key)
            return this
        }

        override fun putBoolean(key: String, value: Boolean): Editor {
            editor.putBoolean(key, value)
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): Editor {
            editor.putStringSet(key, values)
            return this
        }

        override fun putFloat(key: String, value: Float): Editor {
            editor.putFloat(key, value)
            return this
        }

        override fun putString(key: String, value: String?): Editor {
            editor.putString(key, value)
            return this
        }

        // The resource-id overloads resolve the string, then call the String-key method, so they
        // return this same wrapper and write to the same batch.
        override fun putLong(key: Int, value: Long): Editor {
            return putLong(context.getString(key), value)
        }

        override fun putInt(key: Int, value: Int): Editor {
            return putInt(context.getString(key), value)
        }

        override fun remove(key: Int): Editor {
            return remove(context.getString(key))
        }

        override fun putBoolean(key: Int, value: Boolean): Editor {
            return putBoolean(context.getString(key), value)
        }

        // The non-null set from the resource-id form is passed to the nullable String-key
        // putStringSet.
        override fun putStringSet(key: Int, values: Set<String>): Editor {
            return putStringSet(context.getString(key), values)
        }

        override fun putFloat(key: Int, value: Float): Editor {
            return putFloat(context.getString(key), value)
        }

        override fun putString(key: Int, value: String): Editor {
            return putString(context.getString(key), value)
        }

        // Writes synchronously and returns whether the write succeeded.
        override fun commit() = editor.commit()

        // Queues the write asynchronously and returns nothing.
        override fun apply() = editor.apply()

    }

    /**
     * Narrows each SharedPreferences.Editor return type to Editor, so a chain of calls keeps
     * access to the resource-id overloads.
     */
    interface Editor : SharedPreferences.Editor {

        override fun clear(): Editor

        fun putBoolean(@StringRes key: Int, value: Boolean): Editor

        override fun putBoolean(key: String, value: Boolean): Editor

        fun putFloat(@StringRes key: Int, value: Float): Editor

        override fun putFloat(key: String, value: Float): Editor

        fun putInt(@StringRes key: Int, value: Int): Editor

        override fun putInt(key: String, value: Int): Editor

        fun putLong(@StringRes key: Int, value: Long): Editor

        override fun putLong(key: String, value: Long): Editor

        fun putString(@StringRes key: Int, value: String): Editor

        /**
         * Keeps the platform's nullable value, while the resource-id putString above takes a
         * non-null String.
         */
        override fun putString(key: String, value: String?): Editor

        fun putStringSet(@StringRes key: Int, values: Set<String>): Editor

        override fun putStringSet(key: String, values: Set<String>?): Editor

        fun remove(@StringRes key: Int): Editor

        override fun remove(key: String): Editor

    }

}
