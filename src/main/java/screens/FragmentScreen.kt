package screens

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * A screen of the flow as its fragment describes itself: the navigation action that names the
 * fragment, and the arguments it is created with.
 */
class FragmentScreen(
    @IdRes val screen: Int,
    val arguments: Bundle? = null,
)
