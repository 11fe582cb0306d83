/*
 * Forwards an editor action and its CharSequence to one shared Listener, together with the
 * sourceId fixed at construction, so a single listener can serve several bound views.
 */
package com.belvofen.webtv.client.generated.callback;
public final class OnEditorActionListener implements com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener {
    final Listener mListener;
    final int mSourceId;
    public OnEditorActionListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onEditorAction(java.lang.CharSequence callbackArg_0) {
        mListener._internalCallbackOnEditorAction(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnEditorAction(int sourceId , java.lang.CharSequence callbackArg_0);
    }
}
