package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Stand-in for the unserved UpdateAppUtils (listener.OnInitUiListener): fills the custom update
 * dialog's view. The stand-in shows no dialog, so it is not called.
 */
public interface OnInitUiListener {

    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
