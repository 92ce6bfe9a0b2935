/*
 * Shows and edits the signed-in user's settings: the avatar, the display name, the
 * push-notification switch, a terms link and logout. Profile data and errors arrive through a
 * SettingsViewModel shared with the activity, and each change is sent back through it, with a
 * progress bar shown until the next result or error. A new avatar comes from a picked image or a
 * camera photo, routed back through onActivityResult by request code, then shrunk, rotated and
 * uploaded as bytes. Most actions first check connectivity and show a disconnected dialog instead
 * when offline.
 */
package com.velnetix.makeme.android.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.model.UserProfile
import com.velnetix.makeme.android.model.listeners.ActivityStateListener
import com.velnetix.makeme.android.model.listeners.PictureDialogListener
import com.velnetix.makeme.android.model.listeners.SettingsListener
import com.velnetix.makeme.android.services.PreferencesService
import com.velnetix.makeme.android.services.UserService
import com.velnetix.makeme.android.services.receivers.InternetConnectionReceiver
import com.velnetix.makeme.android.ui.activities.SignInUpActivity
import com.velnetix.makeme.android.ui.viewmodel.SettingsViewModel
import com.velnetix.makeme.android.utils.GeneralUtils
import com.velnetix.makeme.android.utils.ViewsUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException

class SettingsFragment : BaseFragment(), View.OnClickListener, SettingsListener, PictureDialogListener {
    /**
     * Scoped to the hosting activity, so the same instance and its LiveData outlive this
     * fragment's view and are shared with anything else in that activity.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    /**
     * Temporary file the camera writes into, created by takePicture; onActivityResult deletes it
     * once the image has been decoded and handed on.
     */
    private var imageFile: File? = null
    /**
     * Source of the next avatar: set to the picked image's URI, or to the camera output URI before
     * the camera starts. Saved in the instance state so a camera result can still find it after
     * the fragment is recreated.
     */
    private var pictureUri: Uri? = null
    /**
     * Assigned only in onUserLoaded. Submitting a name reads it, so Enter sends nothing until a
     * profile has been delivered.
     */
    private lateinit var userProfile: UserProfile
    /**
     * Built once in onViewCreated with this fragment as its PictureDialogListener; changeAvatar
     * and cancel need it to exist, so they must only run after the view is created.
     */
    private lateinit var avatarDialog: AlertDialog

