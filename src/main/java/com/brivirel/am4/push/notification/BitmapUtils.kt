/*
 * Downloads an image from a URL and decodes it scaled down to roughly the size of a notification
 * banner. downloadImage converts a fixed dp height to pixels using the display density and asks
 * for a banner twice that wide. downloadBitmap fetches the URL twice: first to read only the image
 * bounds, then to decode with a power-of-two sample size chosen by calculateInSampleSize. Any
 * failure is logged and yields null.
 */
package com.brivirel.am4.push.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.WindowManager

import com.brivirel.am4.util.Am4Log

import java.net.URL

import kotlin.math.roundToInt

object BitmapUtils {

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * Example: a 2000x1000 image requested at 768x384 has halves of 1000x500; at sample size 1,
     * 1000≥768 and 500≥384, so the size doubles to 2; then 500<768 stops the loop, giving 2.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // An image already within the requested size in both dimensions keeps sample size 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun downloadBitmap(
        imageUrl: String,
        requestedWidth: Int,
        requestedHeight: Int
    ): Bitmap? {
        return try {
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // This first pass only fills outWidth and outHeight and returns no bitmap. It also
            // consumes the stream, which is why the URL is opened again below.
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it, null, opts) }
            opts.inSampleSize = calculateInSampleSize(opts, requestedWidth, requestedHeight)
            opts.inJustDecodeBounds = false
            // This is a second, separate request to the same URL, so the computed sample size fits
            // only if both responses carry the same image.
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it, null, opts) }
        } catch (e: Exception) {
            // Any exception, from a malformed URL, the network or decoding, ends here and yields
            // null, so the caller shows the notification without a picture.
            Am4Log.e("Error occurred during image download from URL: $imageUrl", e)
            null
        }
    }

    fun downloadImage(context: Context, imageUrl: String): Bitmap? {
        val windowService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowService.defaultDisplay.getMetrics(displayMetrics)
        val density = displayMetrics.density
        // With the 192 dp height at density 2.0, this gives 384 px, so the request is 768x384.
        val bannerSizePx = (NormalDp * density).roundToInt()

        // Requested banner is twice as wide as it is high
        return downloadBitmap(
            imageUrl = imageUrl,
            requestedWidth = bannerSizePx * 2,
            requestedHeight = bannerSizePx
        )
    }

}

// Requested banner height in dp
private const val NormalDp: Int = 192
