package com.prinero.koreandictionary.ui.profile

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.ActivityProfileBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import java.io.File

/**
 * Hosts the profile screens in fameLayout: ProfileFragment first, then the edit and the
 * change-password screens on the back stack. ProfileVM is scoped to this activity, so the
 * fragments share it.
 */
class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    private val viewModel: ProfileVM by viewModels()

    private var onCallbackListener: OnCallbackListener? = null

    /**
     * The picked image is copied into the cache, because changeAvatar compresses a File.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        val file = File(cacheDir, "avatar.jpg")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return@registerForActivityResult
        viewModel.changeAvatar(file)
    }

    override fun initView() {
        if (!preferencesHelper.isPremium) loadBanner(binding.idLayoutAdsBanner.adView)
        if (preferencesHelper.isPremium) binding.imgPremium.isVisible() else binding.imgPremium.isGone()
        binding.pgAvatar.isGone()
        loadAvatar(preferencesHelper.imageProfile)

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnEditProfile.setOnClickListener { showEditProfile() }
        binding.btnChangeAvatar.setOnClickListener { pickImage.launch("image/*") }
        // Scrolling drops the focus of the edit screen's fields.
        binding.nesteScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            onCallbackListener?.onClearForcusble()
        }

        viewModel.accountAvatarLiveData.observe(this) {
            when (it.status) {
                DataResource.Status.LOADING -> binding.pgAvatar.isVisible()
                DataResource.Status.SUCCESS -> {
                    binding.pgAvatar.isGone()
                    // data holds the new image address.
                    it.data?.data?.let { image ->
                        preferencesHelper.imageProfile = image
                        loadAvatar(image)
                    }
                }
                DataResource.Status.ERROR -> {
                    binding.pgAvatar.isGone()
                    toast(getString(R.string.txt_error))
                }
                else -> {}
            }
        }

        if (supportFragmentManager.findFragmentById(R.id.fameLayout) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fameLayout, ProfileFragment.newInstance())
                .commit()
        }
    }

    private fun loadAvatar(image: String) {
        if (image.isEmpty()) return
        Glide.with(this).load(image).into(binding.imgProfile)
    }

    private fun showEditProfile() {
        val fragment = EditProfileFragment.newInstance(
            { show -> if (show) binding.btnEditProfile.isVisible() else binding.btnEditProfile.isGone() },
            { showChangePassword() }
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fameLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showChangePassword() {
        // After a successful change the screen returns to the edit screen.
        val fragment = ChangePasswordFragment.newInstance { supportFragmentManager.popBackStack() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fameLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun setOnCallbackListenner(onCallbackListener: OnCallbackListener?) {
        this.onCallbackListener = onCallbackListener
    }

    interface OnCallbackListener {
        fun onClearForcusble()
    }
}
