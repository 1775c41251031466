/*
 * Subclasses get view models through getViewModel, where shared picks the activity or the fragment
 * as owner and injection is applied on every call. The class also offers a lazily built id-to-view
 * cache and helpers that toggle the SwipeRefreshLayout with id swipe and show toasts. handleError
 * is open and by default just toasts the error's message.
 */
package app.ui.base

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiError
import app.di.AppComponent
import com.ai.voa.R
import com.ai.voa.app.MyApp

/**
 * Base of the app's fragments: view models shared with the activity or kept per fragment and
 * injected with the app's services, a view cache, loading and error display.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Plain flags for subclasses; nothing in this class reads or writes them.
     */
    @JvmField
    var noMore = false

    @JvmField
    var isRefresh = false

    /**
     * Created on first lookup and kept until clearViewCache empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /** A view model of the activity when [shared], else of this fragment, injected on creation. */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>, shared: Boolean): T {
        // With shared, every fragment of the same activity gets the same model instance. Otherwise
        // each fragment gets its own.
        val provider = if (shared) ViewModelProvider(requireActivity()) else ViewModelProvider(this)
        val viewModel = provider.get(modelClass)
        (viewModel as? AppComponent.Injectable)?.inject((requireActivity().application as MyApp).appComponent)
        return viewModel
    }

    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>, shared: Boolean): T = getViewModel(modelClass, shared)

    fun <T : ViewModel> provideViewModel(modelClass: Class<T>, shared: Boolean): T = getViewModel(modelClass, shared)

    /**
     * unique is inverted into shared: viewModelOf<X>(unique = false) returns the activity's model,
     * and true returns one owned by this fragment.
     */
    inline fun <reified T : ViewModel> viewModelOf(unique: Boolean): T = getViewModel(T::class.java, !unique)

    open fun `_$_findCachedViewById`(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A miss that finds nothing is not stored, so it is searched again next time. Found views
        // stay cached even after the fragment's view is recreated, until clearViewCache runs.
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun clearFindViewByIdCache() = clearViewCache()

    fun showMessage(message: String?) {
        // With no context, for example after detaching, nothing is shown. A null message shows an
        // empty toast.
        context?.let { Toast.makeText(it, message ?: "", Toast.LENGTH_SHORT).show() }
    }

    fun showLoading() {
        // Does nothing when the layout has no SwipeRefreshLayout with id swipe or the view is
        // gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = true
    }

    fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
    }

    open fun handleError(error: ApiError) {
        showMessage(error.message)
    }
}
