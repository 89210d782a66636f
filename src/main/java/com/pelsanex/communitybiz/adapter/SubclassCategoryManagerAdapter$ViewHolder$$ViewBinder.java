/*
 * Binds the checkbox, category text and edit icon of one subcategory row into
 * SubclassCategoryManagerAdapter.ViewHolder by id. It returns an Unbinder that nulls the same
 * three fields on its first unbind and throws on any later call.
 */
package com.pelsanex.communitybiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class SubclassCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> binder = createUnbinder(target);
    View view;
    // A missing or wrongly typed view throws during bind, with the quoted field name in the
    // message, before the unbinder is returned.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.iv_repair, "field 'ivRepair'");
    target.ivRepair = finder.castView(view, R.id.iv_repair, "field 'ivRepair'");
    return binder;
  }

  /**
   * This factory method is overridable, so a subclass can supply an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so this check makes a second call fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind set; keep it in step with bind.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      target.tvCategory = null;
      target.ivRepair = null;
    }
  }
}
