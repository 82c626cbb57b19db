/*
 * Encodes bitmaps into byte arrays, draws a ScrollView's whole content into one bitmap, and loads
 * images into an ImageView with Glide. The compression helpers re-encode as JPEG at falling
 * quality until the output fits a size limit. Several helpers recycle the bitmap they encode, so
 * callers must not draw it afterwards. The two load methods build request options from the
 * optional arguments that are non-null.
 */
package com.brireno.club.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brireno.screen.R
import java.io.ByteArrayOutputStream

object ImageLoader {
    /**
     * 压缩图片到指定大小
     *
     * @param compressSize 字节数上限
     */
    fun compressToByteArray(bitmap: Bitmap, compressSize: Int): ByteArray {
        val baos = ByteArrayOutputStream()
        // A PNG is tried first and returned as is if it already fits. Only output that is too
        // large moves on to JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        var options = 100
        //循环判断压缩后图片是否超过限制大小
        while (baos.toByteArray().size > compressSize && options != 10) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        // The input bitmap is always recycled, even though the caller still holds it.
        bitmap.recycle()
        return baos.toByteArray()
    }

    /**
     * 作用：Bitmap转换成字节数组
     *
     * @param bmp        图片bitmap
     * @param needRecycle 是否需要对bmp进行回收
     */
    fun bitmapToBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 截取整个scrollview的view
     *
     * @param scrollView 截屏的scrollview
     * @return 截屏的bitmap
     */
    fun captureScrollView(scrollView: ScrollView): Bitmap? {
        var height = 0
        var bitmap: Bitmap? = null
        // Child heights are summed so the bitmap covers the full scrollable content, not just the
        // visible area.
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }
        bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    fun compressThumbnail(mPhotoBitmap: Bitmap): ByteArray? {
        return try {
            // Both sides are halved first, so 800×600 becomes 400×300. Only this scaled copy is
            // recycled, never mPhotoBitmap.
            val bitmap =
                Bitmap.createScaledBitmap(
                    mPhotoBitmap,
                    mPhotoBitmap.width / 2,
                    mPhotoBitmap.height / 2,
                    true
                )
            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            var options = 100
            // Integer division sets the limit at 32768 bytes: 32767 bytes gives 31 and stops the
            // loop. Quality falls by 2 from 100, so the last try is at 12.
            while (output.toByteArray().size / 1024 > 31 && options != 10) {
                output.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
                options -= 2
            }
            val result = output.toByteArray()
            output.close()
            bitmap.recycle()
            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param view      需要加载图片的View
     */
    @SuppressLint("CheckResult")
    fun loadImage(
        context: Context,
        url: Any?,
        view: ImageView?,
        @DrawableRes defaultPlaceHolder: Int? = null,
        @DrawableRes errorId: Int? = null,
        transformation: Transformation<Bitmap>? = null
    ) {
        // A null view returns before any Glide request is made.
        if (view == null) {
            return
        }
        val options = RequestOptions()
        // Transformation, placeholder and error drawable are set only for non-null arguments, so
        // leaving one out keeps Glide's default.
        transformation?.let {
            options.transform(it)
        }
        defaultPlaceHolder?.let {
            options.placeholder(defaultPlaceHolder)
        }
        errorId?.let {
            options.error(errorId)
        }
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(view)
    }

    /**
     * 加载圆形图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param view      需要加载图片的View
     */
    @SuppressLint("CheckResult")
    fun loadCircleImage(
        context: Context,
        url: Any?,
        view: ImageView?,
        @DrawableRes defaultPlaceHolder: Int? = R.mipmap.icon_logo,
        @DrawableRes errorId: Int? = R.mipmap.icon_logo
    ) {
        if (view == null) {
            return
        }
        // Circle cropping and DiskCacheStrategy.ALL are always set. Both drawables default to
        // R.mipmap.icon_logo, and passing null for either turns it off.
        val options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
        defaultPlaceHolder?.let {
            options.placeholder(defaultPlaceHolder)
        }
        errorId?.let {
            options.error(errorId)
        }
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(view)
    }

}
