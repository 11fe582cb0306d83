/*
 * Sets a fixed title, logo and picture at once, then fills the provider's name and description
 * from CustomerRepository's serviceProvider stream, delivered on the main thread; each provider it
 * emits overwrites both texts.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentBrandInfoBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * About the brand: the service provider's name and description beside the brand's logo.
 */
class BrandInfoFragment : ViewBindingFragment<FragmentBrandInfoBinding>() {

    override fun onBindingCreated(binding: FragmentBrandInfoBinding, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.brand_info)
        binding.logo.setImageResource(R.drawable.ic_logo)
        binding.image.setImageResource(R.drawable.ic_brand_info)
        // The subscription is handed to bind on the root view and not kept in a field.
        binding.root.bind(
            CustomerRepository.getInstance(requireContext()).serviceProvider
                .observeOn(AndroidSchedulers.mainThread()),
            { provider ->
                binding.name.text = provider.title
                binding.description.text = provider.description
            }
        )
    }
}
