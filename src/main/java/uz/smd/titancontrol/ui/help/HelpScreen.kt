/*
 * Help screen that shows a fixed instruction page in a WebView, with a loader on top.
 * onViewCreated wires the back button, resets the loader flag, configures the WebView and starts
 * the load, then observes the flag. The WebView callbacks set the flag to true, which hides the
 * loader, and failed requests are shown as toasts.
 */
package uz.smd.titancontrol.ui.help

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenHelpBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.ToastHelper

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class HelpScreen : Hilt_HelpScreen<ScreenHelpBinding, MainViewModel>(){
    /**
     * Becomes true once the page is visible. It is observed with the view lifecycle owner, so no
     * updates are delivered after the view is destroyed.
     */
    val liveLoaderGone: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        // Observing after the load starts still works: LiveData gives a new observer its latest
        // value, so a flag that is already true still hides the loader.
        loadView()
        handleLiveData()
    }

    fun loadView() {
        binding.webView.invalidate()
        // JavaScript and DOM storage stay enabled for the page's own scripts, while access to
        // local file URLs is turned off.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.setVerticalScrollBarEnabled(true)
        binding.webView.setWebChromeClient(WebChromeClient())
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Together with the wide viewport and the smallest initial scale set further down, this
        // makes the page open zoomed out to fit the screen width.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setAllowFileAccess(false)
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.OFF)
        binding.webView.setScrollbarFadingEnabled(false)
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)
        binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webView.setInitialScale(1)
        binding.webView.setHorizontalScrollBarEnabled(false)
        binding.webView.getSettings().setDatabaseEnabled(true)

        errorLog(
            this.getLogTag(), "link= https://docs.crm-vendor.example/instruction/"
        )
        binding.webView.loadUrl(
            "https://docs.crm-vendor.example/instruction/"
        )
        binding.webView.webViewClient =
            (object : WebViewClient() {
                override  fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // This runs for any failed request, including images and scripts as well as
                    // the main page, so one load can raise several toasts.
                    ToastHelper.showToast(
                        activity,
                        error.toString()
                    )
                    super.onReceivedError(view, request, error)
                }

                // Both this callback and onPageFinished set the flag, so the loader hides at
                // whichever comes first; setting it a second time has no further effect.
                override fun onPageCommitVisible(view: WebView?,url: String?) {
                    super.onPageCommitVisible(view, url)
                    liveLoaderGone.value = true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    liveLoaderGone.value = true
                }

                // Every link opens in this same WebView, so navigation never leaves the screen.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?):Boolean {
                    val url = request?.url.toString()
                    errorLog(this.getLogTag(),"url $url")
                    view?.loadUrl(url)
                    // Loaded above, so the WebView does not start the same navigation again.
                    return true
                }
            } )

    }


    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            // Routes through the back dispatcher so that registered callbacks and the back stack
            // decide what happens; if the fragment is detached, activity is null and nothing
            // happens.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun initView() {
        // Reset each time the view is created, so the loader shows until the new load becomes
        // visible.
        liveLoaderGone.value = false
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    fun handleLiveData() {
        // Setting isGone to true makes the loader GONE, which removes it from the layout.
        liveLoaderGone.observe(viewLifecycleOwner) { isLoaded ->
            binding.loaderWebView.isGone = isLoaded
        }
    }

}
