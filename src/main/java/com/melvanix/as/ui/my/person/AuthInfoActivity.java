/*
 * Shows a certification that has already been submitted: the holder's name and ID number with most
 * characters hidden behind asterisks, plus the cached user avatar. getLaunchIntent passes the
 * CertificationInfo as a serializable extra, and loadData reads it back. The detail button hands
 * the same object on to AuthDetailActivity.
 */
package com.melvanix.as.ui.my.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

public class AuthInfoActivity extends BaseActivity {

    @BindView(R.id.auth_name)
    TextView nameText;

    @BindView(R.id.auth_id_card)
    TextView idCardText;

    @BindView(R.id.auth_avatar)
    ImageView avatarImage;

    /**
     * Null when the launch intent has no such extra. In that case loadData fills nothing, and
     * onAuthDetail passes the null on.
     */
    private CertificationInfo info;

    public static Intent getLaunchIntent(Context context, CertificationInfo info) {
        Intent authInfoIntent = new Intent(context, AuthInfoActivity.class);
        authInfoIntent.putExtra(CertificationInfo.class.getSimpleName(), info);
        return authInfoIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void initView() {
        setTitleText("实名认证", 0, 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        info = (CertificationInfo) getIntent().getSerializableExtra(CertificationInfo.class.getSimpleName());
        if (info != null) {
            String name = info.name;
            if (!TextUtils.isEmpty(name)) {
                // Example: for a three-character name, the prefix is the first two characters.
                // Taking the substring from index 2 leaves the last character, so the view shows
                // two asterisks followed by that character.
                String aterisk = name.substring(0, name.length() - 1);
                nameText.setText("**" + name.substring(aterisk.length()));
            }
            String idNumber = info.identity;
            if (!TextUtils.isEmpty(idNumber)) {
                // The middle part excludes the first and last characters. For an 18-character
                // number it is 16 characters long and becomes 16 asterisks, so only the two end
                // characters stay visible.
                String aterisk = idNumber.substring(1, idNumber.length() - 1);
                idCardText.setText(idNumber.replace(aterisk, "****************"));
            }
            // The avatar comes from the cached UserInfo, not from the certification record, and is
            // loaded only when info is present.
            ImageLoaderFactory.createDefault().displayCircle(this, avatarImage,
                    PreferencesHelper.getData(UserInfo.class).avatar,
                    R.mipmap.default_avatar, R.mipmap.default_avatar);
        }
    }

    /**
     * 授权详情
     */
    public void onAuthDetail(View view) {
        // Passes the same info object, unchanged, to the detail screen.
        startActivity(AuthDetailActivity.getLaunchIntent(this, info));
    }

}
