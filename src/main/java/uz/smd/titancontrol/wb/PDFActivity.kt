/*
 * Shows a remote PDF full-screen, with the link passed in as the "PDFLink" intent extra that
 * openPDF sets. onCreate starts the download at once by building a RemotePDFViewPager with this
 * activity as its DownloadFile.Listener. On success the listener builds a PDFPagerAdapter and
 * swaps the pager into the root view; on failure it hides the loader and shows the error. The
 * adapter is the state shared between onSuccess and onDestroy, which closes it.
 */
package uz.smd.titancontrol.wb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ActivityPdfBinding
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.enableEdgeToEdgeLight
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.setupWindowInsets

class PDFActivity : AppCompatActivity(), DownloadFile.Listener {

    private lateinit var binding: ActivityPdfBinding

    /**
     * Created in loadLink during onCreate and only shown once onSuccess adds it to the layout.
     */
    var remotePDFViewPager: RemotePDFViewPager? = null
    /**
     * Stays null until a download succeeds, so onDestroy closes it only in that case.
     */
    var adapter: PDFPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeLight()
        super.onCreate(savedInstanceState)
        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setupWindowInsets(bottomInsetTarget = binding.bottomBar)
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setDownloadButtonListener()
    }

    override fun onDestroy() {
        if (adapter != null) {
            adapter!!.close()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pending toasts, such as the failure message, are dropped when the screen leaves the
        // foreground.
        ToastHelper.cancelAllToasts()
    }

    /**
     * Sets no listener: it shows the loader and starts the download straight away.
     */
    private fun setDownloadButtonListener() {
        binding.loaderPDF.visibility = View.VISIBLE
        loadLink()
    }

    fun loadLink() {
        remotePDFViewPager = RemotePDFViewPager(this, getUrlFromEditText(), this)
        // The pager is built in code rather than inflated, so it gets its id here.
        remotePDFViewPager!!.id = R.id.pdfViewPager
    }

    private fun getUrlFromEditText(): String {
        val link = intent.extras?.getString("PDFLink")
        errorLog(getLogTag(), "PDFLink: $link")
        return link ?: ""
    }

    // Replaces the whole screen content with the downloaded PDF pager
    fun updateLayout() {
        // This also drops the loader, back button and bottom bar, leaving only the pager.
        binding.root.removeAllViewsInLayout()
        binding.root.addView(
            remotePDFViewPager,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        // The screen was left before the download finished: no adapter is opened.
        if (isDestroyed) return
        // The adapter is given the file name taken from the URL, not destinationPath.
        adapter = PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url))
        remotePDFViewPager?.setAdapter(adapter)
        binding.loaderPDF.visibility = View.GONE
        updateLayout()
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
        ToastHelper.showToast(this, e.toString())
        errorLog(getLogTag(), e)
        binding.loaderPDF.visibility = View.GONE
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    companion object {
        /**
         * Both catch branches log and show the same toast; with a null activity nothing is started
         * and no toast appears.
         */
        fun openPDF(activity: Activity?, link: String) {
            try {
                val i = Intent(activity, PDFActivity::class.java)
                i.putExtra("PDFLink", link)
                activity?.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                errorLog(getLogTag(), e)
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            } catch (e: Exception) {
                errorLog(getLogTag(), e)
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            }
        }
    }
}
