/*
 * Shows a one-button message dialog, titled or not, and reports the OK press through postEventv2
 * on the activity's unkeyed DialogFragmentViewModel. onCreate fetches that view model before
 * onCreateDialog wires the button to it. onCreateDialog reads the title, message, bold sections
 * and action tag from the arguments. It formats the message with makeSectionOfTextBold and adds a
 * title only when one is given.
 */
package com.a041.alphafile4.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.a041.alphafile4.R
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.util.VariousRoutines

class OkDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreate before the OK listener can run.
     */
    lateinit var viewModel : DialogFragmentViewModel
    var bundle: Bundle? = null
    var textViewWaitMessage: TextView? = null

    companion object {
        const val TITLE = "titre"
        const val MESSAGE = "message"
        const val ACTION_TAG = "ACTION_TAG"
        const val TEXT_TO_BOLD_1= "TEXT_TO_BOLD_1"
        const val TEXT_TO_BOLD_2= "TEXT_TO_BOLD_2"
        const val FRAGMENT_TAG = "OkDialogFragment"
     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No key is given, so this is the activity's default instance, separate from any keyed
        // instance used by other dialogs; observers must fetch it the same way.
        viewModel = ViewModelProvider(requireActivity()).get(DialogFragmentViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read the arguments
        val title = requireArguments().getString(TITLE)

        val message = requireArguments().getString(MESSAGE)
        // Empty defaults are passed when no bold section was supplied.
        val textToBold1 = requireArguments().getString(TEXT_TO_BOLD_1, "")
        val textToBold2 = requireArguments().getString(TEXT_TO_BOLD_2, "")
        val actionTag = requireArguments().getString(ACTION_TAG)

        val messageToFormat = VariousRoutines.makeSectionOfTextBold(
            message,
        ContextCompat.getColor(requireActivity(),R.color.colorPrimaryDark),
            textToBold1,
            textToBold2
        )

        // Build the dialog
        val dialog = if (title == null || "" == title) {
            // A null or empty title leaves the dialog without a title bar.
            AlertDialog.Builder(activity)
                .setMessage(messageToFormat)
                .setPositiveButton(android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "YES_CLICK_EVENT",
                                0, actionTag ?: "", false, 0) // Post a YES event
                        )
                    })
                .create()
        } else {
            // With a title, the message keeps its bold sections too.
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(messageToFormat)
                .setPositiveButton(android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "YES_CLICK_EVENT", 0, actionTag ?: "", false, 0) // Post a YES event
                        )
                    })
                .create()
        }
        // Only the OK button posts an event; outside touches do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
