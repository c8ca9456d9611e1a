/*
 * Resolves image references into URLs that Glide can load and loads them into image views. Web
 * URLs pass through unchanged. Other references are normalised into paths under the image asset
 * root, then checked against the real assets, trying other extensions before giving up. Blank
 * references and failed loads show one fixed drawable.
 */
package com.lanrania.module_custom.ui.util

import android.content.Context
import android.content.res.AssetManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lanrania.module_custom.R
import java.io.IOException

object PipaImageLoader {

    private const val ASSET_SCHEME = "file:///android_asset/"
    private const val PIPA_IMAGES_ROOT = "pipa/pipa_images"
    private val FALLBACK_EXTENSIONS = listOf("webp", "jpg", "jpeg", "png")

    fun resolveAssetPath(context: Context, image: String): String {
        // Leading whitespace and slashes are stripped first, so "/pipa/x.png" matches the prefix
        // checks. A bare name like "abc_01.png" becomes "pipa/pipa_images/abc/abc_01.png"; a name
        // without '_' uses the whole name as the folder.
        val trimmed = image.trim().trimStart('/')
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed
        }
        if (trimmed.startsWith("$PIPA_IMAGES_ROOT/")) {
            return resolveExistingPath(context, trimmed)
        }
        if (trimmed.startsWith("pipa_images/")) {
            return resolveExistingPath(context, "pipa/$trimmed")
        }
        if (trimmed.startsWith("pipa/")) {
            return resolveExistingPath(context, trimmed)
        }
        // Bare file names live in a folder named after the prefix before the first '_'
        val fileName = trimmed.substringAfterLast('/')
        val categoryDir = fileName.substringBefore('_')
        return resolveExistingPath(context, "$PIPA_IMAGES_ROOT/$categoryDir/$fileName")
    }

    /**
     * Returns the first path that exists; if none does, the input comes back unchanged and Glide
     * shows the error drawable.
     */
    private fun resolveExistingPath(context: Context, relativePath: String): String {
        val assets = context.assets
        if (assetExists(assets, relativePath)) return relativePath

        val basePath = relativePath.substringBeforeLast('.', relativePath)
        // A path without a dot has no extension to swap, so no alternatives are tried.
        if (basePath == relativePath) return relativePath

        for (ext in FALLBACK_EXTENSIONS) {
            val candidate = "$basePath.$ext"
            // The original extension was already checked above, so it is skipped here.
            if (candidate != relativePath && assetExists(assets, candidate)) {
                return candidate
            }
        }
        return relativePath
    }

    private fun assetExists(assets: AssetManager, path: String): Boolean {
        return try {
            // Opening the stream is the existence test; use closes it at once.
            assets.open(path).use { }
            true
        } catch (_: IOException) {
            false
        }
    }

    fun load(imageView: ImageView, image: String?) {
        // No Glide request is made: a pending one for a reused view is cleared, so its image
        // cannot replace the placeholder set here.
        if (image.isNullOrBlank()) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageResource(R.drawable.bg_home_header_card)
            return
        }
        val context = imageView.context.applicationContext
        val url = if (image.startsWith("http://") || image.startsWith("https://")) {
            image
        } else {
            // The asset scheme prefix makes Glide read the resolved path from the app's assets.
            ASSET_SCHEME + resolveAssetPath(context, image)
        }
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.bg_home_header_card)
            .error(R.drawable.bg_home_header_card)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
