/*
 * Screen for editing a free-text note. It prefills the text field from the launching intent's
 * "notes" extra. On save it hands the text and a switch state back to the caller as an activity
 * result.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ItemFormBinding
import com.galvezo.invoice.listener.ViewClickListener

class AddNotes : BaseActivity<ItemFormBinding>(), ViewClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_notes
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            if (intent.extras != null) {
                // The extra is optional, and without it the field starts empty.
                if (intent.extras!!.containsKey("notes")) {
                    val notes = intent.extras!!.getString("notes")
                    binding!!.descriptionEdit.setText(notes)
                }
            }
        }
        binding!!.setClickHandler(this)
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            // Both save controls share one path, and saveNote runs only when isNetworkAvailable
            // returns true.
            R.id.btn_save, R.id.tv_save -> if (isNetworkAvailable()) {
                saveNote()
            }
            R.id.iv_back_arrow -> finish()
        }
    }

    private fun saveNote() {
        val binding = binding
        val note = binding!!.descriptionEdit.text.toString()
        // An empty note returns no result and keeps the screen open, while whitespace-only text
        // counts as non-empty and is saved.
        if (note.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("note", binding.descriptionEdit.text.toString())
            // The switch state goes back as the string "true" or "false", not as a boolean extra,
            // so the caller has to read it as a string.
            intent.putExtra("save_default", binding.taxableSwitch.isChecked.toString())
            // The caller gets RESULT_OK with the text under the "note" key, singular, unlike the
            // incoming "notes" key.
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showMessage("Please enter note")
        }
    }
}
