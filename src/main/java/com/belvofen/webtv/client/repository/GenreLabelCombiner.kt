/*
 * Joins the titles of categories and genres and the names of countries and languages into one
 * label string, as a four-input RxJava combiner.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language

import io.reactivex.functions.Function4

internal class GenreLabelCombiner(private val separator: String) : Function4<List<Category>, List<Genre>, List<Country>, List<Language>, String> {
	override fun apply(categories: List<Category>, genres: List<Genre>, countries: List<Country>, languages: List<Language>): String {
		// Order is all categories, then genres, countries and languages; with separator ", ",
		// categories A and countries B give "A, B", and four empty lists give "".
		return (categories.map { it.title } + genres.map { it.title } + countries.map { it.name } + languages.map { it.name })
				.joinToString(separator = separator)
	}
}
