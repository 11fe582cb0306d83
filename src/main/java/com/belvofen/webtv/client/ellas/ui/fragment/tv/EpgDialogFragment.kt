/*
 * Shows a TV channel's program guide in a transparent dialog that covers part of the screen, with
 * a list of dates and a list of programs. onCreate passes the channel and program ids from the
 * navigation arguments to the view model. onCreateView then connects the model's dates, programs
 * and selected-position LiveData to two RecyclerViewAdapter lists, each built from a lazily
 * created presenter. Tapping a date sends it to the model, whose selected date drives the date
 * rows' binding and, from onResume, a combined source that moves the date list's selection.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.plus
import java.util.Date
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class EpgDialogFragment : DialogFragment() {
    val model by viewModels<EpgDialogViewModel>()

    internal val args: EpgDialogFragmentArgs by navArgs()

    internal lateinit var binding: FragmentEllasEpgDialogBinding

    /**
     * Keeps the combined source built in the last onResume, so the next onResume can remove its
     * observers before it attaches a new one instead of stacking another observer on each resume.
     */
    private var dateSelectionSource: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, before onCreateView, so the model already has the
        // ids when its LiveData is first observed.
        model.setTvChannelId(args.channelId, args.programId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEllasEpgDialogBinding.inflate(inflater, container, false)
        val datesAdapter = RecyclerViewAdapter(requireContext(), datePresenter)
        val programsAdapter = RecyclerViewAdapter(requireContext(), programPresenter)
        binding.dates.itemAnimator = null

        model.datesList.observe(viewLifecycleOwner, DatesSubmitter(datesAdapter))
        model.program.observe(viewLifecycleOwner, ProgramsLoadedHandler(programsAdapter, this))
        model.selectedProgramPosition.observe(viewLifecycleOwner) { program ->
            binding.programs.setSelectedPosition(program!!)
        }

        binding.dates.adapter = datesAdapter
        binding.programs.adapter = programsAdapter
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        return binding.root
    }

    /**
     * Both presenters are built on first access, from onCreateView, where viewLifecycleOwner is
     * available for the builder to use.
     */
    private val datePresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter
            .builder<Date, ViewEllasEpgDialogDateBinding>()
            // data binding variable id that receives the selected date
            .putExtra(BR.selectedDate, model.selectedDate)
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, date, _ ->
                model.setDate(date)
            }
            .build()
    }

    private val programPresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter
            .builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound(ProgramItemBinder(this))
            .setOnItemClickListener(ProgramSelectionHandler(this))
            .build()
    }

    override fun onResume() {
        super.onResume()

        dateSelectionSource?.removeObservers(viewLifecycleOwner)
        (FutureUtils.filter(model.datesList, NonEmptyPagedList) + model.selectedDate)
            .also { dateSelectionSource = it }
            .observe(viewLifecycleOwner) { pair ->
                val (dates, selectedDate) = pair
                // Only non-empty date lists get past the filter. If no date falls on the same day
                // as the selected date, indexOfFirst returns -1 and the current selection is kept;
                // for example, with dates for three days and the second one selected, the position
                // is 1.
                val position = dates!!.indexOfFirst { date -> date!!.isSameDay(selectedDate) }
                if (position >= 0) {
                    binding.dates.setSelectedPosition(position)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the layout's own drawing show without the default
        // dialog fill behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // size the dialog relative to the screen
        dialog?.window?.attributes = dialog?.window
            ?.attributes
            ?.apply {
                // On a 1920×1080 screen this gives 1344 (1920 × 0.70) by 615 (1080 × 0.57 = 615.6,
                // truncated by toInt).
                width = (DeviceRepository.screenWidth * 0.70).toInt()
                height = (DeviceRepository.screenHeight * 0.57).toInt()
            }
    }
}
