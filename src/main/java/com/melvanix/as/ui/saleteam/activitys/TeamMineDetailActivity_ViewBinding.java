/*
 * Binds the activity's views and click handling. The constructor looks up each required view by
 * id, casts it and stores it in the matching activity field, and sends clicks on the two tab
 * labels to the activity's onClick through debouncing listeners. unbind undoes this by clearing
 * every field and removing both listeners, and a second call to unbind throws.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMineDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private TeamMineDetailActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these views.
     */
    private View logInView;
    private View logOutView;

    public TeamMineDetailActivity_ViewBinding(TeamMineDetailActivity target) {
        // The window's decor view is used as the root, so any view in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public TeamMineDetailActivity_ViewBinding(TeamMineDetailActivity target, View source) {
        // The base class binds its own views before this class binds the fields below.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the description string names the field in the error.
        target.logList = Utils.findRequiredViewAsType(source, R.id.logList, "field 'logList'", RecyclerView.class);
        target.teamId = Utils.findRequiredViewAsType(source, R.id.teamId, "field 'teamId'", TextView.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
        target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
        target.totalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'totalScore'", TextView.class);
        target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
        target.adminName = Utils.findRequiredViewAsType(source, R.id.adminName, "field 'adminName'", TextView.class);
        target.memberIcon = Utils.findRequiredViewAsType(source, R.id.memberIcon, "field 'memberIcon'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
        View view;
        // The view is both a field and a click source, so it is found as a plain View, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.logIn, "field 'logIn' and method 'onClick'");
        target.logIn = Utils.castView(view, R.id.logIn, "field 'logIn'", TextView.class);
        logInView = view;
        // Butterknife's debouncing listener filters out rapid repeat clicks before they reach the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logOut, "field 'logOut' and method 'onClick'");
        target.logOut = Utils.castView(view, R.id.logOut, "field 'logOut'", TextView.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeamMineDetailActivity target = this.target;
        // A second unbind fails here because target was set to null by the first one.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding references to its views.
        target.logList = null;
        target.teamId = null;
        target.memberName = null;
        target.cityName = null;
        target.totalScore = null;
        target.createAt = null;
        target.adminName = null;
        target.memberIcon = null;
        target.refreshLayout = null;
        target.noData = null;
        target.logIn = null;
        target.logOut = null;
        // Removing the listeners stops the views from holding references to the activity through
        // onClick.
        logInView.setOnClickListener(null);
        logInView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        // The base class bindings are released after this class's own bindings.
        super.unbind();
    }
}
