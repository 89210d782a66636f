/*
 * Connects BusinessLicenseActivity to its layout. bind casts seven views into the activity's
 * fields. It forwards clicks on the back arrow, the photo frame and the save button to the
 * activity's onClick through DebouncingOnClickListener. Those three views are remembered in the
 * returned InnerUnbinder, whose unbind removes their listeners and nulls all seven fields. unbind
 * works once; calling it again throws IllegalStateException because the target has already been
 * cleared.
 */
package com.pelsanex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelsanex.communitybiz.R;

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the layout lacks the id, and the description string names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_business_num, "field 'etBusinessNum'");
    target.etBusinessNum = finder.castView(view, R.id.et_business_num, "field 'etBusinessNum'");
    view = finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = finder.castView(view, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    // Recorded so unbind can later take the listener off this frame.
    unbinder.fLAddMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only: the activity reads its text and toggles it enabled, but no click is
    // routed from it.
    view = finder.findRequiredView(source, R.id.et_id_company, "field 'etIdCompany'");
    target.etIdCompany = finder.castView(view, R.id.et_id_company, "field 'etIdCompany'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply an extended unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BusinessLicenseActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View fLAddMyPhotoView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners come off along with the fields, since each anonymous listener holds the activity
      // and would keep calling onClick.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etBusinessNum = null;
      target.ivMyPhoto = null;
      fLAddMyPhotoView.setOnClickListener(null);
      target.fLAddMyPhoto = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      target.etIdCompany = null;
    }
  }
}
