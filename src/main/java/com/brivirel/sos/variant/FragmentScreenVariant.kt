/*
 * Launches an offer fragment by starting FragmentContainerActivity as a new task and naming the
 * fragment class in the "fragment class" extra, alongside the variant's extras, the spot under
 * "source" and the caller bundle. When SosManager has no context the call does nothing.
 */
package com.brivirel.sos.variant

import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.ActionContext
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.fragment.BaseOfferFragment
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

open class FragmentScreenVariant(
    val variantClass: Class<out BaseOfferFragment<out BaseOfferViewModel>>
) : ScreenVariant() {

    override fun launch(
        spot: String,
        context: ActionContext?,
        bundle: Bundle?
    ) {
        SosManager.context?.let { ctx ->
            val intent = Intent(ctx, FragmentContainerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(extras())
                putExtra("source", spot)
                // A Class is Serializable, so it travels as a Serializable extra.
                putExtra("fragment class", variantClass)
                bundle?.let { putExtras(it) }
                context?.attach(this)
            }
            ctx.startActivity(intent)
        }
    }
}
