/*
 * Each send click checks all three fields, marking every invalid one at once, and posts only if
 * none failed; a null or unsuccessful response sets the app state to HandleManualNoInternet.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentContactDevBinding

/**
 * The message to the developer: e-mail, subject and text are checked, then posted to the app's
 * backend ("contactDev/"); a sent message closes the form.
 */
@AndroidEntryPoint
class ContactDev : Hilt_ContactDev() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentContactDevBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactDevBinding.inflate(inflater, container, false)
        binding.zFragmentContactDevButtonSend.setOnClickListener { send() }
        return binding.root
    }

    /**
     * Marks the field with its hint when check fails on its text, and returns the text or null.
     */
    private fun checked(layout: TextInputLayout, text: TextInputEditText, hint: Int, check: (String) -> Boolean): String? {
        // A null text counts as blank and whitespace is trimmed, so a subject of three spaces
        // fails isNotEmpty; the trimmed value is also what gets sent.
        val value = text.text?.toString()?.trim() ?: ""
        // A passing check clears the error left by an earlier click, so fixed fields lose their
        // mark on the next send.
        layout.error = if (check(value)) null else getString(hint)
        return value.takeIf { layout.error == null }
    }

    private fun send() = with(binding) {
        // All checks run before the null test, so one click with a bad e-mail and empty text marks
        // both fields at once.
        val email = checked(zFragmentContactDevEmailLayout, zFragmentContactDevEmailLayoutText, R.string.z_fragment_contact_dev_email_hint) {
            Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }
        val subject = checked(zFragmentContactDevSubjectLayout, zFragmentContactDevSubjectLayoutText, R.string.z_fragment_contact_dev_subject_hint) { it.isNotEmpty() }
        val text = checked(zFragmentContactDevContentLayout, zFragmentContactDevContentLayoutText, R.string.z_fragment_contact_dev_content_hint) { it.isNotEmpty() }
        if (email == null || subject == null || text == null) return@with
        // The path is appended directly to the resource string, and the keys email, subject and
        // text name the posted fields.
        app.net.postAsync(
            getString(R.string.z_url_weather) + "contactDev/",
            dataHashMap = hashMapOf("email" to email, "subject" to subject, "text" to text)
        ) { response ->
            if (response?.isSuccessful == true) {
                Toast.makeText(app, R.string.z_thank_you_very_much, Toast.LENGTH_LONG).show()
                // The reply can arrive after the fragment has left; isAdded guards the navigation
                // call, while the toast uses the app context and needs no fragment.
                if (isAdded) findNavController().popBackStack()
            } else {
                app.sessionData.mutableAppState.value = MainActivity.AppState.HandleManualNoInternet
            }
        }
    }
}
