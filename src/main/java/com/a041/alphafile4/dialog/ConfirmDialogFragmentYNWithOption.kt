/*
 * Shows a yes/no confirmation dialog and reports the button pressed through a
 * DialogFragmentViewModel that belongs to the host activity and is found by a key passed in the
 * arguments. onCreate must resolve that view model first, because the button listeners built in
 * onCreateDialog post to it. onCreateDialog reads the message, id, action tag, action and labels
 * from the arguments. SHOW_OPTION picks between a layout holding a checkbox and a plain message
 * dialog. Either way, each button posts a DialogEvent through postEventv2 that carries the id,
 * tag, checkbox state and action.
 */
package com.a041.alphafile4.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.a041.alphafile4.R
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.util.VariousRoutines

class ConfirmDialogFragmentYNWithOption : DialogFragment() {

    /**
     * Set in onCreate and read later by the button listeners, which only run after onCreate.
     */
    lateinit var viewModel : DialogFragmentViewModel
    var bundle: Bundle? = null

    /**
     * Argument keys a caller fills before showing the dialog; VIEWMODEL_KEY is required, the
     * others fall back to Bundle defaults.
     */
    companion object {
        const val MESSAGE = "message"
        const val ACTION = "ACTION"
        const val ACTION_TAG = "ACTION_TAG"
        const val SHOW_OPTION = "SHOW_OPTION"
        const val OK_BUTTON_MESSAGE = "OK_BUTTON_MESSAGE"
        const val NO_BUTTON_MESSAGE = "NO_BUTTON_MESSAGE"
        const val TEXT_TO_BOLD_1= "TEXT_TO_BOLD_1"
        const val TEXT_TO_BOLD_2= "TEXT_TO_BOLD_2"
        const val ID= "id"
        const val FRAGMENT_TAG = "ConfirmDialogFragmentYN"
        /**
         * The caller stores its view model key under this name and observes the instance fetched
         * with that same key, so each key gives a separate event channel.
         */
        const val VIEWMODEL_KEY = "VIEWMODEL_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing VIEWMODEL_KEY makes the !! below throw, so the dialog cannot be created
        // without it.
        val vmKey = requireArguments().getString(VIEWMODEL_KEY)
        viewModel = ViewModelProvider(requireActivity()).get(vmKey!!, DialogFragmentViewModel::class.java)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read the arguments

        val okButtonMsgString = requireArguments().getString(OK_BUTTON_MESSAGE, resources.getString(R.string.yes_button_msg))
        // The default label is used when the key is absent or maps to null.
        val noButtonMsgString = requireArguments().getString(NO_BUTTON_MESSAGE, resources.getString(R.string.no_button_msg))
        val textToBold1 = requireArguments().getString(TEXT_TO_BOLD_1, "")
        val textToBold2 = requireArguments().getString(TEXT_TO_BOLD_2, "")
        val message = requireArguments().getString(MESSAGE)
        // getInt gives 0 and getBoolean gives false for absent keys, so leaving out SHOW_OPTION
        // selects the plain dialog.
        val id = requireArguments().getInt(ID)
        val actionTag = requireArguments().getString(ACTION_TAG)
        val action = requireArguments().getInt(ACTION)
        val showOption = requireArguments().getBoolean(SHOW_OPTION)
        // Build the dialog
        val htmlMessage = VariousRoutines.makeSectionOfTextBold(
            message,
            ContextCompat.getColor(requireActivity(),R.color.colorPrimaryDark),
            textToBold1,
            textToBold2
        )
        // This branch renders MESSAGE as HTML directly and uses the fixed yes/no labels, so the
        // custom labels and bold texts only affect the plain branch.
        if (showOption) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            val inflater = requireActivity().layoutInflater
            // Inflated without a parent; the builder attaches the view to the dialog.
            val myDialogView = inflater.inflate(R.layout.dialog_confirm_option, null)
            // The listeners capture this checkbox and read its state at click time, so the event
            // reports the final tick.
            val checkBoxOption1 = myDialogView.findViewById<CheckBox>(R.id.checkBoxOptionOne)
            builder.setView(myDialogView)
            // Throws if MESSAGE was not supplied.
            val dialog=builder.setMessage(HtmlCompat.fromHtml(message!!, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(resources.getString(R.string.yes_button_msg),
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "YES_CLICK_EVENT", id, actionTag ?: "", checkBoxOption1.isChecked, action) // Post a YES event
                        )
                    })
                .setNegativeButton(resources.getString(R.string.no_button_msg),
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "NO_CLICK_EVENT", id, actionTag ?: "", checkBoxOption1.isChecked, action) // Post a NO event
                        )
                    })
                .create()
            // Touches outside do not close the dialog; within this class only a button press posts
            // an event.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        } else {
            // Without the checkbox, both events report the option as false.
            val dialog= AlertDialog.Builder(activity)
                .setMessage(htmlMessage)
                .setPositiveButton(okButtonMsgString,
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "YES_CLICK_EVENT", id, actionTag ?: "", false, action) // Post a YES event
                        )
                    })
                .setNegativeButton(noButtonMsgString,
                    DialogInterface.OnClickListener { dialog, which ->
                        viewModel.postEventv2(
                            DialogEvent( "NO_CLICK_EVENT", id, actionTag ?: "", false, action) // Post a NO event
                        )
                    })
                .create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

}
