/*
 * Binds the evaluation screen's views into the activity's fields and routes the back button's
 * click to the activity's onClick. It then returns an unbinder that undoes both. bind looks up
 * each id in source through the Finder, casts the view to the field's type and assigns it.
 * createUnbinder supplies the InnerUnbinder, which keeps the back-button view so its listener can
 * be cleared later. Binding must run after the layout is inflated, since every lookup is required.
 * After unbind, the bound fields are null and a second unbind throws.
 */
package com.pelsanex.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

/**
 * The type parameter lets the same binder fill any subclass of the evaluation activity, since it
 * writes only fields that class declares.
 */
public class OutDeliverEvaluationActivity$$ViewBinder<T extends com.pelsanex.communitybiz.activity.OutDeliverEvaluationActivity> implements ViewBinder<T> {
  /**
   * Fills every bound field of target from source in a fixed order; the unbinder is created first
   * so the back-button view can be recorded on it while binding proceeds.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description in the message if the id is absent from
    // source, so a layout without title_back stops binding here, before any later field is set.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the view against the field's type, so a layout using another widget class
    // for this id fails here rather than at first use.
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.titleBackView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores further clicks on any debounced view until its posted
      // re-enable runs on the main thread, so a fast double tap reaches onClick once.
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'tvGoodNum'");
    target.tvGoodNum = (TextView) finder.castView(view, R.id.tv_good_num, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_all_desc, "field 'tvAllDesc'");
    target.tvAllDesc = (TextView) finder.castView(view, R.id.tv_all_desc, "field 'tvAllDesc'");
    view = finder.findRequiredView(source, R.id.tv_all_eva, "field 'tvAllEva'");
    target.tvAllEva = (TextView) finder.castView(view, R.id.tv_all_eva, "field 'tvAllEva'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'");
    target.tvGoodDesc = (TextView) finder.castView(view, R.id.tv_good_desc, "field 'tvGoodDesc'");
    view = finder.findRequiredView(source, R.id.tv_good_eva, "field 'tvGoodEva'");
    target.tvGoodEva = (TextView) finder.castView(view, R.id.tv_good_eva, "field 'tvGoodEva'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
    target.llGood = (LinearLayout) finder.castView(view, R.id.ll_good, "field 'llGood'");
    view = finder.findRequiredView(source, R.id.tv_medium_desc, "field 'tvMediumDesc'");
    target.tvMediumDesc = (TextView) finder.castView(view, R.id.tv_medium_desc, "field 'tvMediumDesc'");
    view = finder.findRequiredView(source, R.id.tv_medium_eva, "field 'tvMediumEva'");
    target.tvMediumEva = (TextView) finder.castView(view, R.id.tv_medium_eva, "field 'tvMediumEva'");
    view = finder.findRequiredView(source, R.id.ll_medium, "field 'llMedium'");
    target.llMedium = (LinearLayout) finder.castView(view, R.id.ll_medium, "field 'llMedium'");
    view = finder.findRequiredView(source, R.id.tv_bad_desc, "field 'tvBadDesc'");
    target.tvBadDesc = (TextView) finder.castView(view, R.id.tv_bad_desc, "field 'tvBadDesc'");
    view = finder.findRequiredView(source, R.id.tv_bad_eva, "field 'tvBadEva'");
    target.tvBadEva = (TextView) finder.castView(view, R.id.tv_bad_eva, "field 'tvBadEva'");
    view = finder.findRequiredView(source, R.id.ll_bad, "field 'llBad'");
    target.llBad = (LinearLayout) finder.castView(view, R.id.ll_bad, "field 'llBad'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = (LinearLayout) finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.all_text_bottom, "field 'allTextBottom'");
    target.allTextBottom = (ImageView) finder.castView(view, R.id.all_text_bottom, "field 'allTextBottom'");
    view = finder.findRequiredView(source, R.id.good_text_bottom, "field 'goodTextBottom'");
    target.goodTextBottom = (ImageView) finder.castView(view, R.id.good_text_bottom, "field 'goodTextBottom'");
    view = finder.findRequiredView(source, R.id.medium_text_bottom, "field 'mediumTextBottom'");
    target.mediumTextBottom = (ImageView) finder.castView(view, R.id.medium_text_bottom, "field 'mediumTextBottom'");
    view = finder.findRequiredView(source, R.id.bad_text_bottom, "field 'badTextBottom'");
    target.badTextBottom = (ImageView) finder.castView(view, R.id.bad_text_bottom, "field 'badTextBottom'");
    // The layout must use the support-library ViewPager for this id, or castView fails.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The three rating bars are bound last; the activity writes scores into them later.
    view = finder.findRequiredView(source, R.id.rb_server_star, "field 'rbServerStar'");
    target.rbServerStar = (RatingBar) finder.castView(view, R.id.rb_server_star, "field 'rbServerStar'");
    view = finder.findRequiredView(source, R.id.rb_taste_star, "field 'rbTasteStar'");
    target.rbTasteStar = (RatingBar) finder.castView(view, R.id.rb_taste_star, "field 'rbTasteStar'");
    view = finder.findRequiredView(source, R.id.rb_all_star, "field 'rbAllStar'");
    target.rbAllStar = (RatingBar) finder.castView(view, R.id.rb_all_star, "field 'rbAllStar'");
    // Holding this returned object is the only way to release the references set above.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.pelsanex.communitybiz.activity.OutDeliverEvaluationActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listener first, then nulls every field; views without a listener only need their
     * field cleared.
     */
    protected void unbind(T target) {
      // The anonymous listener captures target, so detaching it drops the view's path back to the
      // activity.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvGoodNum = null;
      target.tvAllDesc = null;
      target.tvAllEva = null;
      target.llAll = null;
      target.tvGoodDesc = null;
      target.tvGoodEva = null;
      target.llGood = null;
      target.tvMediumDesc = null;
      target.tvMediumEva = null;
      target.llMedium = null;
      target.tvBadDesc = null;
      target.tvBadEva = null;
      target.llBad = null;
      target.linearLayout1 = null;
      target.allTextBottom = null;
      target.goodTextBottom = null;
      target.mediumTextBottom = null;
      target.badTextBottom = null;
      target.viewpager = null;
      target.rbServerStar = null;
      target.rbTasteStar = null;
      target.rbAllStar = null;
    }
  }
}
