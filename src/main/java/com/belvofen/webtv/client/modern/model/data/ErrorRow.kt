package com.belvofen.webtv.client.modern.model.data

/**
 * A row that shows [error] with a retry button (ErrorPresenter).
 */
class ErrorRow(val error: Throwable?) : androidx.leanback.widget.Row()
