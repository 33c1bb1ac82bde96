package unnamed

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentRequirementsBindingTest {

    @Test
    fun bindingMapsTheRequirementsLayoutAndTagsItsRoot() {
        // The screen is inflated in the activity's Material theme, which its toolbar needs.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
        )
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_requirements, null)

        val binding = FragmentRequirementsBinding(null, root)

        assertSame(root.findViewById<RecyclerView>(R.id.recyclerView), binding.recyclerView)
        // The layout tag is consumed and the root points back at its binding.
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding(root))
        assertTrue(binding.setVariable(20, null))
        assertTrue(!binding.setVariable(13, null))
    }
}
