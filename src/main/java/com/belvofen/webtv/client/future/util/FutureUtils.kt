/*
 * Extension helpers for an Android TV client. Some turn a ViewPager, PagerAdapter or focus changes
 * into LiveData that adds its listener in onActive and removes it in onInactive. Others transform
 * LiveData: distinct, filter, debounce, and a bridge to RxJava. The view helpers retry focus or
 * lookup by posting a Runnable and keep the pending one in the R.id.tag_runnable tag, so each new
 * call on the same view cancels the previous retry. The FutureUtils object re-exposes a subset as
 * static methods for Java callers.
 */
package com.belvofen.webtv.client.future.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.AbstractMultiScreenFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.modern.util.removeCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.simple.util.Nullable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.Pair
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Accepts a local part of word characters and the listed symbols, split by single dots, then one
 * or more letter, digit or hyphen labels each ending in a dot, then a 2 to 6 letter top-level
 * domain.
 */
private val emailRegex = "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$".toRegex()

/**
 * Returns the first type argument that is a plain Class and skips arguments such as List<String>
 * or type variables. For example, an instance of class A : Base<String>() gives String. Throws
 * when no such argument exists anywhere up the chain.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.getGenericType(): Class<T> {
    // Walks up the superclass chain until a parameterized type is found
    fun getParameterizedType(type: Type): ParameterizedType? = when (type) {
        is ParameterizedType -> type
        is Class<*> -> type.genericSuperclass?.let { getParameterizedType(it) }
        else -> null
    }
    // The runtime class is itself a Class, so the search always begins at its generic superclass.
    // The return inside forEach leaves getGenericType at the first match.
    getParameterizedType(this::class.java)?.actualTypeArguments?.forEach { type ->
        (type as? Class<T>)?.let { return it }
    }
    throw IllegalStateException("No generic found for $this")
}

/**
 * Only the five listed methods have a title. Any other AuthMethod gives null, so callers must
 * handle that case.
 */
fun AuthMethod.getTitle(context: Context): CharSequence? {
    return when (this) {
        SignInMethod.VOUCHER -> context.getText(R.string.voucher_code)
        SignInMethod.DEVICE_CODE -> context.getText(R.string.device_authorization)
        SignInMethod.PASSWORD -> context.getText(R.string.username_password)
        SignInMethod.OTP_EMAIL -> context.getText(R.string.email_authorization)
        SignUpMethod.EMAIL -> context.getText(R.string.sign_up_now)
        else -> null
    }
}

/**
 * Uses the same five cases as getTitle. AppCompatResources is used so vector drawables load on
 * older API levels.
 */
fun AuthMethod.getIcon(context: Context): Drawable? {
    return when (this) {
        SignInMethod.VOUCHER -> AppCompatResources.getDrawable(context, R.drawable.ic_confirmation_number_16dp)
        SignInMethod.DEVICE_CODE -> AppCompatResources.getDrawable(context, R.drawable.ic_router_16dp)
        SignInMethod.PASSWORD -> AppCompatResources.getDrawable(context, R.drawable.ic_user_solid_16dp)
        SignInMethod.OTP_EMAIL -> AppCompatResources.getDrawable(context, R.drawable.ic_email_16dp)
        SignUpMethod.EMAIL -> AppCompatResources.getDrawable(context, R.drawable.ic_person_add_16dp)
        else -> null
    }
}

/**
 * Returns the application context, not an activity context, so it stays valid for the whole
 * lifetime of the view model.
 */
val AndroidViewModel.context: Context
    get() = getApplication<Application>().applicationContext

/**
 * Null text gives false. matches() requires the whole string to fit the pattern, not just a
 * substring of it.
 */
fun CharSequence?.isEmail(): Boolean = this?.toString()?.matches(emailRegex) ?: false

/**
 * Depth-first search that also returns true when the view is the receiver itself. has() below
 * checks descendants only.
 */
fun View.containsView(view: View?): Boolean {
    if (view == null) return false
    if (view == this) return true
    if (this is ViewGroup) {
        return (0 until childCount)
            .mapNotNull(this::getChildAt)
            .any { it.containsView(view) }
    }
    return false
}

/**
 * Emits the adapter itself, not a copy, each time its data set changes. The DataSetObserver is
 * attached only while the LiveData has active observers.
 */
fun PagerAdapter.toLiveData(): LiveData<PagerAdapter> {
    return object : LiveData<PagerAdapter>() {

        /**
         * Kept as a single field so unregisterDataSetObserver removes the same instance that
         * onActive registered.
         */
        private val observer = object : DataSetObserver() {
            override fun onChanged() {
                value = this@toLiveData
            }
        }

        /**
         * Sets the value before registering, so an observer that becomes active sees the current
         * adapter even if no change follows.
         */
        override fun onActive() {
            super.onActive()
            value = this@toLiveData
            this@toLiveData.registerDataSetObserver(observer)
        }

        override fun onInactive() {
            super.onInactive()
            this@toLiveData.unregisterDataSetObserver(observer)
        }
    }
}

