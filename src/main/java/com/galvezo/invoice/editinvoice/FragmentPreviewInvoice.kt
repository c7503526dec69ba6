package com.galvezo.invoice.editinvoice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.binding.PdfViewerBinding
import com.galvezo.invoice.invoice.activity.CreateInvoice
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class FragmentPreviewInvoice : BaseFragment<PdfViewerBinding>() {

    /**
     * Handle of the repeating loading-text loop. It stays null until the first
     * loadingAnimation(true). After a cancel it keeps the dead job rather than being reset to
     * null, which is what lets the later isActive check tell "never started" apart from "stopped".
     */
    private var loadingJob: Job? = null
    private var createInvoiceActivity: CreateInvoice? = null
    // Slots for every coroutine started by this fragment, so they can all be cancelled together
    private val jobs = MutableList<Job?>(11) { null }
    /**
     * Makes the check-then-launch of loadingJob atomic, so two concurrent loadingAnimation(true)
     * calls cannot both see no running loop and start two of them.
     */
    private val loadingLock = Mutex()

    override fun getLayoutId(): Int {
        return R.layout.fragment_preview_invoice
    }

    override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {
    }

    /**
     * Every slotted job, including a preview load or animation started before the pause, is
     * cancelled on each resume.
     */
    override fun onResume() {
        super.onResume()
        for (job in jobs) {
            job?.cancel()
        }
    }

    override fun onDestroyView() {
        // The loop is cancelled directly as well as through slots 5 and 6, which hold the same job
        // when it was launched.
        loadingJob?.cancel()
        jobs.forEach { it?.cancel() }
        super.onDestroyView()
    }

    fun showPdfPreview(pdfFile: File) {
        // Long division happens before the conversion, so anything under 1024 bytes counts as 0.0
        // and takes the error branch: 900 bytes gives 0.0, and 2500 bytes gives 2.0.
        val fileSizeInKB: Double = (pdfFile.length() / 1024).toString().toDouble()
        Log.e("TAG", "getTemplatePreview: size = $fileSizeInKB")
        // With no attached activity the call does nothing at all, not even showing an error.
        if (activity != null) {
            if (!requireActivity().isFinishing && fileSizeInKB > 0) {
                Log.e("getTemplatePreview::", "Called for preview")
                // Slot 0 switches the view to the loading state and starts the dot animation. It
                // runs independently of the load in slot 1, so the two are not ordered.
                jobs[0] = GlobalScope.launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        binding!!.loadingText.visibility = View.VISIBLE
                        binding!!.pdfView.visibility =
                            View.INVISIBLE
                    }
                    loadingAnimation(true)
                }
                jobs[1] = GlobalScope.launch(Dispatchers.Default) {
                    // Slot 2 is a child of slot 1, so cancelling slot 1 cancels the load too.
                    jobs[2] = launch(Dispatchers.Default) {
                        // The 60 second limit applies to this block, including the wait for the
                        // main thread.
                        withTimeout(60000L) {
                            // A cancellation raised while waiting for the main thread is passed on;
                            // a timeout is still reported as a render error.
                            try {
                                Log.e(
                                    "Loading Status",
                                    "loading ------------> Going to load"
                                )
                                withContext(Dispatchers.Main) {
                                    // Checked again on the main thread because the activity may
                                    // have begun finishing after the first check.
                                    if (!requireActivity().isFinishing) {
                                        binding!!.pdfView.fromFile(pdfFile)
                                            .onError {
                                                onPdfError(it)
                                            }
                                            .onLoad {
                                                onPdfLoaded(it)
                                            }
                                            .load()
                                    }
                                }
                            } catch (e: Exception) {
                                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                                Log.e(
                                    " withTimeout exception ",
                                    "hi ----> " + e.localizedMessage
                                )
                                // The timeout leaves this coroutine cancelled, so a plain
                                // withContext would throw at once. NonCancellable lets the error
                                // message still reach the activity.
                                withContext(NonCancellable + Dispatchers.Main) {
                                    showError("Got an Error while rendering.....")
                                }
                            }
                        }
                    }
                }

            } else {
                Log.e("TAG", "getTemplatePreview: Invalid PDF File")
                // An invalid or empty file still starts the animation, and the error is shown on
                // the calling thread.
                jobs[4] = GlobalScope.launch(Dispatchers.Default) { loadingAnimation(true) }
                showError("Got an Error while rendering.....")
            }
        }
    }

    fun showPdf(pdfFile: File) = showPdfPreview(pdfFile)

    suspend fun loadPreview(showHide: Boolean) = loadingAnimation(showHide)

    /**
     * Error callback from the viewer. The throwable is not used; only the fixed message is shown.
     */
    private fun onPdfError(error: Throwable) {
        Log.e("Preview Status", "Error ------------> Error while previewing PDF")

        showError("Got an Error while rendering.....")
    }

    /**
     * Load callback. The page count is ignored. It stops the dot loop through slot 3 and then
     * reveals the PDF view in place of the loading text.
     */
    private fun onPdfLoaded(nbPages: Int) {
        jobs[3] = GlobalScope.launch(Dispatchers.Default) { loadingAnimation(false) }
        binding!!.loadingText.visibility = View.INVISIBLE
        binding!!.pdfView.visibility = View.VISIBLE
    }

    /**
     * The host activity must be a CreateInvoice; any other host type fails at the cast. When
     * detached, nothing is shown.
     */
    private fun showError(error: String) {
        activity?.let {
            createInvoiceActivity = it as CreateInvoice
            createInvoiceActivity!!.showMessage(error)
        }
    }

    /**
     * With true it shows the loading text and starts the dot loop unless one is already active.
     * With false it only cancels the loop.
     */
    suspend fun loadingAnimation(showHide: Boolean) {
        try {
            var data = "Loading"
            val countDownInterval: Long = 200
            var retryCount = 0
            if (showHide) {
                withContext(Dispatchers.Main) {
                    binding!!.loadingText.visibility = View.VISIBLE
                    binding!!.pdfView.visibility =
                        View.INVISIBLE
                }
            } else {
                // The job is cancelled but left assigned, so the next true call takes the
                // not-active branch and relaunches.
                loadingJob?.cancel()
                return
            }

            loadingLock.withLock {
            if (loadingJob == null) {
                loadingJob = GlobalScope.launch(Dispatchers.Default) {
                    while (true) {
                        // Each tick is 200 ms, so after about 21 ticks (roughly 4.2 s) the loop
                        // shows "Retrying..." and cancels itself. The cancellation takes effect at
                        // the next delay.
                        if (retryCount > 20) {
                            retryCount = 0
                            showError("Retrying...")
                            loadingJob?.cancel()
                        }
                        // The text grows from "Loading" (7 chars) through 9, 11, 13 and 15 chars.
                        // At 15 it resets to "Loading ." (9 chars), cycling between one and four
                        // dots.
                        if (data.length < 15) {
                            data += " ."
                        } else {
                            data = "Loading ."
                        }
                        retryCount++
                        delay(countDownInterval)
                        withContext(Dispatchers.Main) {
                            binding!!.loadingText.text = data
                        }
                    }
                }
                // Stored so onResume and onDestroyView can cancel it.
                jobs[5] = loadingJob
            } else if (!loadingJob!!.isActive) {
                withContext(Dispatchers.Main) {
                    binding!!.loadingText.visibility = View.VISIBLE
                    binding!!.pdfView.visibility =
                        View.INVISIBLE
                }

                loadingJob = GlobalScope.launch(Dispatchers.Default) {
                    while (true) {
                        if (retryCount > 20) {
                            retryCount = 0
                            showError("Retrying...")
                            loadingJob?.cancel()
                        }
                        if (data.length < 15) {
                            data += " ."
                        } else {
                            data = "Loading ."
                        }
                        retryCount++
                        delay(countDownInterval)
                        withContext(Dispatchers.Main) {
                            binding!!.loadingText.text = data
                        }
                    }
                }
                jobs[6] = loadingJob
            }
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }
}
