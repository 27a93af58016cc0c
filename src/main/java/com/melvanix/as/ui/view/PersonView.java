/*
 * Declares an upload callback that takes an AliResourceBean, and onSuccess with an Object result
 * plus a position.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface PersonView extends BaseView {

    /**
     * Adds an int position to the one-argument onSuccess(Object) that BaseView declares, so the
     * two are overloads.
     */
    void onSuccess(Object result, int position);
    void onFileUpload(AliResourceBean result);
}
