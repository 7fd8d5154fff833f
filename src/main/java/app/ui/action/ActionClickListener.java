/*
 * Turns a click into a call on ActionCallback, passing a fixed integer action id and the clicked
 * view, so one callback can serve several views.
 */
package app.ui.action;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener{

    public final int actionId;
    public final ActionCallback callback;

    public ActionClickListener(ActionCallback callback, int actionId) {
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onAction(actionId, v);
    }

    public interface ActionCallback{
        void onAction(int actionId, View view);
    }
}
