package unnamed

import android.view.View
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

// Short names the UI code uses for library classes.
typealias mc = DataBindingComponent
typealias eg<T> = MutableLiveData<T>
typealias nw = CustomViewTarget<View, Any>
typealias vw = Transition<in Any>
typealias u6<K, V> = ArrayMap<K, V>
typealias NavAction = androidx.navigation.NavDirections
typealias NavigateToFragmentAction = androidx.navigation.ActionOnlyNavDirections
typealias NavArgs = androidx.navigation.NavArgs
