/*
 * Binds the four text views of a cloud printer row (tvCloudName, tvOpen, tvRepair, tvDelete) to a
 * CloudAdaper.ViewHolder and returns an Unbinder that nulls them again. Each field is found with
 * findRequiredView and then cast, so a missing id stops binding at that field. createUnbinder is a
 * protected hook that lets a subclass supply its own InnerUnbinder.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class CloudAdaper$ViewHolder$$ViewBinder<T extends CloudAdaper.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cloud_name, "field 'tvCloudName'");
    target.tvCloudName = finder.castView(view, R.id.tv_cloud_name, "field 'tvCloudName'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CloudAdaper.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is nulled after the first. unbind(target) has
      // to run before target is cleared so the fields can still be reached.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields one by one; a subclass can override it to clear more and then call this.
     */
    protected void unbind(T target) {
      target.tvCloudName = null;
      target.tvOpen = null;
      target.tvRepair = null;
      target.tvDelete = null;
    }
  }
}
