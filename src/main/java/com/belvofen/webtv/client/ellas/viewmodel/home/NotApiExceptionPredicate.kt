/*
 * Returns true for any throwable except ApiException and its subclasses, which give false.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import com.belvofen.webtv.client.repository.util.ApiException

private object NotApiExceptionPredicate : (@ParameterName(name = "it") Throwable) -> Boolean {
    override fun invoke(it: Throwable): Boolean = it !is ApiException
}
