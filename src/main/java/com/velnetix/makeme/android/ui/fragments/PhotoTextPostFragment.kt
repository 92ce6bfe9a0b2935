/*
 * Lets the user write a text post with an optional picture, then sends it as a new post with proof
 * data or as an update to an existing feed item. Arguments supply the starting text, the feed item
 * id and a picture URL to preload, and the view model's action supplies a proof option that sets
 * the hint, the button label and what content is required. A picture picked from the gallery or
 * taken with the camera comes back through onActivityResult and is decoded into a reduced, rotated
 * bitmap whose bytes are kept in pictureBytes for sending. The submit button's enabled state is
 * recomputed from isMinimalPostContentConditionMeet after every text edit, picture load or picture
 * removal. choosePicture, takePictureIfAllowed and cancel implement PictureDialogListener for the
 * picture dialog, which is built with this fragment as its listener.
 */
package com.velnetix.makeme.android.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.api.model.PostProofData
import com.velnetix.makeme.android.data.api.model.PostStepperProofData
import com.velnetix.makeme.android.model.ProofData
import com.velnetix.makeme.android.model.listeners.PictureDialogListener
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.utils.GeneralUtils
import com.velnetix.makeme.android.utils.ViewsUtils
import java.io.File
import java.io.IOException

class PhotoTextPostFragment : ActionBaseFragment(), PictureDialogListener {

    /**
     * Built in onViewCreated and shown by onAddPhotoClick. cancel dismisses it once a picture
     * result is accepted.
     */
    private lateinit var changePictureDialog: AlertDialog
    /**
     * Shown and dismissed by onLoadingEvent, and also dismissed by onPostError.
     */
    private lateinit var waitingDialog: AlertDialog
    /**
     * Temporary file the camera writes to, created anew by each takePicture. It is deleted after
     * any accepted picture result, once the picture has been read.
     */
    private var imageFile: File? = null
    /**
     * The current picture source: a picked content URI, the camera's URI, or a URL from the
     * arguments. Only updateComment sends it, as a string.
     */
    private var pictureUri: Uri? = null
    // Where the camera writes; it becomes pictureUri only when the capture comes back.
    private var cameraUri: Uri? = null
    /**
     * Set only by loadPictureUrl, so a picture preloaded from a URL leaves it null. Both submit
     * paths send it.
     */
    var pictureBytes: ByteArray? = null
    /**
     * Assigned in initPostProofData, which runs only when arguments exist; newInstance always sets
     * arguments.
     */
    private lateinit var postProofData: PostProofData
    /**
     * Taken from the view model's action in initAction. While it is null, no content type is
     * required.
     */
    private var proofOptionData: ProofData? = null
    /**
     * Non-null means an existing comment is being edited: the button label changes, and submitting
     * calls updateComment instead of submitPost.
     */
    private var feedItemId: String? = null

