/*
 * Passes view creation on through an ordered list of handlers, then replaces the top logo image
 * with the theme's logo. Handlers after this one run first, and this object inspects the finished
 * result. Because it is a singleton, setThemeConfiguration changes the behaviour for every caller.
 */
package com.telrofen.welcome_sdk.commons.ui

import A0.H_2
import android.widget.ImageView
import com.telrofen.welcome_sdk.ThemeConfiguration
import resources.Drawables
import resources.Ids
import rh.a_2
import rh.b_2
import rh.c_2
import rh.d_2

object CustomLogoInterceptor : d_2 {

    /**
     * While this is null, results pass through unchanged.
     */
    private var themeConfiguration: ThemeConfiguration? = null

    fun setThemeConfiguration(value: ThemeConfiguration?) {
        themeConfiguration = value
    }

    override fun intercept(chain: c_2): b_2 {
        val viewCreationEvent = chain.let {
            val variable = it as H_2
            val clicker = variable.d
            clicker as a_2
            val position = variable.b
            val positionMap = variable.c as List<*>
            // With three handlers, position 3 ends the walk, and the result is built from
            // clicker's fields.
            val view = if (position == positionMap.size) {
                val name = clicker.e()
                b_2(name, clicker.a, clicker.b, clicker.c)
            } else {
                // A new chain object with the position advanced by one lets the next handler
                // continue the walk.
                val newChain = H_2(
                    positionMap,
                    position + 1,
                    clicker
                )
                (positionMap[position] as d_2).intercept(newChain)
            }
            view
        }

        if (themeConfiguration != null) {
            val view = viewCreationEvent.a

            if (view is ImageView && view.id == Ids.ivLogoTop) {
                // A missing logo or a negative resource id falls back to the built-in top logo
                // drawable.
                val resId = themeConfiguration?.logo ?: -1
                view.setImageResource(
                    if (resId < 0) Drawables.onboard_sdk_logo_top else resId
                )
            }
        }
        return viewCreationEvent
    }

}
