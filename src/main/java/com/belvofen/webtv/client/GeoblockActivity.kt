/*
 * Shows a full-screen geoblocking error with a retry button, and with the message and error code
 * passed in the launching intent. show() puts the "message" and "code" extras that onCreate reads
 * back, and it clears the existing task, so this screen replaces the whole back stack.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.databinding.ActivityGeoblockBinding
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.ifNullOrBlank

class GeoblockActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGeoblockBinding.inflate(layoutInflater)
        with(binding) {
            retry.setOnClickListener {
                DeviceRepository.getInstance(this@GeoblockActivity).restart()
            }
            // A null or blank message falls back to the default geoblocking text.
            message.text = intent.getStringExtra("message").ifNullOrBlank(
                getString(R.string.geoblocking_error)
            )
            // A missing "code" extra is shown as -1.
            code.text = getString(R.string.error_code_x, intent.getIntExtra("code", -1))
        }
        setContentView(binding.root)
    }

    companion object {
        fun show(context: Context, message: String? = null, errorCode: Int) {
            val intent = Intent(context, GeoblockActivity::class.java)
            intent.putExtra("message", message)
            intent.putExtra("code", errorCode)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
