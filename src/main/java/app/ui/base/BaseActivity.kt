/*
 * Activities get view models scoped to themselves through getViewModel, which injects the app
 * component into any model implementing AppComponent.Injectable. obtainViewModel and viewModelOf
 * are aliases of it. showFragment wraps one replace transaction.
 */
package app.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.ai.voa.app.MyApp

/** Base of the app's activities: injected view models and fragment placement. */
abstract class BaseActivity : AppCompatActivity() {

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // The provider returns the existing model after a configuration change, so inject runs
        // again on an already-injected instance every time this is called.
        val viewModel = ViewModelProvider(this).get(modelClass)
        (viewModel as? AppComponent.Injectable)?.inject((application as MyApp).appComponent)
        return viewModel
    }

    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T = getViewModel(modelClass)

    inline fun <reified T : ViewModel> viewModelOf(): T = getViewModel(T::class.java)

    /** Puts [fragment] into [containerId], on the back stack when [addToBackStack]. */
    fun showFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean, tag: String?) {
        // replace removes every fragment already in containerId before adding this one.
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        // The back stack entry is named after the tag, which may be null.
        if (addToBackStack) transaction.addToBackStack(tag)
        // commit is asynchronous and throws IllegalStateException once the activity has saved its
        // state.
        transaction.commit()
    }
}
