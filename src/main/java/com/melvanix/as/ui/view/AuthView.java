/*
 * Declares two callbacks: one that receives a CertificationInfo, and one that receives an
 * AliResourceBean together with an int type.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface AuthView extends BaseView {

    void onCertification(CertificationInfo result);

    /**
     * The int arrives next to the result, so one implementation can branch on it when several
     * uploads share this method.
     */
    void onFileUpload(AliResourceBean result, int type);
}
