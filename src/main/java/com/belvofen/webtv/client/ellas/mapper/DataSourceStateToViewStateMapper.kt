package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

/** The loading state of a paged list as the state a screen shows. */
object DataSourceStateToViewStateMapper {
    fun map(state: BaseDataSourceFactory.State): State = when (state) {
        BaseDataSourceFactory.State.Loading -> State.Loading()
        BaseDataSourceFactory.State.Content -> State.Content
        BaseDataSourceFactory.State.Empty -> State.Empty()
        is BaseDataSourceFactory.State.Error -> State.Error(cause = state.error)
    }
}
