/*
 * Launches the SDK's payment through TarlanContract for the transaction named in the launch
 * intent, then shows the returned TarlanOutput as text in a single centred TextView. The result
 * callback is registered as a property, so it exists before the activity starts. The text is saved
 * in onSaveInstanceState and restored in onCreate, and a recreated activity shows that text
 * instead of launching again.
 */
package com.example.payhost

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kz.rallemex.storage.androidsdk.TarlanContract
import kz.rallemex.storage.androidsdk.TarlanInput
import kz.rallemex.storage.androidsdk.TarlanOutput

/** A host app: opens the SDK's payment for one transaction and shows what it gets back. */
class HostActivity : AppCompatActivity() {

    private lateinit var text: TextView

    /**
     * Registered while the activity is being constructed, so a result delivered after recreation
     * still reaches this callback.
     */
    private val pay = registerForActivityResult(TarlanContract()) { output: TarlanOutput ->
        text.text = output.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = savedInstanceState?.getCharSequence(KEY_TEXT) ?: "Waiting for the payment…"
        }
        setContentView(text)
        if (savedInstanceState == null) {
            // Missing extras fall back to the fixed hash and id 1001, and the locale is always
            // "en".
            pay.launch(
                TarlanInput(
                    hash = intent.getStringExtra(EXTRA_HASH) ?: "h1001-3f9a",
                    transactionId = intent.getLongExtra(EXTRA_ID, 1001L),
                    localeCode = "en",
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_TEXT, text.text)
    }

    companion object {
        const val EXTRA_HASH = "hash"
        const val EXTRA_ID = "transactionId"
        private const val KEY_TEXT = "text"
    }
}
