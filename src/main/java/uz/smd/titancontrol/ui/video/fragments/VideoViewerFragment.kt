/*
 * Plays a video from a content Uri that is set on the fragment before its view is created. Above
 * API level P the Uri is played directly. On older levels the file path is read through
 * MediaStore, the file is scanned, and the Uri the scanner returns is played. Playback starts only
 * when a positive size and a path can both be read; the size and path are then written to the tips
 * text.
 */
package uz.smd.titancontrol.ui.video.fragments

import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.MediaController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.FragmentVideoViewerBinding
import uz.smd.titancontrol.ui.MainViewModel

class VideoViewerFragment : BaseFragment<FragmentVideoViewerBinding, MainViewModel>() {

    /**
     * Must be set before onViewCreated runs; if it is still null, nothing is played.
     */
    var uri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uri?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                showVideo(it)
            } else {
                // Older versions need the file scanned before it can be played
                getAbsolutePathFromUri(it)?.let { filePath ->
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(filePath),
                        null
                    ) { _, scannedUri ->
                        scannedUri?.let { u ->
                            lifecycleScope.launch {
                                // The scan callback does not run on the main thread, so launching
                                // in lifecycleScope moves the view work onto its main dispatcher.
                                showVideo(u)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showVideo(uri: Uri) {
        val videoSize = getFileSizeFromUri(uri)
        // A null size (no cursor or an empty one) and a size of 0 both end here with only an error
        // log.
        if (videoSize != null && videoSize > 0) {
            // If the path lookup fails, nothing plays and nothing more is logged here.
            getAbsolutePathFromUri(uri)?.let {
                val msg = "FileSize: $videoSize\n $it"
                Log.i(TAG, msg)
                binding.videoViewerTips.text = msg
                val videoMediaController = MediaController(requireContext())
                with(binding.videoViewer) {
                    setVideoURI(uri)
                    setMediaController(videoMediaController)
                    requestFocus()
                    start()
                }
                // A timeout of 0 keeps the controller on screen until it is hidden.
                videoMediaController.show(0)
            }
        } else {
            Log.e(TAG, "Failed to get recorded file size, could not be played!")
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row. A null cursor gives null, and so does any
     * RuntimeException, which is logged. The finally block closes the cursor on every path,
     * including the early return.
     */
    private fun getAbsolutePathFromUri(contentUri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = requireContext().contentResolver.query(contentUri, proj, null, null, null)
            if (cursor == null) {
                return null
            }
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // On an empty cursor getString throws, and the catch below turns that into null.
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } catch (e: RuntimeException) {
            Log.e(
                TAG,
                String.format(
                    "Failed in getting absolute path for Uri %s with Exception %s",
                    contentUri.toString(),
                    e.toString()
                )
            )
            null
        } finally {
            cursor?.close()
        }
    }

    private fun getFileSizeFromUri(contentUri: Uri): Long? {
        return requireContext().contentResolver.query(contentUri, null, null, null, null)?.use {
            it.run {
                // An empty cursor (the item is gone) gives null, as a null cursor does.
                if (!moveToFirst()) return null
                // This return leaves getFileSizeFromUri from inside the lambda; use still closes
                // the cursor.
                return getLong(getColumnIndex(OpenableColumns.SIZE))
            }
        }
    }

    companion object {
        private const val TAG = "VideoViewerFragment"
    }
}