    /**
     * Recomputes the submit button after every edit, so clearing the text can disable it again.
     */
    private val onPostTextChange = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            requireView().findViewById<Button>(R.id.postCommentButton).isEnabled = isMinimalPostContentConditionMeet()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }


    // Without a proof option (no action, or an action without one) any text or picture is enough;
    // otherwise the proof option decides what is required.
    private fun isMinimalPostContentConditionMeet(): Boolean {
        val postText =
            requireView().findViewById<EditText>(R.id.postTextEditText).text.toString()
        // The both-required branch must come before the single-requirement branches, or a
        // photo-and-text option would pass with text alone. For example, with both required, the
        // text "done" and null pictureBytes give false.
        return when {
            proofOptionData == null -> {
                // Here a picture only counts when it has bytes; an empty byte array is treated
                // the same as none. A URI alone is enough.
                if (postText.isEmpty() && pictureUri == null && pictureBytes?.isEmpty() != false) {
                    false
                } else true
            }

            // These branches check only pictureBytes. A picture preloaded from a URL sets only
            // pictureUri, so it does not satisfy a photo requirement.
            proofOptionData!!.isPhotoRequired && proofOptionData!!.isTextRequired -> {
                postText.isNotEmpty() && pictureBytes?.isNotEmpty() == true
            }

            proofOptionData!!.isTextRequired -> {
                postText.isNotEmpty()
            }

            proofOptionData!!.isPhotoRequired -> {
                pictureBytes?.isNotEmpty() == true
            }
            else -> true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlast this fragment; the URI it writes to comes back with the state.
        cameraUri = savedInstanceState?.getParcelable("camera_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or a capture finished after recreation
        // would find cameraUri null and be ignored.
        outState.putParcelable("camera_uri", cameraUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_text_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initArguments must run before initAction, because initAction reads feedItemId and
        // setStepperPlaceHolder reads postProofData. Both need the inflated view.
        initArguments()
        initAction()

        changePictureDialog = ViewsUtils.getPictureChangeDialog(context, this)
        waitingDialog = ViewsUtils.getWaitingDialog(context, getString(R.string.updating_string))

        // The listener is added after the initial setText calls, so those calls do not trigger it.
        // The next statement therefore computes the first enabled state directly.
        requireView().findViewById<EditText>(R.id.postTextEditText)
            .addTextChangedListener(onPostTextChange)

        requireView().findViewById<Button>(R.id.postCommentButton).isEnabled =
            isMinimalPostContentConditionMeet()
        requireView().findViewById<LinearLayout>(R.id.addPhotoLinearLayout)
            .setOnClickListener { onAddPhotoClick() }
        requireView().findViewById<Button>(R.id.postCommentButton)
            .setOnClickListener { onSubmitPostClick() }
        requireView().findViewById<ImageView>(R.id.cancelImage)
            .setOnClickListener { cancelImageListener() }
        activityStateListener?.enableHomeUp()
    }

    private fun initArguments() {
        arguments?.let {
            initPostProofData(it)
            initPostText(it)
        }
    }

    private fun initPostProofData(bundle: Bundle) {
        // Without proof data in the bundle a default PostProofData is used, so submitPost always
        // receives one.
        postProofData = if (bundle.containsKey("extra_post_proof_data")) {
            bundle.getParcelable("extra_post_proof_data")!!
        } else {
            PostProofData()
        }
    }

    private fun initPostText(bundle: Bundle) {
        val postText = bundle.getString("extra_post_text")
        // A missing or empty text leaves the field as it was inflated.
        if (null != postText) {
            if (postText.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.postTextEditText).setText(postText)
            }
        }

        val feedId = bundle.getString("extra_team_feed_id")
        // An empty id is treated as absent, so the screen stays in new-post mode.
        if (feedId.isNullOrEmpty().not()) {
            feedItemId = feedId
        }

        val postImageUrl = bundle.getString("extra_post_url_image")
        if (postImageUrl.isNullOrEmpty().not()) {
            // The preview and cancel icon appear, but pictureBytes stays null until a new picture
            // is chosen.
            pictureUri = Uri.parse(postImageUrl)
            requireView().findViewById<TextView>(R.id.addPhotoTextView).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.cancelImage).visibility = View.VISIBLE
            ViewsUtils.loadPicture(
                context,
                postImageUrl,
                requireView().findViewById(R.id.addPhotoImageView)
            )
        }
    }

    private fun initAction() {
        // When a proof option exists, the label set here is replaced below by the option's
        // buttonTitle or by submit_proof.
        if (feedItemId != null) {
            requireView().findViewById<Button>(R.id.postCommentButton).text =
                getString(R.string.update_comment)
        }

        viewModel.action?.let { action ->
            proofOptionData = action.proofOptionData
            if (proofOptionData != null) {
                // This can overwrite text that initPostText set from the arguments.
                setStepperPlaceHolder()

                if (proofOptionData!!.textPlaceholder.isNullOrEmpty().not()) {
                    requireView().findViewById<EditText>(R.id.postTextEditText).hint =
                        proofOptionData!!.textPlaceholder
                }

                if (proofOptionData!!.buttonTitle.isNullOrEmpty().not()) {
                    requireView().findViewById<Button>(R.id.postCommentButton).text =
                        proofOptionData!!.buttonTitle
                } else {
                    requireView().findViewById<Button>(R.id.postCommentButton).text =
                        getString(R.string.submit_proof)
                }

                Log.e(TAG, "Is text required? ${proofOptionData!!.isTextRequired}")
                Log.e(TAG, "Is picture required? ${proofOptionData!!.isPhotoRequired}")
            }
        }
    }

    private fun setStepperPlaceHolder() {
        // Only stepper proof data fills the field, formatting the step value and the option's
        // label into the placeholder string.
        if (postProofData is PostStepperProofData) {
            val label = proofOptionData!!.label
            if (label.isNullOrEmpty().not()) {
                requireView().findViewById<EditText>(R.id.postTextEditText).setText(
                    getString(
                        R.string.stepper_text_placeholder,
                        (postProofData as PostStepperProofData).value,
                        label
                    )
                )
            }
        }
    }

    fun onAddPhotoClick() {
        // Connectivity is checked before offering a picture source.
        if (InternetConnectionReceiver.isConnected(context)) {
            changePictureDialog.show()
        } else {
            ViewsUtils.getInternetDisconnectedDialog(context).show()
        }
    }

    fun onSubmitPostClick() {
        if (InternetConnectionReceiver.isConnected(context)) {
            // An update sends the URI string and the bytes. A new post sends the bytes and
            // postProofData but no URI, so a preloaded URL alone is not part of a new post.
            if (feedItemId != null) {
                viewModel.updateComment(
                    feedItemId!!,
                    requireView().findViewById<EditText>(R.id.postTextEditText).text.toString(),
                    pictureUri?.toString(),
                    pictureBytes
                )
            } else {
                viewModel.submitPost(
                    requireView().findViewById<EditText>(R.id.postTextEditText).text.toString(),
                    pictureBytes,
                    postProofData
                )
            }
        } else {
            ViewsUtils.getInternetDisconnectedDialog(context).show()
        }
    }

    override fun onLoadingEvent(loading: Boolean?) {
        // A null value is ignored. Starting to load also hides the keyboard so it does not cover
        // the waiting dialog.
        loading?.let {
            if (it) {
                waitingDialog.show()
                ViewsUtils.hideKeyboard(requireActivity())
            } else {
                waitingDialog.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "On activity result = $requestCode")
        // A cancelled capture or pick returns here and leaves pictureUri as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A pick and a capture share the handling below once pictureUri is set.
            PICK_IMAGE_REQUEST_CODE, TAKE_PICTURE_REQUEST_CODE -> {
                if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                    if (data == null || data.data == null) return
                    pictureUri = data.data
                }
                // A camera result carries no data. The output location is the cameraUri that
                // takePicture stored beforehand.
                if (requestCode == TAKE_PICTURE_REQUEST_CODE) pictureUri = cameraUri ?: return
                // Dismisses the picture dialog; the chosen picture is kept.
                cancel()
                loadPictureUrl()
                // Runs after a pick too, so a file left by an earlier cancelled capture is also
                // deleted.
                imageFile?.let {
                    if (it.exists()) {
                        Log.e(TAG, "Image file deleted? = ${it.delete()}")
                    }
                }
            }
        }
    }

    private fun loadPictureUrl() {
        try {
            // The bitmap is decoded at a reduced size, limited by PHOTO_MAXIMAL_SIZE.
            val bitmap = GeneralUtils.loadDecreasedSizeBitmap(activity, pictureUri, GeneralUtils.PHOTO_MAXIMAL_SIZE)
            if (null != bitmap) {
                requireView().findViewById<TextView>(R.id.addPhotoTextView).visibility = View.GONE
                val photoBitmap =
                    GeneralUtils.rotateImageIfRequired(activity, bitmap, pictureUri)!!
                Log.e(TAG, "Bitmap has size = ${photoBitmap.byteCount}")
                requireView().findViewById<ImageView>(R.id.addPhotoImageView)
                    .setImageBitmap(photoBitmap)
                // The bytes come from the rotated bitmap, so the upload matches the preview.
                pictureBytes = GeneralUtils.getPictureBytes(photoBitmap)
                Log.e(TAG, "PictureBytes = ${pictureBytes!!.size}")
                requireView().findViewById<Button>(R.id.postCommentButton).isEnabled =
                    isMinimalPostContentConditionMeet()
                requireView().findViewById<ImageView>(R.id.cancelImage).visibility = View.VISIBLE
            } else {
                // An unreadable picture is dropped, and the placeholder shows it is gone.
                cancelImageListener()
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message ?: "")
            cancelImageListener()
        } catch (e: OutOfMemoryError) {
            Log.e(TAG, e.toString())
            cancelImageListener()
        }
    }

    /**
     * Opens a chooser for any image type. The result returns to onActivityResult under
     * PICK_IMAGE_REQUEST_CODE.
     */
    override fun choosePicture() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.select_picture)),
            PICK_IMAGE_REQUEST_CODE
        )
    }

    override fun takePictureIfAllowed() {
        // Runtime permission checks apply only from API 23. Earlier versions grant the camera
        // permission at install time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST)
            } else {
                takePicture()
            }
        } else {
            takePicture()
        }
    }

    private fun takePicture() {
        // cameraUri is also saved in onSaveInstanceState, because the result needs it and carries
        // no data.
        imageFile = GeneralUtils.createImageFile(activity)
        cameraUri = FileProvider.getUriForFile(requireActivity(),
                requireActivity().applicationContext.packageName + ".com.velnetix.makeme.android.services", imageFile!!)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.e(TAG, "On request permissions...")
        // The permission state is read again instead of using grantResults. If the user denied it,
        // nothing happens.
        if (requestCode == PERMISSIONS_REQUEST) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                takePicture()
            }
        }
    }

    /**
     * Only closes the dialog. Removing the picture is done by cancelImageListener.
     */
    override fun cancel() {
        changePictureDialog.dismiss()
    }

    /**
     * Clears both picture fields together, so neither a stale URI nor stale bytes can satisfy
     * isMinimalPostContentConditionMeet or be submitted.
     */
    private fun cancelImageListener() {
        pictureBytes = null
        pictureUri = null
        requireView().findViewById<TextView>(R.id.addPhotoTextView).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.addPhotoImageView)
            .setImageResource(R.drawable.add_picture_landscape)
        requireView().findViewById<ImageView>(R.id.cancelImage).visibility = View.GONE
        requireView().findViewById<Button>(R.id.postCommentButton).isEnabled =
            isMinimalPostContentConditionMeet()
    }

    override fun onPostError(message: String?) {
        super.onPostError(message)
        // Closes the waiting dialog after a failed post so the user can edit and retry.
        waitingDialog.dismiss()
    }

    companion object {
        val TAG = PhotoTextPostFragment::class.java.simpleName

        /**
         * postText is always stored, even when empty. The id and photo URL are stored only when
         * non-null, and initPostText treats empty values the same as absent ones.
         */
        fun newInstance(feedItemId: String? = null, postText: String, photoUrl: String? = null) =
            PhotoTextPostFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_post_text", postText)
                    feedItemId?.let { putString("extra_team_feed_id", it) }
                    photoUrl?.let { putString("extra_post_url_image", photoUrl) }
                }
            }

        /**
         * The three codes are distinct, so the permission result and the two activity results can
         * be told apart.
         */
        const val PERMISSIONS_REQUEST = 1
        const val PICK_IMAGE_REQUEST_CODE = 2
        const val TAKE_PICTURE_REQUEST_CODE = 3
    }
}
