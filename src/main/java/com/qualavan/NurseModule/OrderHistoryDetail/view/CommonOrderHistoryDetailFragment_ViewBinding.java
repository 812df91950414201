/*
 * Connects CommonOrderHistoryDetailFragment to its layout. The constructor finds each view by id
 * in the inflated source view and assigns it to the matching package-private field of the target.
 * unbind sets all those fields to null again and forgets the target. The two must be used in that
 * order, once each: a second unbind throws.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

/**
 * ButterKnife.bind in the fragment creates this object, which keeps the target so that unbind can
 * clear it later.
 */
public class CommonOrderHistoryDetailFragment_ViewBinding implements Unbinder {
  private CommonOrderHistoryDetailFragment target;

  /**
   * source is the view inflated from content_order_history_detail. Every id looked up below must
   * be in that layout.
   */
  public CommonOrderHistoryDetailFragment_ViewBinding(CommonOrderHistoryDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different class. The quoted text names the field in that error message.
    target.lltOrderHistoryDetail = Utils.findRequiredViewAsType(source, R.id.lltOrderHistoryDetail, "field 'lltOrderHistoryDetail'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    target.txtRequestedTime = Utils.findRequiredViewAsType(source, R.id.txtRequestedTime, "field 'txtRequestedTime'", TextView.class);
    target.txtNurseName = Utils.findRequiredViewAsType(source, R.id.txtNurseName, "field 'txtNurseName'", TextView.class);
    target.txtNurseCode = Utils.findRequiredViewAsType(source, R.id.txtNurseCode, "field 'txtNurseCode'", TextView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.txtAddOns = Utils.findRequiredViewAsType(source, R.id.txtAddOns, "field 'txtAddOns'", TextView.class);
    target.txtExtraAddOns = Utils.findRequiredViewAsType(source, R.id.txtExtraAddOns, "field 'txtExtraAddOns'", TextView.class);
    target.lblNotes = Utils.findRequiredViewAsType(source, R.id.lblNotes, "field 'lblNotes'", TextView.class);
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txtNotes, "field 'txtNotes'", TextView.class);
    // After this line every bound field of the target is non-null, which the fragment relies on in
    // onCreateView and in the event handlers.
    target.txtNotesDoc = Utils.findRequiredViewAsType(source, R.id.txtNotesDoc, "field 'txtNotesDoc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonOrderHistoryDetailFragment target = this.target;
    // The null target marks bindings that were already cleared, so a second call fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind sees null and
    // throws.
    this.target = null;

    // Setting the fields to null releases the view objects. Any later use of them in the fragment
    // throws NullPointerException.
    target.lltOrderHistoryDetail = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtPatientName = null;
    target.txtAddress = null;
    target.txtZipCode = null;
    target.txtGender = null;
    target.txtPhoneNumber = null;
    target.txtRequestedTime = null;
    target.txtNurseName = null;
    target.txtNurseCode = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.txtAddOns = null;
    target.txtExtraAddOns = null;
    target.lblNotes = null;
    target.txtNotes = null;
    target.txtNotesDoc = null;
  }
}
