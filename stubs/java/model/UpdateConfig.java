package model;

/**
 * Stand-in for the unserved UpdateAppUtils (model.UpdateConfig): the update options the app sets.
 * The stand-in's download (see update.UpdateAppUtils) makes neither check.
 */
public class UpdateConfig {

    private boolean checkWifi;
    private boolean needCheckMd5;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }
}