/**
 * Starts with currentItem at creation and reads it again on each activation, because pages may
 * change while no listener is attached. Only onPageSelected updates the value; scrolling does not.
 */
fun ViewPager.pageChanges(): LiveData<Int> {
    return object : LiveData<Int>(currentItem), ViewPager.OnPageChangeListener {

        override fun onActive() {
            super.onActive()
            value = this@pageChanges.currentItem
            this@pageChanges.addOnPageChangeListener(this)
        }

        override fun onInactive() {
            super.onInactive()
            this@pageChanges.removeOnPageChangeListener(this)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageSelected(position: Int) {
            value = position
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }
}

/**
 * Each value is wrapped in Nullable because RxJava 2 does not accept null in onNext. If the
 * LiveData already holds a value, observeForever delivers it to the emitter at once.
 */
fun <T> LiveData<T>.toObservable(): Observable<Nullable<T>> {
    val source = this
    return Observable.create<Nullable<T>> { emitter ->
        val observer = Observer<T> { emitter.onNext(Nullable(it)) }
        // observeForever and removeObserver must run on the main thread, which is why subscribeOn
        // and unsubscribeOn use the main scheduler.
        source.observeForever(observer)
        emitter.setCancellable {
            source.removeObserver(observer)
        }
    }
        .subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread())
}

/**
 * The first value always passes. After that, a value passes only when its selector result differs
 * from the last one that passed. For example, "ab", "ac", "bd" with a first-character selector
 * emit "ab" and "bd". postValue delivers each result later on the main thread.
 */
fun <T, R> LiveData<T>.distinctBy(selector: (T) -> R): LiveData<T> {
    val source = this@distinctBy
    return MediatorLiveData<T>().apply {
        addSource(source, object : Observer<T> {
            // A separate flag is needed because previousValue starts as null, and a selector may
            // also return null for a real value.
            private var isInitialized = false
            private var previousValue: R? = null

            override fun onChanged(value: T) {
                val initialized = isInitialized
                if (!initialized) isInitialized = true
                val newValue = selector(value)
                if (!initialized || newValue != previousValue) {
                    previousValue = newValue
                    postValue(value)
                }
            }
        })
    }
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    return distinctBy { it }
}

/**
 * Climbs the parent chain and returns true as soon as an ancestor equals container. A null view or
 * a detached view gives false.
 */
fun View?.inside(container: ViewGroup): Boolean {
    if (this == null) return false
    val parent = parent ?: return false
    return parent == container || (parent as? View).inside(container)
}

/**
 * Gives focus to the first child right away if it can. Otherwise it checks every 300 ms until the
 * child exists and takes focus. The RecyclerView lookup below uses the same tag key, so on the
 * same view each helper cancels the other's pending retry.
 */
fun ViewGroup.focusOnFirstView() {
    val firstChild = getChildAt(0)
    if (firstChild != null && firstChild.requestFocus()) return

    (getTag(R.id.tag_runnable) as? Runnable)?.let { removeCallbacks(it) }

    // Reposts itself until it succeeds, and nothing stops it until then. A later call to this
    // helper replaces it through the tag.
    val retry = object : Runnable {
        override fun run() {
            val child = getChildAt(0)
            if (child == null || !child.requestFocus()) {
                postDelayed(this, 300)
            }
        }
    }
    setTag(R.id.tag_runnable, retry)
    postDelayed(retry, 300)
}

/**
 * Negative positions are ignored. The helper scrolls first, then calls back at once if the holder
 * is laid out; otherwise it retries every 100 ms. Only the most recent request survives, because
 * each call removes the Runnable stored in the tag.
 */
fun RecyclerView.findViewForAdapterPosition(position: Int, onViewFound: (view: View) -> Unit) {
    if (position < 0) return
    scrollToPosition(position)
    val itemView: View? = findViewHolderForAdapterPosition(position)?.itemView
    val runnable = getTag(R.id.tag_runnable) as? Runnable
    if (runnable != null) removeCallbacks(runnable)
    if (itemView != null) {
        onViewFound(itemView)
    } else {
        // The holder is not laid out yet; retry after the scroll has been applied
        val newRunnable = Runnable { findViewForAdapterPosition(position, onViewFound) }
        setTag(R.id.tag_runnable, newRunnable)
        postDelayed(newRunnable, 100)
    }
}

/**
 * API 24 and later needs an explicit mode; FROM_HTML_MODE_LEGACY keeps the same spacing as the
 * older one-argument form.
 */
fun String.fromHtml(): CharSequence {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/**
 * Null gives 0 and an empty string gives 37. Each character adds 37 times its code plus 41 times
 * its 1-based index. For example, "A" gives 37 + 2405 + 41 = 2483. The character term ignores
 * position, so "AB" and "BA" give the same id.
 */
fun String?.toId(): Long {
    if (this == null) return 0L
    var result = 37L
    for (index in indices) {
        result += 37 * this[index].code + 41 * (index + 1)
    }
    return result
}

/**
 * A value is emitted only after duration milliseconds pass with no newer source value. The source
 * is observed only while this LiveData is active.
 */
fun <T> LiveData<T>.debounce(duration: Long): LiveData<T> {
    val source = this
    return object : LiveData<T>(), Observer<T> {

        private val handler = Handler(Looper.getMainLooper())

        private var runnable: Runnable? = null
        private val dest = this

        override fun onActive() {
            super.onActive()
            source.observeForever(this)
        }

        /**
         * Cancels the pending emission before scheduling a new one, so a burst of values yields
         * only the last. The handler runs on the main looper, where setting value is allowed.
         */
        override fun onChanged(t: T) {
            runnable?.let(handler::removeCallbacks)
            runnable = Runnable {
                dest.value = t
            }
            handler.postDelayed(runnable!!, duration)
        }

        /**
         * Any pending value is dropped on deactivation, and it is not replayed when the LiveData
         * becomes active again.
         */
        override fun onInactive() {
            super.onInactive()
            source.removeObserver(this)
            runnable?.let(handler::removeCallbacks)
        }
    }
}

/**
 * Navigates only if the current destination defines the action. A second call after the first has
 * already moved away is ignored when the new destination lacks that action.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}

/**
 * Does nothing when the given id is not the current destination or when there is no current
 * destination.
 */
fun NavController.safeNavigate(currentDestinationId: Int, id: Int, args: Bundle? = null) {
    if (currentDestinationId == currentDestination?.id) {
        navigate(id, args)
    }
}

/**
 * Arguments are read only on first access. A fragment without arguments fails there with a message
 * naming the fragment.
 */
inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> {
    return NavArgsLazy(Args::class) {
        requireNotNull(arguments) { "Fragment $this has null arguments" }
    }
}

/**
 * Like lazy, for values that hold the fragment's view lifecycle owner (presenters and the adapters
 * over them): each new view of the fragment gets values of its own, so a view recreated from the
 * back stack does not bind to the destroyed one. Without a view, the last value stays.
 */
fun <T> viewLifecycleLazy(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var owner: LifecycleOwner? = null
        private var value: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // viewLifecycleOwner throws when the fragment has no view. In that case the last owner
            // is reused, so the cached value is kept.
            val current = runCatching { thisRef.viewLifecycleOwner }.getOrNull() ?: owner
            // Compares by identity, so each new view owner gets a fresh value. As long as no owner
            // has ever been seen, owner stays null and every read calls the initializer again.
            if (owner == null || current !== owner) {
                value = initializer()
                owner = current
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }

/**
 * True for any of the five fragment types listed, including two different classes that are both
 * named PlaybackFragment.
 */
fun Fragment.isPlayback(): Boolean {
    return this is PlaybackFragment
        || this is AbstractMultiScreenFragment
        || this is com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
        || this is MultiStateVideoFragment
        || this is AbstractEPGFragment
}

/**
 * Each read of this property creates a new LiveData. It emits (old, new) focus pairs, and on
 * activation it emits (null, the view currently holding focus inside this view).
 */
val View.globalFocusLiveData: LiveData<Pair<View?, View?>>
    get() {
        val view = this
        return object : LiveData<Pair<View?, View?>>(), ViewTreeObserver.OnGlobalFocusChangeListener {

            override fun onInactive() {
                super.onInactive()
                view.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
            }

            override fun onActive() {
                super.onActive()
                view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
                onGlobalFocusChanged(null, view.findFocus())
            }

            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                value = oldFocus to newFocus
            }
        }
    }

/**
 * Values that fail the condition are dropped, so the result keeps its last passing value. It is
 * set with setValue, which requires the main thread.
 */
fun <T> LiveData<T>.filter(condition: (T) -> Boolean): LiveData<T> {
    val data = this
    val result = MediatorLiveData<T>()
    result.addSource(data) {
        if (condition(it)) {
            result.value = it
        }
    }
    return result
}

/**
 * Works like pageChanges, but has no value until it is first activated, and each read of the
 * property creates a new instance.
 */
val ViewPager.currentItemLiveData: LiveData<Int>
    get() {
        val viewPager = this
        return object : LiveData<Int>(), ViewPager.OnPageChangeListener {

            override fun onActive() {
                super.onActive()
                viewPager.addOnPageChangeListener(this)
                value = viewPager.currentItem
            }

            override fun onInactive() {
                super.onInactive()
                viewPager.removeOnPageChangeListener(this)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                value = position
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        }
    }

/**
 * Searches descendants recursively and does not match the receiver itself, unlike containsView.
 */
fun ViewGroup.has(view: View?): Boolean {
    if (view == null) {
        return false
    }
    return (0 until childCount)
        .mapNotNull { getChildAt(it) }
        .any { it == view || (it is ViewGroup && it.has(view)) }
}

fun ViewPager.findViewForAdapterPosition(position: Int): View? {
    return children.firstOrNull {
        val layoutParams = it.layoutParams as? ViewPager.LayoutParams ?: return@firstOrNull false
        // The adapter position is kept in a non-public field of ViewPager.LayoutParams
        val viewPosition = runCatching {
            ViewPager.LayoutParams::class.java.getDeclaredField("position").apply {
                if (!isAccessible) isAccessible = true
            }.getInt(layoutParams)
        }.getOrNull() ?: return@firstOrNull false
        viewPosition == position
    }
}

/**
 * Tries the normal launcher intent first, then the leanback launcher intent used by TV-only apps.
 * Returns null if neither exists.
 */
fun PackageManager.supportGetLaunchIntentForPackage(packageName: String): Intent? {
    return getLaunchIntentForPackage(packageName)
        ?: getLeanbackLaunchIntentForPackage(packageName)
}

/**
 * For example, [a, b, c] with no match and defaultIndex 0 returns 0, while a match at b returns 1.
 */
fun <T> Iterable<T>.indexOfFirstOrDefault(defaultIndex: Int, block: (T) -> Boolean): Int {
    val index = indexOfFirst(block)
    return if (index >= 0) index else defaultIndex
}

/**
 * A private alias that lets the member extension of the same name in FutureUtils reach the
 * top-level function. Inside the object, a direct call would resolve to the member and call
 * itself.
 */
private fun RecyclerView.findViewForPosition(position: Int, onViewFound: (view: View) -> Unit) =
    findViewForAdapterPosition(position, onViewFound)

/**
 * The helpers above in the static form (receiver first) that Java and part of the Kotlin code call.
 */
object FutureUtils {
    @JvmStatic fun <T> distinctUntilChanged(data: LiveData<T>) = data.distinctUntilChanged()
    @JvmStatic fun <T> filter(data: LiveData<T>, condition: (T) -> Boolean) = data.filter(condition)
    @JvmStatic fun getContext(model: AndroidViewModel) = model.context
    @JvmStatic fun <T> getGenericType(any: Any): Class<T> = any.getGenericType()
    @JvmStatic fun getIcon(method: AuthMethod, context: Context) = method.getIcon(context)
    @JvmStatic fun getTitle(method: AuthMethod, context: Context) = method.getTitle(context)
    @JvmStatic fun has(group: ViewGroup, view: View?) = group.has(view)
    @JvmStatic fun <T> indexOfFirstOrDefault(items: Iterable<T>, defaultIndex: Int, block: (T) -> Boolean) =
        items.indexOfFirstOrDefault(defaultIndex, block)
    @JvmStatic fun isEmail(text: CharSequence?) = text.isEmail()
    @JvmStatic fun isPlayback(fragment: Fragment) = fragment.isPlayback()
    @JvmStatic fun pageChanges(viewPager: ViewPager) = viewPager.pageChanges()
    @JvmStatic fun safeNavigate(navController: NavController, direction: NavDirections) = navController.safeNavigate(direction)
    @JvmStatic fun supportGetLaunchIntentForPackage(pm: PackageManager, packageName: String) =
        pm.supportGetLaunchIntentForPackage(packageName)
    @JvmStatic fun toId(text: String?) = text.toId()
    // Not @JvmStatic: as a member extension it is callable from Kotlin only with FutureUtils as a
    // receiver in scope, for example with(FutureUtils).
    fun RecyclerView.findViewForAdapterPosition(position: Int, onViewFound: (view: View) -> Unit) =
        findViewForPosition(position, onViewFound)
    // Inline and reified, so only Kotlin can call it. It behaves exactly like the top-level
    // navArgsSafe.
    inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
        requireNotNull(arguments) { "Fragment $this has null arguments" }
    }
}

/**
 * Getter forms of [context] that part of the code calls.
 */
@JvmName("contextOf")
fun AndroidViewModel.getContext(): Context = context

/**
 * The context property getter and both getContext forms would otherwise compile to the same JVM
 * signature, getContext(AndroidViewModel), so the JvmName annotations keep them apart.
 */
@JvmName("contextOfModel")
fun getContext(model: AndroidViewModel): Context = model.context
