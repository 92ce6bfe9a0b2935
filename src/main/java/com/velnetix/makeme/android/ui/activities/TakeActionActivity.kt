/*
 * Hosts one proof screen for an Action passed in the launch Intent, themed by a colour extra.
 * getIntent writes the two extras that onCreate reads back. onCreate sets the theme and the action
 * bar title. On first creation only, it places the fragment that getActionFragment picks into the
 * fragment holder. addPhotoTextToProof puts a photo-text fragment on the back stack over the
 * current one, and the Up button goes through onBackPressed, so it pops that entry before it
 * leaves the activity.
 */
package com.velnetix.makeme.android.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.data.api.model.PostProofData
import com.velnetix.makeme.android.model.Action
import com.velnetix.makeme.android.ui.fragments.BaseFragment
import com.velnetix.makeme.android.ui.fragments.PhotoTextPostFragment
import com.velnetix.makeme.android.ui.fragments.QRCodeFragment
import com.velnetix.makeme.android.ui.fragments.QuestionnaireFragment
import com.velnetix.makeme.android.ui.fragments.ScanCodeFragment
import com.velnetix.makeme.android.ui.fragments.StepperFragment
import com.velnetix.makeme.android.utils.Constants

class TakeActionActivity : AppCompatActivity() {

    companion object {

        /**
         * These extra keys must match the ones onCreate reads. The same action key is reused for
         * the fragment arguments.
         */
        fun getIntent(context: Context, action: Action, color: Int): Intent {
            val intent = Intent(context, TakeActionActivity::class.java)
            intent.putExtra("extra_action", action)
            intent.putExtra("extra_color", color)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing colour reads as -1 and is resolved by getTheme's when. The theme is set before
        // super.onCreate so that it is in place before any view is inflated.
        val color = intent.getIntExtra("extra_color", -1)
        setTheme(getTheme(color))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)

        // Throws if the activity was started without an Action extra.
        val action = intent.getParcelableExtra<Action>("extra_action")!!


        initActionBar(action)
        // A recreated activity gets back its proof fragment, and any photo-text step on the back
        // stack, from the fragment manager.
        if (savedInstanceState == null) {
            initActionFragment(action)
        }
    }

    private fun initActionBar(action: Action) {
        supportActionBar?.let {
            it.title = action.proofOptionData?.title
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initActionFragment(action: Action) {
        val fragment = getActionFragment(action)
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_holder, fragment)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves like Back. With a photo-text entry on the back stack it returns to the
            // previous proof fragment; otherwise it closes the activity.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getActionFragment(action: Action): Fragment? {
        // A current step's type overrides the action's own. For example, an action of type
        // questionnaire whose currentStep has type qr_code gets a QRCodeFragment.
        var proofOptionType = action.proofOptionType

        action.currentStep?.let {
            proofOptionType = it.proofOptionType
        }

        // An unknown or null type gives no fragment, so initActionFragment leaves the holder
        // empty.
        val fragment: BaseFragment? = when (proofOptionType) {
            "scan_code" -> ScanCodeFragment()
            "questionnaire" -> QuestionnaireFragment()
            "number_stepper" -> StepperFragment()
            "photo_text", "Photo" -> PhotoTextPostFragment()
            "qr_code" -> QRCodeFragment()
            else -> null
        }

        if (fragment != null) {
            val bundle = Bundle()
            bundle.putParcelable("extra_action", action)
            fragment.arguments = bundle
        }

        return fragment
    }

    fun addPhotoTextToProof(action: Action, postProofData: PostProofData) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = PhotoTextPostFragment()
        val bundle = Bundle()
        bundle.putParcelable("extra_action", action)
        bundle.putParcelable("extra_post_proof_data", postProofData)
        fragment.arguments = bundle
        // commitAllowingStateLoss lets this run after the activity's state has been saved without
        // throwing. The cost is that such a change may be lost when the activity is recreated.
        transaction.replace(R.id.fragment_holder, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    // 0 = green, 1 = blue, 2 = purple, anything else = default theme
    @StyleRes
    private fun getTheme(color: Int) = when (color) {
        Constants.PROOF_COLOR_GREEN -> R.style.MakeMe_Theme_Green
        Constants.PROOF_COLOR_BLUE -> R.style.MakeMe_Theme_Blue
        Constants.PROOF_COLOR_PURPLE -> R.style.MakeMe_Theme_Purple
        else -> R.style.MakeMe_Theme
    }

}
