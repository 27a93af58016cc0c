/*
 * Binds the six view fields of AddTeamCitySelectFragment to views looked up by id in the inflated
 * layout, and clears them again on unbind. Each lookup requires the view to exist and to have the
 * declared type; otherwise binding fails at once with an error naming the field, rather than
 * leaving a null field behind. No click listeners are set, so unbind only has to null the fields.
 */
package com.melvanix.as.ui.saleteam.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class AddTeamCitySelectFragment_ViewBinding implements Unbinder {
  private AddTeamCitySelectFragment target;

  public AddTeamCitySelectFragment_ViewBinding(AddTeamCitySelectFragment target, View source) {
    this.target = target;

    target.cityList = Utils.findRequiredViewAsType(source, R.id.cityList, "field 'cityList'", RecyclerView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.hasBank = Utils.findRequiredViewAsType(source, R.id.hasBank, "field 'hasBank'", TextView.class);
    target.hasRealName = Utils.findRequiredViewAsType(source, R.id.hasRealName, "field 'hasRealName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTeamCitySelectFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityList = null;
    target.userHead = null;
    target.realName = null;
    target.hasBank = null;
    target.hasRealName = null;
    target.phoneNumber = null;
  }
}
