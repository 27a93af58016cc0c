package model;

/**
 * Stand-in for the unserved UpdateAppUtils (model.UiConfig): the dialog type and custom layout the
 * app sets. No dialog is shown here (see update.UpdateAppUtils).
 */
public class UiConfig {

    private String uiType;
    private int customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
