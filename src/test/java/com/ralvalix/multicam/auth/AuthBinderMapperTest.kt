/*
 * Inflates the sign-in layout through DataBindingUtil under Robolectric and checks which class
 * binds it. The result must be a LoginFragmentBinding, and its LoginBinding view must expose the
 * login web view.
 */
package com.ralvalix.multicam.auth

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LoginBinding
import unnamed.LoginFragmentBinding

/** The sign-in screen's layout is bound through the app's DataBindingUtil, which finds the auth module's mapper by name. */
@RunWith(RobolectricTestRunner::class)
class AuthBinderMapperTest {

    @Test
    fun loginLayoutInflatesThroughTheAuthModuleMapper() {
        // The application context is wrapped in the AppCompat light theme, so the layout inflates
        // with that theme's attributes available.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_login, null, false)
        // The message carries the returned binding, so a failure shows which class, or null, came
        // back instead.
        assertTrue("bound by $binding", binding is LoginFragmentBinding)
        assertNotNull((binding as LoginBinding).loginWebview)
    }
}
