package cn.yc.onepro.module.scan.activity

import android.view.View

import cn.yc.onepro.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 自定义扫码页: zxing's capture screen with the app's title bar (back + "扫一扫"). The scan result
 * goes back to the caller the zxing way (IntentIntegrator.parseActivityResult).
 */
@Route(path = "/sun4/scan/custom")
class CustomCaptureActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.custom_capture_activity)
        findViewById<View>(R.id.scanBackIv).setOnClickListener { finish() }
        return findViewById(R.id.zxing_barcode_scanner)
    }
}
