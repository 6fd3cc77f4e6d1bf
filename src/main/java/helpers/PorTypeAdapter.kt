/*
 * Fills a spinner with one localized label per PorType constant, in declaration order. A selected
 * position therefore maps to PorType.values()[position].
 */
package helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.PorType

/**
 * The kinds of proof of residence, in PorType's order, in the flow's look.
 */
internal class PorTypeAdapter(context: Context, private val appearanceManager: AppearanceManager) :
    ArrayAdapter<String>(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        PorType.values().map {
            /**
             * The when is an expression with no else branch, so a new PorType constant without a
             * label here stops compilation.
             */
            context.getString(
                when (it) {
                    PorType.UTILITY_BILL -> R.string.metamap_label_utility_bill
                    PorType.BANK_STATEMENT -> R.string.metamap_label_bank_statement
                }
            )
        }
    ) {
    // The cast assumes simple_spinner_dropdown_item has a TextView as its root. The text colour is
    // set after the style, so the flow's text colour replaces any colour the style sets.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).also {
            appearanceManager.applyTextStyle(it)
            it.setTextColor(appearanceManager.appearanceData.textColor)
        }
}
