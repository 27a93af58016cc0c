package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Stand-in for the unserved UpdateAppUtils (listener.OnInitUiListener): fills the custom update
 * dialog's view. update.UpdateAppUtils calls it with that view before it shows the dialog.
 */
public interface OnInitUiListener {

    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
