/*
 * Shows a full-screen camera scanner and accepts a QR code as proof for an action when the scanned
 * text contains the action's expected value. The action arrives in the fragment arguments, the
 * camera runs only between onResume and onPause, and each scan result goes to handleResult. When a
 * code matches and the device is online, it is passed with the action to the host
 * TakeActionActivity. A mismatch shows an invalid-code dialog that is created once and then
 * reused.
 */
package com.velnetix.makeme.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.zxing.Result
import com.velnetix.makeme.android.data.api.model.PostQrProofData
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.activities.TakeActionActivity
import com.velnetix.makeme.android.utils.ViewsUtils
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRCodeFragment : BaseFragment(), ZXingScannerView.ResultHandler {

    private lateinit var scannerView: ZXingScannerView
    private var wrongQrCodeDialog: AlertDialog? = null

    lateinit var action: Action

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        scannerView = ZXingScannerView(context)
        return scannerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // action is only assigned when the arguments hold one under "extra_action", and
        // handleResult reads it, so it must be set before the first scan arrives.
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
        val value: String = action.proofOptionData.value

        // This is a substring match: with value "A7", a scan reading "xA7y" passes, and the
        // expected value, not the scanned text, is what gets sent.
        if (result.text.contains(value)) {
            sendDataToServer(value)
        } else {
            if (wrongQrCodeDialog == null) {
                wrongQrCodeDialog = ViewsUtils.getInvalidQrCodeDialog(context)
            }
            wrongQrCodeDialog!!.show()
        }

        // Called after both outcomes so the scanner keeps delivering results to this handler.
        scannerView.resumeCameraPreview(this)
    }

    private fun sendDataToServer(code: String) {
        if (InternetConnectionReceiver.isConnected(context)) {
            val postQrProofData = PostQrProofData()
            postQrProofData.value = code
            (activity as TakeActionActivity).addPhotoTextToProof(action, postQrProofData)
        } else {
            ViewsUtils.getInternetDisconnectedDialog(context).show()
        }
    }

    companion object {
        val TAG: String = QRCodeFragment::class.java.simpleName
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }
}
