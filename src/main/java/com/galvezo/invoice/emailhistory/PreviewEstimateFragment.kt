/*
 * Shows an estimate PDF in the fragment's PDF view, with an animated loading text while it loads.
 * getTemplatePreview checks the file, then starts coroutines that show the loading state and hand
 * the file to the viewer on the main thread under a 60-second timeout. A finished load stops the
 * animation and reveals the viewer. Failures, timeouts and a stuck animation go to the hosting
 * CreateEstimateActivity through retryPdfRendering. Every launched job is kept in loadingJobs or
 * loadingJob so that onDestroyView can cancel them.
 */
package com.galvezo.invoice.emailhistory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.PdfViewerBinding
import com.galvezo.invoice.estimate.activity.CreateEstimateActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class PreviewEstimateFragment : BaseFragment<PdfViewerBinding>() {

    var loadingJob: Job? = null
    private var estimateActivity: CreateEstimateActivity? = null
    /**
     * Eleven slots, each written by one launch site (indices 0 to 6 here); a later launch
     * overwrites its slot, so only the newest job in each slot is cancelled on destroy.
     */
    private val loadingJobs: MutableList<Job?> = MutableList(11) { null }
    private val loadingLock = Mutex()

    override fun setupViews(inflater: LayoutInflater, data: Bundle?) {
    }

    private fun showMessage(message: String) {
        if (activity != null) {
            // The cast throws if the fragment is hosted by any other activity.
            estimateActivity = (activity as CreateEstimateActivity)
            estimateActivity?.retryPdfRendering(message)
        }
    }

    fun getTemplatePreview(pdfFile: File) {
        // length() / 1024 is integer division before the conversion, so a file under 1024 bytes
        // gives 0.0 and takes the invalid branch; 1500 bytes gives 1.0.
        val fileSizeInKB: Double = (pdfFile.length() / 1024).toString().toDouble()
        Log.e("TAG", "getTemplatePreview: size = $fileSizeInKB" )

        if (activity != null) {

            /* Checking is File Corrupted or Not */
            if (requireActivity().isFinishing || fileSizeInKB <= 0) {
                Log.e("TAG", "getTemplatePreview: Invalid PDF File")
                loadingJobs[4] = GlobalScope.launch(Dispatchers.IO) { loadingAnimation(true) }
                showMessage("Got an Error while rendering.....")
            } else {
                Log.e("getTemplatePreview::", "Called for preview")

                loadingJobs[0] = GlobalScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { showLoadingIndicator() }
                    loadingAnimation(true)
                }
                loadingJobs[1] = GlobalScope.launch(Dispatchers.IO) {
                    // Launched as a child of the slot 1 job, so cancelling slot 1 also cancels the
                    // load.
                    loadingJobs[2] = launch(Dispatchers.IO) {
                        pdfLoadTimeout(pdfFile)
                    }
                }
            }
        }
    }

    private suspend fun pdfLoadTimeout(pdfPath: File) {
        // After 60000 ms a TimeoutCancellationException is thrown, and pdfLoadAttempt catches and
        // reports it, unlike an ordinary cancellation.
        withTimeout(60000) { pdfLoadAttempt(pdfPath) }
    }

    private suspend fun pdfLoadAttempt(pdfPath: File) {
        try {
            /* Loading PDF in PDF Viewer Using render on main thread */
            Log.e("Loading Status", "loading ------------> Going to load")
            withContext(Dispatchers.Main) { pdfRenderTask(pdfPath) }
        } catch (e: java.lang.Exception) {
            // A cancelled load, as when the view is destroyed, is passed on and not reported.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.e(" withTimeout exception ", "hi ----> ${e.localizedMessage}")
            showMessage("Got an Error while rendering.....")
        }
    }

    private fun pdfRenderTask(pdfPath: File) {
        if (!requireActivity().isFinishing) {
            binding!!.pdfView.fromFile(pdfPath)
                .onError { e -> onRenderError(e) }
                .onLoad { page -> showErrorState(page) }
                .load()
        }
    }

    private fun onRenderError(e: Throwable) {
        Log.e("Preview Status", "Error ------------> Error while previewing PDF")
        showMessage("Got an Error while rendering.....")
    }

    private fun showErrorState(page: Int) {
        // Called from the viewer's onLoad callback: it stops the animation and swaps the loading
        // text for the PDF view.
        loadingJobs[3] = GlobalScope.launch(Dispatchers.IO) { loadingAnimation(false) }
        binding!!.loadingText.visibility = View.INVISIBLE
        binding!!.pdfView.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_preview_invoice
    }

    private fun showLoadingIndicator() {
        binding!!.loadingText.visibility = View.VISIBLE
        binding!!.pdfView.visibility = View.INVISIBLE
    }

    suspend fun loadingAnimation(isLoading: Boolean) {
        try {
            if (!isLoading) {
                // Nothing to stop if no animation was ever started.
                loadingJob ?: return
                loadingJob?.cancel()
                return
            }
            withContext(Dispatchers.Main) { showLoadingIndicator() }
            // The lock stops two concurrent callers, such as the jobs in slots 0 and 4, from both
            // starting an animation.
            loadingLock.withLock {
            if (loadingJob == null) {
                loadingJob = GlobalScope.launch(Dispatchers.IO) { animateLoadingText() }
                loadingJobs[5] = loadingJob
            } else if (!loadingJob!!.isActive) {
                withContext(Dispatchers.Main) { showLoadingIndicator() }
                loadingJob = GlobalScope.launch(Dispatchers.IO) { animateLoadingText() }
                loadingJobs[6] = loadingJob
            }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun animateLoadingText() {
        var loadingCounter = 0
        var loadingText = "Loading"
        while (true) {
            // The counter rises once per 200 ms tick, so after 21 ticks (about 4.2 s) the host is
            // asked to retry and this job cancels itself, taking effect at the next delay.
            if (loadingCounter > 20) {
                loadingCounter = 0
                showMessage("Retrying...")
                loadingJob?.cancel()
            }
            // Grows by " ." from "Loading" (7 chars) to 9, 11, 13 and 15, then restarts at
            // "Loading .".
            loadingText = if (loadingText.length < 15) loadingText + " ." else "Loading ."

            loadingCounter++
            kotlinx.coroutines.delay(200) // Delay for 0.2 seconds
            withContext(Dispatchers.Main) { binding!!.loadingText.text = loadingText }
        }
    }

    override fun onDestroyView() {
        // loadingJob is cancelled separately, as some of its values are not stored in any slot.
        loadingJob?.cancel()
        loadingJobs.forEach { it?.cancel() }
        super.onDestroyView()
    }
}
