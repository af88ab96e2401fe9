/*
 * Shows a Yes/No confirmation dialog that reports the answer through an activity-scoped
 * DialogFragmentViewModel instead of a callback. The caller supplies everything in the arguments
 * bundle under the companion keys. onCreate selects the view model. onCreateDialog builds the
 * AlertDialog, bolds up to two phrases of the message, and posts a DialogEvent carrying the
 * caller's id and action tag when a button is pressed.
 */
package com.a041.alphafile4.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.a041.alphafile4.R
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.util.VariousRoutines

class ConfirmDialogFragmentYN : DialogFragment() {

    var bundle: Bundle? = null

    lateinit var viewModel: DialogFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws if the dialog was created without arguments, so callers must
        // always set them.
        val viewModelKey: String? = requireArguments().getString(VIEWMODEL_KEY)
        // If the parent hasn't sent the viewmodelKey we then use the shared (as usual)
        if (viewModelKey == null) viewModel = ViewModelProvider(requireActivity()).get(DialogFragmentViewModel::class.java)
        // Else the parent has sent the viewmodelKey so we do not impact other who uses the standard
        else viewModel = ViewModelProvider(requireActivity()).get(viewModelKey, DialogFragmentViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val textOKButton = requireArguments().getString(OK_BUTTON_MESSAGE)
        val textNOButton = requireArguments().getString(NO_BUTTON_MESSAGE)
        val textToBold1 = requireArguments().getString(TEXT_TO_BOLD_1, "")
        val textToBold2 = requireArguments().getString(TEXT_TO_BOLD_2, "")
        val messageMessage = requireArguments().getString(MESSAGE)
        // getInt returns 0 when ID was not supplied, so events from such a dialog carry 0.
        val id = requireArguments().getInt(ID)
        val actionTag = requireArguments().getString(ACTION_TAG)

        val messageMessageBold = VariousRoutines.makeSectionOfTextBold(messageMessage, ContextCompat.getColor(requireActivity(), R.color.colorPrimaryDark), textToBold1, textToBold2)
        // The two button listeners differ only in the event name. The action tag falls back to an
        // empty string when absent, and the last two event fields are fixed at false and -1.
        val dialog = AlertDialog.Builder(activity)
                .setMessage(messageMessageBold)
                .setPositiveButton(textOKButton) { _, _ ->
                    viewModel.postEventv2(DialogEvent("YES_CLICK_EVENT", id, actionTag ?: "", false,-1))
                }
                .setNegativeButton(textNOButton) { _, _ ->
                    viewModel.postEventv2(DialogEvent("NO_CLICK_EVENT", id, actionTag ?: "", false,-1))
                }.create()
        // A touch outside does not dismiss the dialog, which steers the user to the two buttons;
        // those are the only paths that post an event.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        /**
         * Tag used when showing the dialog; the other constants are the argument keys read above.
         */
        const val FRAGMENT_TAG = "ConfirmDialogFragmentYN"
        const val ID = "id"
        const val MESSAGE = "message"
        const val OK_BUTTON_MESSAGE = "OK_BUTTON_MESSAGE"
        const val NO_BUTTON_MESSAGE = "NO_BUTTON_MESSAGE"
        const val TEXT_TO_BOLD_1 = "TEXT_TO_BOLD_1"
        const val TEXT_TO_BOLD_2 = "TEXT_TO_BOLD_2"
        const val ACTION_TAG = "ACTION_TAG"
        const val VIEWMODEL_KEY = "VIEWMODEL_KEY"
    }
}
