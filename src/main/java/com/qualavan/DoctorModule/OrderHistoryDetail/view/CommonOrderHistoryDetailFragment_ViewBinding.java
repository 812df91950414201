/*
 * Copies the detail screen's views from an inflated layout into the fragment's seventeen bound
 * fields, and later clears them again. The constructor looks up each id in source and assigns the
 * view to the field of the same name. unbind then drops the target and sets every one of those
 * fields to null, so the fragment stops holding the view tree. Construction has to happen before
 * any of these fields are used, and unbind can succeed only once.
 */
package com.qualavan.DoctorModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CommonOrderHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, which marks these bindings as cleared.
   */
  private CommonOrderHistoryDetailFragment target;

  public CommonOrderHistoryDetailFragment_ViewBinding(CommonOrderHistoryDetailFragment target,
                                                      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws when source has no view
    // with that id or the view is not of the given class, and the quoted field name goes into the
    // error message. So every id listed here must exist in the inflated layout.
    target.lltOrderHistoryDetail = Utils.findRequiredViewAsType(source, R.id.lltOrderHistoryDetail, "field 'lltOrderHistoryDetail'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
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
    target.txtNotesDoc = Utils.findRequiredViewAsType(source, R.id.txtNotesDoc, "field 'txtNotesDoc'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonOrderHistoryDetailFragment target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any fragment code that reads these fields gets null.
    target.lltOrderHistoryDetail = null;
    target.imgBack = null;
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
