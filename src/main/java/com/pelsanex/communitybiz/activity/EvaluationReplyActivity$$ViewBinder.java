/*
 * Binds the reply screen's views from a source into the fields of an EvaluationReplyActivity
 * target, and sends clicks on the back and confirm views to the target's onClick. It returns an
 * InnerUnbinder that later removes those two click listeners and nulls every bound field. The
 * unbinder keeps the two clickable views itself, and it works only once: a second unbind call
 * throws.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

public class EvaluationReplyActivity$$ViewBinder<T extends EvaluationReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the description string names the field and method in the error raised
    // when the id is not in the source.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches the
    // target's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_eva_content, "field 'tvEvaContent'");
    target.tvEvaContent = finder.castView(view, R.id.tv_eva_content, "field 'tvEvaContent'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_eva_time, "field 'tvEvaTime'");
    target.tvEvaTime = finder.castView(view, R.id.tv_eva_time, "field 'tvEvaTime'");
    view = finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'");
    target.etReplyContent = finder.castView(view, R.id.et_reply_content, "field 'etReplyContent'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // The view is kept here so unbind can detach its listener without reading the target field it
    // is about to null.
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected factory lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EvaluationReplyActivity> implements Unbinder {
    /**
     * Null once the bindings have been cleared; unbind uses it to detect a repeated call.
     */
    private T target;

    View titleBackView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so a second call hits the guard above.
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the kept view, because target.titleBack is set to null
      // just below.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivHead = null;
      target.tvMobile = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.etReplyContent = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
    }
  }
}
