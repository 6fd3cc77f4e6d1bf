/*
 * Shows a QR scanning tips screen for the QR_SCAN module and, when the start button is pressed,
 * opens QRCodeScanActivity and closes itself. The layout is inflated in safeOnCreate only after
 * the base class setup has run.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQrTipBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

class QRCodeScanTipsActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityQrTipBinding
    override val module: Modules get() = Modules.QR_SCAN
    override val screenName: ScreenName get() = ScreenName.QR_TUTORIAL
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityQrTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnStart.setOnClickListener {
            // The button is disabled first so that repeated taps cannot start the scanner more
            // than once before finish takes effect.
            binding.btnStart.isEnabled = false
            startActivity(Intent(this@QRCodeScanTipsActivity, QRCodeScanActivity::class.java))
            finish()
        }

    }
}
