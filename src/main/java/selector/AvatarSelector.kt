/*
 * Opens the PictureSelector gallery for a single image with a camera tile. Before the caller sees
 * the result, it crops the first pick, and the caller reads the crop through cutPath and isCut on
 * the same LocalMedia. GlideEngine supplies every image the gallery shows. Instances come from
 * selectAvatar and hold the Activity they open from.
 */
package selector

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList

/**
 * 选头像：PictureSelector 选一张图，再裁成居中的正方形（写进缓存目录的文件，即 LocalMedia 的 cutPath）
 */
class AvatarSelector private constructor(private val activity: Activity) {

    /**
     * The crop finishes before listener.onResult, so the listener already sees cutPath set.
     */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first item is cropped, and single mode with a maximum of one means
                    // there is at most one.
                    result.firstOrNull()?.let { crop(activity, it) }
                    listener.onResult(result)
                }

                // Cancel passes straight through without any crop.
                override fun onCancel() = listener.onCancel()
            })
    }

    /** Crops the picked image to its centred square; a picture that can't be read stays uncut. */
    private fun crop(context: Context, media: LocalMedia) {
        val path = media.path ?: return
        // Picked paths may be content URIs or plain file paths, and both are read through the
        // ContentResolver.
        val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
        // runCatching covers an unreadable source. A null stream or undecodable data also ends up
        // null and returns.
        val source = runCatching {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull() ?: return
        // For a 1200×800 picture, side is 800, the x offset is (1200-800)/2 = 200 and the y offset
        // is 0, which keeps the middle 800×800.
        val side = minOf(source.width, source.height)
        // Integer division rounds odd margins down, so a 1001×800 picture starts at x 100.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val file = File(context.cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // path still points at the original pick. The caller reads the square from cutPath.
        media.cutPath = file.absolutePath
        media.isCut = true
    }

    /** The selector's image loading, through Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * override makes Glide load the image at no more than maxWidth×maxHeight.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * centerCrop fills the view, cutting the longer side.
         */
        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    companion object {
        /**
         * Each call builds a new selector bound to the given activity.
         */
        @JvmStatic
        fun selectAvatar(activity: Activity) = AvatarSelector(activity)
    }
}
