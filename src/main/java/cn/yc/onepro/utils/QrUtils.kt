/*
 * Renders a string as a QR-code image in an ImageView using ZXing. MultiFormatWriter encodes the
 * text into a BitMatrix, and BarcodeEncoder turns that matrix into a Bitmap. The two methods
 * differ only in the requested size: 500 or 550 pixels square. Neither method returns a value; the
 * result is set directly on the view.
 */
package cn.yc.onepro.utils

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView

import cn.renneno.sbaselib.utils.LogUtils

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

object QrUtils {

    fun createCode(qrImage: ImageView, path: String?) {
        // Null or empty input returns early and leaves the ImageView's current image unchanged.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val multiFormatWriter = MultiFormatWriter()
        try {
            val bitMatrix: BitMatrix = multiFormatWriter.encode(
                path,
                BarcodeFormat.QR_CODE, 500, 500
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
            qrImage.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
            LogUtils.e(e)
        }

    }

    fun createBigCode(qrImage: ImageView, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val multiFormatWriter = MultiFormatWriter()
        try {
            val bitMatrix: BitMatrix = multiFormatWriter.encode(
                path,
                BarcodeFormat.QR_CODE, 550, 550
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
            qrImage.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
            LogUtils.e(e)
        }

    }


}
