/*
 * Runs the Play in-app review flow in the host activity. It requests review info, launches the
 * flow with it, and dismisses the host on each exit path.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.google.android.play.core.review.ReviewManagerFactory

class RateReviewActionDisplay(override val action: RateReviewAction, private val processor: InAppActionProcessor) : ActionDisplay<RateReviewAction> {

    override fun show(host: InAppActionActivity) {
        try {
            val manager =
                ReviewManagerFactory.create(AppContext.app)
            manager.requestReviewFlow()
                .addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        manager.launchReviewFlow(
                            host,
                            request.result
                        ).addOnCompleteListener { completion ->
                            Am4Log.d("Review flow completed. Is successful - ${completion.isSuccessful}")
                            // The impression is recorded once the launch completes, whether or not
                            // that completion succeeded.
                            impression(processor.context)
                            host.dismiss()
                        }
                    } else {
                        // A failed request may carry no exception, so a placeholder exception
                        // keeps the log call supplied.
                        Am4Log.e("Review flow failed", request.exception ?: IllegalStateException("Review flow request failed"))
                        host.dismiss()
                    }
                }
        } catch (e: Exception) {
            // Only synchronous failures from creating the manager or requesting the flow end here;
            // the listeners run later, so their errors are not caught by this block.
            Am4Log.e("Error occurred during requesting rate review flow", e)
            host.dismiss()
        }
    }
}
