/*
 * Shows a full-screen camera scanner and accepts a scanned code as proof when it exactly equals
 * the "value" entry of one of the action's listed codes. The action comes from the fragment
 * arguments, the camera runs only between onResume and onPause, and each result goes to
 * handleResult. On a match, when the device is online, the whole code map, not just the scanned
 * text, is attached with the action through the host TakeActionActivity. Otherwise an invalid-code
 * dialog is shown, created once and then reused.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.zxing.Result
import com.velnetix.makeme.android.data.api.model.PostScanProofData
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.activities.TakeActionActivity
import com.velnetix.makeme.android.utils.ViewsUtils
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScanCodeFragment : BaseFragment(), ZXingScannerView.ResultHandler {

    private lateinit var scannerView: ZXingScannerView
    private var wrongScanCodeDialog: AlertDialog? = null

    lateinit var action: Action

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        scannerView = ZXingScannerView(context)
        return scannerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // action is only set when the arguments hold one under "extra_action", and handleResult
        // needs it before the first scan.
        arguments?.getParcelable<Action>("extra_action")?.let {
            action = it
        }
    }

    override fun onResume() {
        super.onResume()

        // Register ourselves as a handler for scan results.
        scannerView.setResultHandler(this)
        // Start camera on resume
        scannerView.startCamera()
    }

    override fun handleResult(result: Result) {
        // Every map in codes needs a "value" key, because getValue throws if one lacks it.
        val codes: List<Map<String, String>> = action.proofOptionData.codes

        //check if the scanned code is available inside of the codes object
        if (codes.map { it.getValue("value") }.contains(result.text)) {
            sendDataToServer(result.text)
        } else {
            if (wrongScanCodeDialog == null) {
                wrongScanCodeDialog = ViewsUtils.getInvalidScanCodeDialog(context)
            }
            wrongScanCodeDialog!!.show()
        }

        // If you would like to resume scanning, call this method below:
        scannerView.resumeCameraPreview(this)
    }

    private fun sendDataToServer(code: String) {
        if (InternetConnectionReceiver.isConnected(context)) {
            val codes: List<Map<String, String>> = action.proofOptionData.codes

            //Obtaining the object that corresponds to the selected code by the user
            val postScanProofData = PostScanProofData()

            // handleResult has already found a match, so first does not throw. With duplicate
            // values the earliest map wins; for example, scanning "B2" against [{value=A1},
            // {value=B2}] picks the second map.
            val selectedCode = codes.first { it.getValue("value") == code }

            postScanProofData.code = selectedCode
            (activity as TakeActionActivity).addPhotoTextToProof(action, postScanProofData)
        } else {
            ViewsUtils.getInternetDisconnectedDialog(context).show()
        }
    }

    companion object {
        val TAG: String = ScanCodeFragment::class.java.simpleName
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }
}
