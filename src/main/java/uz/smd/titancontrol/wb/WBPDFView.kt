/*
 * Shows a link from the shared view model either as a paged PDF or in a WebView. A link ending in
 * ".pdf" is handed to a RemotePDFViewPager with this fragment as its DownloadFile.Listener;
 * onSuccess wraps the downloaded file in a PDFPagerAdapter and puts the pager into remotePdfRoot,
 * while onFailure shows two retry buttons. Any other link goes to the WebView, which routes .doc
 * and .docx files through the Google Docs viewer. liveProgress is the shared loading flag: false
 * shows the progress bar and true hides it.
 */
package uz.smd.titancontrol.wb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.WbPdfViewBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class WBPDFView : Hilt_WBPDFView<WbPdfViewBinding,  MainViewModel>(),
    DownloadFile.Listener {

    /**
     * Replaced by a new instance for every PDF link, and only added to the layout once its
     * download succeeds.
     */
    private var remotePDFViewPager: RemotePDFViewPager? = null
    /**
     * Closed before each replacement in onSuccess and again in onDestroy.
     */
    var adapter: PDFPagerAdapter? = null
    var liveProgress = MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initWB runs before handleLiveData, so the WebViewClient and the progress observer are in
        // place before the first link loads.
        initWB()
        handleClick()
        initView()
        handleLiveData()
    }

    private fun handleLiveData() {
        viewModel.wbViewLink.observe(viewLifecycleOwner) { link ->
            link?.let {
                // The retry listeners are set again for each new link, so retry always reloads the
                // most recent one.
                for (retry in listOf(binding.btnRetry, binding.btnRetry1)) retry.setOnClickListener {
                    // Shows the progress bar again for the retried load.
                    liveProgress.value= false
                    load(binding.webView, link)
                }
                liveProgress.value=false
                errorLog(getLogTag(), "loadLink= " + link)
                load(binding.webView, link)
            }
        }
    }

    fun load(view: WebView, link: String) {
        // The check ignores case, so "Report.PDF" takes the pager path, while "a.pdf?x=1" does not
        // end in ".pdf" and goes to the WebView.
        if (link.endsWith(".pdf", true)) {
            binding.remotePdfRoot.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            binding.ivNext.visibility = View.VISIBLE
            binding.ivPrevious.visibility = View.VISIBLE
            setDownloadButtonListener(link)
        } else {
            binding.remotePdfRoot.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            loadLink(view, link)
        }
    }


    private fun setDownloadButtonListener(link: String) {
        // The progress bar stays visible until onSuccess or onFailure posts true.
        liveProgress.postValue(false)
        loadLink(link)
    }

    private fun loadLink(link: String) {
        // The download result arrives through this fragment's onSuccess or onFailure.
        remotePDFViewPager = RemotePDFViewPager(context, link, this).apply { id = R.id.pdfViewPager }
    }

    private fun updateLayout() {
        // Clears the container so only the current pager is shown.
        binding.remotePdfRoot.removeAllViewsInLayout()
        binding.remotePdfRoot.addView(
            remotePDFViewPager,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        // A download can finish after the view is gone, and these checks skip all UI work then.
        if (isAdded && view != null && binding != null) {
            binding.btnRetry.visibility=View.GONE
            binding.btnRetry1.visibility=View.GONE
            // The previous document's adapter is closed before the new one replaces it.
            adapter?.close()
            adapter = PDFPagerAdapter(context, FileUtil.extractFileNameFromURL(url))
            remotePDFViewPager?.adapter = adapter
            liveProgress.postValue(true)
            updateLayout()
        }
    }

    override fun onFailure(e: Exception) {
        if (isAdded && view != null && binding != null) {
            e.printStackTrace()
            ToastHelper.showToast(activity,e.toString())
            errorLog(getLogTag(),e.toString())
            // Hides the progress bar and shows both retry buttons, which reload the last link
            // through the listeners set in handleLiveData.
            liveProgress.postValue(true)
            binding.btnRetry.visibility=View.VISIBLE
            binding.btnRetry1.visibility=View.VISIBLE
        }
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    fun initWB() {

        liveProgress.observe(viewLifecycleOwner) {
            // Ties the progress bar to liveProgress for the lifetime of the view.
            binding.progressBar.visibility = if (it) View.GONE else View.VISIBLE
        }
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.webView.invalidate()

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.allowFileAccess = true
        // File URLs may not read other file URLs or content from any other origin.
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.pluginState = WebSettings.PluginState.OFF
        binding.webView.isScrollbarFadingEnabled = false
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Together with loadWithOverviewMode and useWideViewPort, the smallest initial scale lets
        // pages open zoomed out.
        binding.webView.setInitialScale(1)
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings.databaseEnabled = true

        binding.ivNext.setOnClickListener {
            remotePDFViewPager?.adapter?.let { adapter ->

                remotePDFViewPager?.let { pager ->
                    var page = pager.currentItem

                    if (adapter.count > page) {
                        // Moves forward one page, so on page 2 of 5 the pager goes to page 3.
                        page++
                        remotePDFViewPager?.currentItem = page
                    }
                }
            }

        }
        binding.ivPrevious.setOnClickListener {
            remotePDFViewPager?.let {
                var page = it.currentItem
                // Stops at the first page, so page 0 stays on page 0.
                if (page > 0) {
                    page--
                    remotePDFViewPager?.currentItem = page

                }
            }

        }


        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hide the progress indicator shortly after the page has finished loading
                lifecycleScope.launch {
                    // The progress bar stays up for one more second after the page finishes.
                    delay(1000)
                liveProgress.postValue(true)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                errorLog(getLogTag(), "url $url")
                // Every navigation, including links clicked inside a page, goes through loadLink,
                // so Word files linked from a page also open in the viewer.
                loadLink(view, url)
                // loadLink has started the navigation, so the WebView does not load the url too.
                return true
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors are only logged here and the progress flag is left unchanged.
                errorLog(getLogTag(), "onReceivedError: $error")
                super.onReceivedError(view, request, error)

            }
        }
    }

    fun loadLink(view: WebView, url: String) {
        errorLog(getLogTag(), "loadUrl: $url")
        // Word documents are shown through the Google Docs viewer
        val link =
            "https://docs.google.com/gview?url=${url
                .replace("https://docs.google.com/gview?url=", "")
                .replace("&embedded=true", "").replace("http://", "https://")}&embedded=true"
        // The wrapped link is built for every url but is loaded only for .doc or .docx, with the
        // case of the extension ignored.
        if (url.endsWith(".doc", true) || url.endsWith(".docx", true)) {
            view.loadUrl(link)
        } else {
            view.loadUrl(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter of the last PDF shown.
        adapter?.close()
    }




    private fun handleClick() {

    }





    private fun initView() {
    }


}
