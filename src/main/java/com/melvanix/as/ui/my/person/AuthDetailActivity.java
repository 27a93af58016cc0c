/*
 * Shows the identity details from a CertificationInfo passed as a serializable extra, masking the
 * name and ID number and formatting the expiry date.
 */
package com.melvanix.as.ui.my.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.coremodule.base.MVP.BaseActivity;

public class AuthDetailActivity extends BaseActivity {
    @BindView(R.id.auth_detail_name)
    TextView nameText;
    @BindView(R.id.auth_detail_id_card)
    TextView idCardText;
    @BindView(R.id.auth_detail_gender)
    TextView genderText;
    @BindView(R.id.auth_detail_date)
    TextView dateText;

    public static Intent getLaunchIntent(Context context, CertificationInfo info) {
        Intent intent = new Intent(context, AuthDetailActivity.class);
        intent.putExtra(CertificationInfo.class.getSimpleName(), info);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_detail;
    }

    @Override
    protected void initView() {
        setTitleText("实名信息", 0, 0);
    }

    @Override
    protected void loadData(Bundle bundle) {
        CertificationInfo info = (CertificationInfo) getIntent().getSerializableExtra(CertificationInfo.class.getSimpleName());
        if (info != null) {
            String name = info.name;
            if (!TextUtils.isEmpty(name)) {
                // Keeps only the last character: a three-character name becomes "**" followed by
                // its last character.
                String preName = name.substring(0, name.length() - 1);
                name = "**" + name.substring(preName.length());
                nameText.setText(name);
            }

            String identity = info.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Everything between the first and last characters becomes sixteen asterisks, so
                // an 18-character ID shows its first character, 16 stars and its last character.
                String preId = identity.substring(1, identity.length() - 1);
                identity = identity.replace(preId, "****************");
                idCardText.setText(identity);
            }

            // A sex value of 1 shows male; any other value shows female.
            genderText.setText(Integer.valueOf(info.sex) == 1 ? "男" : "女");

            // validThru is read as yyyyMMdd digits, so 20301231 is shown as 2030-12-31.
            String valid = String.valueOf(info.validThru);
            dateText.setText(String.format("%s-%s-%s", valid.substring(0, 4), valid.substring(4, 6), valid.substring(6)));
        }
    }
}
