/*
 * Hands a TextView a placeholder drawable at once and fills it with a downloaded image later.
 * createDrawable makes a square UrlDrawable of side mImageSize, starts ImageLoadTask with the
 * outer mTextView and returns the drawable immediately. The task fetches the bitmap in the
 * background and falls back to the bundled default image. Back on the main thread, it resizes the
 * drawable to the image's aspect ratio and forces a redraw.
 */
package app.text.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.R
import com.quararen.base.image.UrlDrawable

class DrawableLoader(private val mTextView: TextView,private val mContext: Context,private val mImageSize:Int){
    fun createDrawable(url : String) :  Drawable{
        val urlDrawable = UrlDrawable()
        // The square bounds reserve space before any bitmap exists and stay in effect until
        // onPostExecute replaces them.
        urlDrawable.setBounds(0,0,mImageSize,mImageSize);
        val imageLoadTask = ImageLoadTask(mContext,url,urlDrawable);
        imageLoadTask.execute(mTextView);
        return urlDrawable;
    }

    @NBSInstrumented
    inner class ImageLoadTask(private val context : Context,private val source : String,private val urlDrawable : UrlDrawable) : AsyncTask<TextView, Void, Bitmap>(){
        private var textView1: TextView? = null

        /**
         * This runs off the main thread, so the blocking get() on Glide is allowed; any exception
         * yields the default resource instead.
         */
        override fun doInBackground(vararg params: TextView): Bitmap? {
            textView1 = params[0]
            var bitmap: Bitmap? = null
            try {
                bitmap = com.quararen.base.GlideRequests.with(context)
                    .asBitmap().load(source).placeholder(R.drawable.base_default).into(mImageSize, mImageSize).get()
            } catch (e: Exception) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.resources, R.drawable.base_default)
            }

            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap) {
            try {
                // Scale to the target height while keeping the aspect ratio
                val ratio = bitmap.width * 1.0f / bitmap.height
                val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
                // With a 200x100 bitmap and mImageSize 60, the ratio is 2.0, giving bounds of
                // 120x60.
                bitmapDrawable.setBounds(0, 0, (mImageSize * ratio).toInt(), mImageSize)
                // The outer drawable needs matching bounds because the TextView lays out with
                // UrlDrawable's bounds, not the inner drawable's.
                urlDrawable.setBounds(0, 0, (mImageSize * ratio).toInt(), mImageSize)
                urlDrawable.setDrawable(bitmapDrawable)
                urlDrawable.invalidateSelf()
                // The TextView is invalidated so the new size and bitmap are drawn; any exception
                // in this block is ignored.
                textView1!!.invalidate()
            } catch (e: Exception) {
            }

        }


    }

}
