/*
 * Shows an exam's document file inside a WebView. onCreate reads the content and notification ids
 * from the arguments, and onViewCreated configures the WebView. onActivityCreated gets the view
 * model, starts observing examDetail, and then requests the detail load, records a view and, if a
 * notification id is present, marks it read. When an Exam arrives, its file extension selects
 * either a PDF viewer URL or an office-document viewer URL, and the file's URL is wrapped inside
 * it. Wide viewport and overview mode are turned on only for PDFs.
 */
package app.exam.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import app.api.model.Exam
import app.exam.list.ExamListViewModel
import app.ui.base.BaseFragment
import com.ai.voa.R

class PlayerWebViewFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated; reading it before that throws because it is lateinit.
     */
    lateinit var viewModel: ExamListViewModel

    var contentId: Int = -1
    var notificationId: Int = -1

    /**
     * Holds the most recent Exam delivered by the examDetail observer.
     */
    var fileInfo: Exam? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player_webview, container, false)

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<WebView>(R.id.view_webview).settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 7.0; SM-G925T Build/NRD90M; en-us) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Mobile Safari/537.36 Puffin/6.1.4.16005AP"
        requireView().findViewById<WebView>(R.id.view_webview).settings.javaScriptEnabled = true
        // Both start off; the observer turns them on only when the file is a PDF.
        requireView().findViewById<WebView>(R.id.view_webview).settings.useWideViewPort = false
        requireView().findViewById<WebView>(R.id.view_webview).settings.loadWithOverviewMode = false

        // With a default WebViewClient, page navigation stays inside this WebView.
        requireView().findViewById<WebView>(R.id.view_webview).webViewClient = WebViewClient()
        requireView().findViewById<WebView>(R.id.view_webview).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.view_webview).setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = provideViewModel(ExamListViewModel::class.java, true)
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed;
        // it is registered before the load request below.
        viewModel.examDetail.observe(viewLifecycleOwner, object : Observer<Exam> {
            override fun onChanged(it: Exam?) {
                if (it != null) {
                    fileInfo = it
                    var url = ""
                    // A known extension is compared without a leading dot ("pdf"), unlike the
                    // derived one below, which includes the dot.
                    if (fileInfo!!.extension() != null) {
                        if (fileInfo!!.extension() == "pdf") {
                            requireView().findViewById<WebView>(R.id.view_webview).settings.useWideViewPort = true
                            requireView().findViewById<WebView>(R.id.view_webview).settings.loadWithOverviewMode = true
                            url = "http://docs.google.com/gview?embedded=true&url=${fileInfo!!.url}"
                        } else {
                            url = "https://view.officeapps.live.com/op/embed.aspx?src=${fileInfo!!.url}"
                        }
                    } else {
                        // Without a known extension, derive it from the last characters of the file URL
                        fileInfo!!.url?.let {
                            // Takes the last five characters of the URL, e.g. "a.pdf" or ".docx";
                            // the split then yields "" and ".pdf", or "" and "docx", for those two
                            // examples.
                            var nameString = it.substring(it.length - 5)
                            var parts = nameString.split(Regex("."), 2).toTypedArray()
                            val extension =
                                if (parts.get(1).contains(".")) parts.get(1) else ".${parts.get(1)}"
                            if (extension == ".pdf") {
                                requireView().findViewById<WebView>(R.id.view_webview).settings.useWideViewPort = true
                                requireView().findViewById<WebView>(R.id.view_webview).settings.loadWithOverviewMode = true
                                url = "http://docs.google.com/gview?embedded=true&url=${fileInfo!!.url}"
                            } else {
                                url =
                                    "https://view.officeapps.live.com/op/embed.aspx?src=${fileInfo!!.url}"
                            }
                        } ?: return
                    }

                    // Every branch that reaches this line has set url to one of the two viewer
                    // addresses.
                    requireView().findViewById<WebView>(R.id.view_webview).loadUrl(url)
                }
            }

        })
        viewModel.loadExamDetail(contentId)
        viewModel.recordExamView(contentId)
        // Notifications are marked read only for positive ids, so the default of -1 skips this
        // call.
        if (notificationId > 0) {
            viewModel.markNotificationRead(notificationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentId = arguments?.getInt("id") ?: -1
        // Both ids default to -1 when there are no arguments.
        notificationId = arguments?.getInt("notification_id") ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle is attached as arguments so that onCreate can read "id" and "notification_id"
         * from it.
         */
        fun newInstance(params: Bundle): PlayerWebViewFragment {
            val fragment = PlayerWebViewFragment()
            fragment.setArguments(params)
            return fragment
        }
    }
}
