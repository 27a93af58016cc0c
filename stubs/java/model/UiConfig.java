package model;

/**
 * Stand-in for the unserved UpdateAppUtils (model.UiConfig): the dialog type and custom layout the
 * app sets. update.UpdateAppUtils shows its dialog from the custom layout.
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

    public int getCustomLayoutId() {
        return customLayoutId;
    }
}