    companion object {
        val TAG = SettingsFragment::class.java.simpleName
        const val TERMS_OF_SERVICES_URL = "http://www.sample-company.example/terms-of-service/"
        /**
         * The request codes differ so onActivityResult can tell a gallery pick (2) from a camera
         * capture (3). PERMISSIONS_REQUEST (1) is only matched in onRequestPermissionsResult.
         */
        const val PICK_IMAGE_REQUEST_CODE = 2
        const val TAKE_PICTURE_REQUEST_CODE = 3
        const val PERMISSIONS_REQUEST = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlast this fragment; the URI it writes to comes back with the state.
        pictureUri = savedInstanceState?.getParcelable("picture_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("picture_uri", pictureUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageSize = ViewsUtils.getCircleImagesSize(requireActivity())
        viewModel.userLiveData.observe(viewLifecycleOwner,
                object : Observer<UserProfile> {
                    override fun onChanged(userProfile: UserProfile?) {
                        onUserLoaded(userProfile)
                    }
                })
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner,
                object : Observer<String> {
                    override fun onChanged(s: String?) {
                        onErrorMessage(s)
                    }
                })
        // Width and height both get the same computed size, so the circular avatar is drawn in a
        // square box.
        requireView().findViewById<CircleImageView>(R.id.avatarCircleImageView).layoutParams.width = imageSize
        requireView().findViewById<CircleImageView>(R.id.avatarCircleImageView).layoutParams.height = imageSize
        requireView().findViewById<CircleImageView>(R.id.avatarCircleImageView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.editAvatar).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.nameEditText).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.nameEditText).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
                return onNameKeyEvent(keyCode, keyEvent)
            }
        })
        // The switch starts from the locally stored preference, not from the profile. It is set
        // before the listener below is attached, so restoring it does not send an update.
        requireView().findViewById<Switch>(R.id.pushNotificationsSwitch).isChecked =
                PreferencesService.getInstance().getNotificationsMode()
        requireView().findViewById<Switch>(R.id.pushNotificationsSwitch).setOnCheckedChangeListener { _, isChecked ->
            notificationsChange(isChecked)
        }
        requireView().findViewById<TextView>(R.id.termsAndConditionsTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.logoutTextView).setOnClickListener(this)
        avatarDialog = ViewsUtils.getPictureChangeDialog(getActivity(), this)
        setTitle(getString(R.string.settings))
    }

    private fun onErrorMessage(message: String?) {
        progressEnd()
        message?.let { text ->
            view?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
        }
    }

    /**
     * A null user only hides the progress bar. A real one becomes the profile that later name
     * edits change, and it fills the drawer, avatar and name field.
     */
    private fun onUserLoaded(user: UserProfile?) {
        progressEnd()
        user?.let {
            userProfile = it
            (activity as? ActivityStateListener)?.drawerSetUserProfile(it)
            ViewsUtils.loadScaledUserAvatar(it.picture_url, requireView().findViewById<CircleImageView>(R.id.avatarCircleImageView))
            requireView().findViewById<EditText>(R.id.nameEditText).setText(it.name)
        }
    }

    /**
     * Only key-down events are handled; key-up returns false at once, so each press is acted on a
     * single time. Example: typing "Ann" and pressing Enter while connected sets userProfile.name
     * to "Ann" and starts the update.
     */
    private fun onNameKeyEvent(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            return false
        }
        requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = true
        val inputText = requireView().findViewById<EditText>(R.id.nameEditText).text.toString()
        val hasText = inputText.isNotEmpty()
        if (hasText) {
            requireView().findViewById<EditText>(R.id.nameEditText).setSelection(inputText.length)
        }

        // Enter is consumed on every path, so it never reaches the field. When connected with an
        // empty name, or before the profile has been delivered, nothing is sent.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            Log.e(TAG, "Clicked enter!")
            if (hasText && ::userProfile.isInitialized && InternetConnectionReceiver.isConnected(getActivity())) {
                ViewsUtils.hideKeyboard(requireActivity(), requireView().findViewById(R.id.nameEditText))
                requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = false
                userProfile.name = inputText
                progressStart()
                changeName()
                requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = false
                return true
            } else if (!InternetConnectionReceiver.isConnected(getActivity())) {
                ViewsUtils.getInternetDisconnectedDialog(getActivity()).show()
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = false
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Tapping the avatar and tapping the edit label behave the same. Each action except
            // tapping the name field also hides the cursor and the keyboard.
            R.id.avatarCircleImageView -> {
                changeAvatar()
                setCursorInvisibleAndHideKeyboard()
            }
            R.id.editAvatar -> {
                changeAvatar()
                setCursorInvisibleAndHideKeyboard()
            }
            R.id.nameEditText -> {
                requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = true
            }
            R.id.logoutTextView -> {
                logout()
                setCursorInvisibleAndHideKeyboard()
            }
            R.id.termsAndConditionsTextView -> {
                viewTermsAndConditions()
                setCursorInvisibleAndHideKeyboard()
            }
        }
    }

    private fun setCursorInvisibleAndHideKeyboard() {
        requireView().findViewById<EditText>(R.id.nameEditText).isCursorVisible = false
        ViewsUtils.hideKeyboard(requireActivity(), getView())
    }

    override fun changeAvatar() {
        if (InternetConnectionReceiver.isConnected(getActivity())) {
            avatarDialog.show()
        } else {
            ViewsUtils.getInternetDisconnectedDialog(getActivity()).show()
        }
    }

    /**
     * Uses the profile the caller has already edited. When offline it ends the progress bar that
     * onNameKeyEvent started, because no result will arrive to end it.
     */
    override fun changeName() {
        if (InternetConnectionReceiver.isConnected(getActivity())) {
            viewModel.updateUserProfile(userProfile)
        } else {
            ViewsUtils.getInternetDisconnectedDialog(getActivity()).show()
            progressEnd()
        }
    }

    /**
     * When online the choice is stored locally before the switch's current state is sent to the
     * view model. When offline the switch is set back to its opposite state and the disconnected
     * dialog is shown.
     */
    override fun notificationsChange(notify: Boolean) {
        if (InternetConnectionReceiver.isConnected(getActivity())) {
            PreferencesService.getInstance().saveNotificationsMode(notify)
            viewModel.updatePushNotifications(requireView().findViewById<Switch>(R.id.pushNotificationsSwitch).isChecked)
        } else {
            requireView().findViewById<Switch>(R.id.pushNotificationsSwitch).isChecked = !notify
            ViewsUtils.getInternetDisconnectedDialog(getActivity()).show()
        }
    }

    override fun viewTermsAndConditions() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_OF_SERVICES_URL))
        startActivity(browserIntent)
    }

    /**
     * The session is ended before the sign-in screen starts, and the host activity is finished so
     * this screen cannot be reached again with Back.
     */
    override fun logout() {
        UserService.logout()
        getActivity()?.let {
            startActivity(Intent(it, SignInUpActivity::class.java))
            it.finish()
        }
    }

    /**
     * Cancelled or failed results are ignored. For a pick (code 2), the returned URI replaces
     * pictureUri; for a capture (code 3), the URI set in takePicture is used, and nothing happens
     * if it was lost. Any other code returns without touching the dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "On activity result = $requestCode")
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PICK_IMAGE_REQUEST_CODE -> {
                if (data == null || data.data == null) {
                    return
                }
                pictureUri = data.data
            }
            TAKE_PICTURE_REQUEST_CODE ->
                if (pictureUri == null) return
            else -> return
        }
        // The picture dialog is closed only after a usable result has arrived.
        cancel()
        try {
            // The image is decoded downscaled (THUMB_PHOTO_SIZE passed as the size argument) and then rotated
            // as required. OutOfMemoryError is caught so an oversized image only gets logged.
            val bitmap = GeneralUtils.loadDecreasedSizeBitmap(requireActivity(), pictureUri, GeneralUtils.THUMB_PHOTO_SIZE)
            bitmap?.let {
                val correctImageBitmap = GeneralUtils.rotateImageIfRequired(requireActivity(), bitmap, pictureUri)
                Log.e(TAG, "Bitmap haz size = ${correctImageBitmap.byteCount}")
                val avatarView = requireView().findViewById<CircleImageView>(R.id.avatarCircleImageView)
                avatarView.setImageBitmap(correctImageBitmap)
                // Progress is shown only when bytes were produced, so the view model's answer is
                // what hides it again.
                val pictureBytes = GeneralUtils.getPictureBytes(correctImageBitmap)
                pictureBytes?.let {
                    progressStart()
                    viewModel.updateUserAvatar(it)
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, e.message.toString())
        } catch (error: OutOfMemoryError) {
            Log.e(TAG, error.toString())
        }
        // Runs after success and after a caught failure alike. For a gallery pick this is the
        // temporary file of any earlier photo, if it still exists.
        imageFile?.let { if (it.exists()) it.delete() }
    }

    override fun choosePicture() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The chooser lets the user pick from any app that offers image content; the result
        // arrives as PICK_IMAGE_REQUEST_CODE.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(Intent.createChooser(intent, requireActivity().getString(R.string.select_picture)),
                PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * From Android 6.0 (API 23) the camera permission is granted at run time, so it is asked for
     * when it is missing. Older versions grant it at install, so the photo is taken directly.
     */
    override fun takePictureIfAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST)
            } else {
                takePicture()
            }
        } else {
            takePicture()
        }
    }

    /**
     * The file is exposed as a content URI through FileProvider so the camera app can write into
     * it. That URI is kept in pictureUri before the camera starts, because the result intent for a
     * capture does not carry it.
     */
    private fun takePicture() {
        imageFile = GeneralUtils.createImageFile(requireActivity())
        pictureUri = FileProvider.getUriForFile(requireActivity(),
                requireActivity().applicationContext.packageName + ".com.velnetix.makeme.android.services", imageFile!!)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(cameraIntent, TAKE_PICTURE_REQUEST_CODE)
    }

    /**
     * The permission is checked again rather than reading grantResults. A denial does nothing, and
     * the user has to tap again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.e(TAG, "On request permissions...")
        if (requestCode == PERMISSIONS_REQUEST &&
                ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePicture()
        }
    }

    override fun cancel() {
        avatarDialog.dismiss()
    }

    /**
     * Started before name and avatar updates, and ended by onUserLoaded, onErrorMessage or an
     * offline changeName. INVISIBLE keeps the bar's space in the layout.
     */
    private fun progressStart() {
        requireView().findViewById<ProgressBar>(R.id.updateProgressBar).visibility = View.VISIBLE
    }

    private fun progressEnd() {
        requireView().findViewById<ProgressBar>(R.id.updateProgressBar).visibility = View.INVISIBLE
    }
}
