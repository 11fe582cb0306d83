package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.databinding.FragmentEllasTutorialsBinding
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBinding
import com.belvofen.webtv.client.databinding.ViewEllasTutorialLanguageBinding
import com.belvofen.webtv.client.ellas.viewmodel.TutorialsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class TutorialsFragment : BaseFragment<FragmentEllasTutorialsBinding>() {
    val model by viewModels<TutorialsViewModel>()

    /**
     * Built on each read so that viewLifecycleOwner is read inside onBindingCreated, after the
     * view exists. Reading it while the fragment is being constructed would throw.
     */
    private val languagePresenter get() = run {
        ItemPresenter.builder<TutorialLanguage, ViewEllasTutorialLanguageBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, language, _ -> model.selectedLanguage.postValue(language) }
            .putExtra(BR.selectedItem, model.selectedLanguage)
            .build()
    }

    /**
     * Focus selects the tutorial for the preview, and keeps the last one after focus leaves the
     * grid; a click opens its playback.
     */
    private val tutorialPresenter get() = run {
        ItemPresenter.builder<Tutorial, ViewEllasTutorialBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(TutorialClickNavigator(this))
            .setOnFocusChangeListener(TutorialSelectionHandler(this))
            .build()
    }

    override fun onBindingCreated(binding: FragmentEllasTutorialsBinding, savedInstanceState: Bundle?) {
        // A null state throws here, so the model must never emit null.
        observe(model.state) { state -> setState(state!!) }

        val languagesAdapter = RecyclerViewAdapter(requireContext(), languagePresenter)
        val tutorialAdapter = RecyclerViewAdapter(requireContext(), tutorialPresenter)

        // Each emission replaces the adapter's whole item list.
        observe(model.languagesList, TutorialLanguagesSubmitter(languagesAdapter))
        observe(model.tutorialsList, TutorialsSubmitter(tutorialAdapter))

        // Focus the tutorials grid once it has been laid out
        binding.tutorials.doOnPreDraw { it.requestFocus() }

        binding.languages.adapter = languagesAdapter
        binding.tutorials.adapter = tutorialAdapter

        binding.fragment = this
    }
}
