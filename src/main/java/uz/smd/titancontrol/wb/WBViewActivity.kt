/*
 * Shows one HTML document in a WebView and, for an opened `Doc` not yet acknowledged, offers a
 * button that reports it as read. Callers go through `openWB` or `openDoc`, which set the
 * top-level `WBLink` and `readingDoc` and then start the activity. `onCreate` reads those values
 * through `initView` and `initWB`. `handleLiveData` ties the progress bar and the screen closing
 * to `MainViewModel` state.
 */
package uz.smd.titancontrol.wb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.Doc
import uz.smd.titancontrol.databinding.ActivityWebViewBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.enableEdgeToEdgeLight
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.setupWindowInsets
import uz.smd.titancontrol.utils.ToastHelper

/**
 * Holds the HTML markup itself, not an address, since `initWB` passes it to `loadData`. It is
 * shared by every instance, so the most recent `openWB` or `openDoc` call decides what any
 * instance shows.
 */
var WBLink: String? = null
/**
 * Null after `openWB`, or a copy of the document after `openDoc`. `initView` reads it to decide
 * whether the acknowledgement bar is shown and what its button posts.
 */
var readingDoc: Doc? = null

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class WBViewActivity : Hilt_WBViewActivity() {
    private val binding by lazy { ActivityWebViewBinding.inflate(layoutInflater) }
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeLight()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.setupWindowInsets(bottomInsetTarget = binding.holderInformed)
        // `initView` must read `readingDoc` before the user can interact, and the observers are
        // registered before the page starts loading.
        initView()
        handleLiveData()
        initWB()
        findViewById<ImageView>(R.id.imageView)?.load(R.drawable.img_gradient_purple_horizontal)
        findViewById<ImageView>(R.id.btnBack)?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onPause() {
        super.onPause()
        // Clears toasts, such as WebView error toasts from `onReceivedError`, so they do not
        // linger after the screen loses focus.
        ToastHelper.cancelAllToasts()
    }

    private fun initWB() = with(binding) {

        webView.setBackgroundColor(ContextCompat.getColor(this@WBViewActivity, android.R.color.transparent))
        webView.invalidate()
        webView.settings.javaScriptEnabled = true
        webView.isVerticalScrollBarEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.settings.loadsImagesAutomatically = true
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.allowFileAccess = false
        webView.settings.pluginState = WebSettings.PluginState.OFF
        webView.isScrollbarFadingEnabled = false
        // LOAD_DEFAULT: cached data is used according to HTTP cache headers.
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Together with overview mode and the wide viewport, a scale of 1 asks the WebView to
        // start at its smallest allowed zoom, so wide content first appears fitted to the screen.
        webView.setInitialScale(1)
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.databaseEnabled = true
        // Kept after reading, so a recreated activity shows the same content.
        val link = WBLink ?: ""
        errorLog(this@WBViewActivity.getLogTag(), "link= $link")
        // When `WBLink` is null, an empty document is loaded and the loader is still hidden once
        // that page finishes.
        webView.loadData(link, "text/html", "UTF-8")
        // Both callbacks hide the loader, so whichever fires first removes it and the second call
        // changes nothing.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                loaderWebView.isGone = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loaderWebView.isGone = true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With a null request, this yields the text "null", which is then loaded as the
                // URL.
                val url = request?.url.toString()
                errorLog(this.getLogTag(), "url $url")
                // Keeps every link followed from the page inside this WebView instead of handing
                // it to another app.
                view?.loadUrl(url)
                // Loaded above, so the WebView does not start the same navigation again.
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Can fire for sub-resources as well as the main page, so one page may raise
                // several toasts, each showing the error object's `toString`.
                ToastHelper.showToast(this@WBViewActivity, error.toString())
                super.onReceivedError(view, request, error)
            }
        }
    }

    fun initView() = with(binding) {
        // Shown only when the opened document is explicitly not yet acknowledged
        holderInformed.isGone = readingDoc?.is_informed != false
        btnInformed.setOnClickListener {
            // Does nothing after `openWB`, because `readingDoc` is null there.
            readingDoc?.let { doc -> viewModel.postReadDocs(doc) }
        }
    }

    fun handleLiveData() = with(binding) {

        collectFlowWhenStarted(viewModel.isLoading) { progress ->
            progressBar.isVisible = progress.get() > 0
        }
        // Error messages are collected but not shown on this screen
        collectFlowWhenStarted(viewModel.errorMessages) { }
        // Resetting to false stops the stored true value from closing a later or recreated screen,
        // since LiveData redelivers its last value to new observers.
        viewModel.navigateBack.observe(this@WBViewActivity) { if (it){
            onBackPressedDispatcher.onBackPressed()
            viewModel.navigateBack.value = false
        } }
    }

    companion object {
        /**
         * The globals are set before the start, and `readingDoc` is cleared so a previous
         * document's acknowledgement bar does not carry over.
         */
        fun openWB(activity: Activity?, link: String) {
            try {
                WBLink = link
                readingDoc = null
                val intent = Intent(activity, WBViewActivity::class.java)
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                errorLog(getLogTag(), e)
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            } catch (e: Exception) {
                errorLog(getLogTag(), e)
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            }
        }

        /**
         * The document's `description` is used as the HTML to display. Unlike `openWB`, failures
         * here show a toast without logging.
         */
        fun openDoc(activity: Activity?, doc: Doc) {
            try {
                // A copy: marking it read must not change the list's item, or the reloaded list looks unchanged.
                readingDoc = doc.copy()
                WBLink = doc.description ?: ""
                val intent = Intent(activity, WBViewActivity::class.java)
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            } catch (e: Exception) {
                activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
            }
        }
    }
}
