/*
 * Shows the first screen from a view binding and sends the user to SecondFragment when its button
 * is tapped. The binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so the fragment holds no views once they are destroyed.
 */
package com.a041.alphafile4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.a041.alphafile4.databinding.FragmentFirstBinding

class FirstFragment : Fragment() {

    /**
     * Null whenever no view exists; code reads it through binding, which throws if used outside
     * that window.
     */
    private var _binding: FragmentFirstBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        return binding.root

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonFirst.setOnClickListener {
            findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be freed; a later onCreateView inflates
        // a new binding.
        _binding = null
    }
}
