/*
 * Shows one patient form per cart item, either editable or read-only, and writes what the user
 * enters straight back into that item's UserAccount. bindItem chooses the form. An account that is
 * not new fills the read-only block with locked fields; a new one fills the editable block and
 * enables the gender buttons. Listeners set once in ViewHolder find their item through
 * getAdapterPosition each time they fire, update it, and ask the fragment to check an entered
 * email or phone. The select-patient text resets an item to a blank new patient and redraws the
 * list.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.qualavan.NurseModule.model.order.CartItem;
import com.qualavan.NurseModule.model.order.UserAccount;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NursePatientInfoListAdapter extends RecyclerView.Adapter<NursePatientInfoListAdapter.ViewHolder> {

  Context context;
  NursePatientInfoListFragment fragment;
  /**
   * This is the caller's own list, not a copy. Edits made through the rows change these CartItems,
   * and getItems returns the same list.
   */
  List<CartItem> items;

  public NursePatientInfoListAdapter(NursePatientInfoListFragment fragment, Context context, List<CartItem> items) {
    this.context = context;
    this.items = items;
    this.fragment = fragment;

  }

  @Override
  public int getItemCount() {
    // items must not be null, because size is read without a check.
    return items.size();
  }

  public NursePatientInfoListAdapter.ViewHolder createPatientViewHolder(ViewGroup parent, int viewType) {
    // Inflates item_patient_nurse_info, which must hold every id that ViewHolder binds.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_patient_nurse_info, parent, false);
    return new NursePatientInfoListAdapter.ViewHolder(view);
  }

  @Override public void onBindViewHolder(NursePatientInfoListAdapter.ViewHolder holder, int position) {
    bindPatientViewHolder(holder, position);
  }

  /**
   * Any exception during binding, such as a missing product, a null patient field or an unparsable
   * birth date in the editable branch, is printed and stops the rest of the bind.
   */
  private void bindItem(NursePatientInfoListAdapter.ViewHolder holder, CartItem item) {
    try {
      StringBuilder sb = new StringBuilder();
      // Add-on names are joined with ", ". For example, A, B and C become "A, B, C". With no
      // add-ons, txtAddOns is cleared, so a recycled row keeps no other product's add-ons.
      if (item.getProduct().getAddons().size() > 0) {
        for (int i = 0; i < item.getProduct().getAddons().size(); i++) {
          sb.append(((Addon) item.getProduct().getAddons().get(i)).getAddonName());
          if (i != item.getProduct().getAddons().size() - 1) {
            sb.append(", ");
          }
        }
      }
      holder.txtAddOns.setText(sb);
      holder.txtPackageName.setText(item.getProduct().getName());
      // Set on every bind, so the phone field always uses the phone input type.
      holder.edtPatientPhone.setInputType(InputType.TYPE_CLASS_PHONE);
      if (!((UserAccount) item.getPatientDetails()).isNew()) {
        holder.lltEditable.setVisibility(View.GONE);
        holder.lltUnEditable.setVisibility(View.VISIBLE);
        holder.edtPatientNameView.setText(
            ((UserAccount) item.getPatientDetails()).getFirstName().equalsIgnoreCase("") ? "" : ((UserAccount) item.getPatientDetails()).getFirstName());
        holder.edtPatientEmailView.setText(((UserAccount) item.getPatientDetails()).getEmail());
        // Removes parentheses, dashes and spaces, so "(555) 123-4567" shows as "5551234567".
        holder.edtPatientPhoneView.setText(((UserAccount) item.getPatientDetails()).getPhone()
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", ""));
        // Gender code "1" checks male and "2" checks female. Any other value leaves both buttons
        // unchecked.
        holder.radioMaleView.setChecked(((UserAccount) item.getPatientDetails()).getGender().equalsIgnoreCase("1"));
        holder.radioFeMaleView.setChecked(((UserAccount) item.getPatientDetails()).getGender().equalsIgnoreCase("2"));
        // Disabling every child of the group locks the gender choice for an existing patient.
        for (int iCount = 0; iCount < holder.radioGroupGender.getChildCount(); iCount++) {
          holder.radioGroupGender.getChildAt(iCount).setEnabled(false);
        }
        // A null key listener stops typing into these read-only fields.
        holder.edtPatientNameView.setKeyListener(null);
        holder.edtPatientEmailView.setKeyListener(null);
        holder.edtPatientPhoneView.setKeyListener(null);
        // Defaults to today. If the stored birth date cannot be parsed, the exception is printed
        // and today's date is shown.
        Calendar myCalendar = Calendar.getInstance();
        try {
          myCalendar.setTime(AppUtils.dateFormat.parse(((UserAccount) item.getPatientDetails()).getDateOfBirth()));
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // For example, a birth date of 5 March 1990 shows as "05", "March" (the month name in the
        // device locale) and "1990".
        holder.txtDayOfMonthView.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(myCalendar.getTime()));
        holder.txtMonthView.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(myCalendar.getTime()));
        holder.txtYearView.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(myCalendar.getTime()));
      } else {
        holder.lltEditable.setVisibility(View.VISIBLE);
        holder.lltUnEditable.setVisibility(View.GONE);
        // The fields show what the item holds (blank for a new slot). These setText calls fire the
        // watchers added in ViewHolder, which write the same values back to the item.
        UserAccount patient = (UserAccount) item.getPatientDetails();
        // An empty stored date gives null and the "Day", "Month" and "Year" labels below. A
        // non-empty value that fails to parse throws ParseException to the outer catch, so the
        // fields after this line are skipped.
        Date born = patient.getDateOfBirth().isEmpty() ? null : AppUtils.dateFormat.parse(patient.getDateOfBirth());
        holder.edtPatientName.setText(patient.getFirstName());
        holder.txtDayOfMonth.setText(born == null ? "Day" : new SimpleDateFormat("dd", Locale.getDefault()).format(born));
        holder.txtMonth.setText(born == null ? "Month" : new SimpleDateFormat("MMMM", Locale.getDefault()).format(born));
        holder.txtYear.setText(born == null ? "Year" : new SimpleDateFormat("yyyy", Locale.getDefault()).format(born));
        holder.edtPatientEmail.setText(patient.getEmail());
        holder.edtPatientPhone.setText(patient.getPhone());
        holder.radioMale.setChecked(patient.getGender().equalsIgnoreCase("1"));
        holder.radioFeMale.setChecked(patient.getGender().equalsIgnoreCase("2"));
        holder.lltDate.setClickable(true);
        // Re-enables the gender buttons, which an earlier read-only bind of this recycled row may
        // have disabled.
        for (int iCount = 0; iCount < holder.radioGroupGender.getChildCount(); iCount++) {
          holder.radioGroupGender.getChildAt(iCount).setEnabled(true);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void bindPatientViewHolder(final NursePatientInfoListAdapter.ViewHolder holder, final int position) {
    bindItem(holder, items.get(position));
  }

  @Override
  public NursePatientInfoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return createPatientViewHolder(parent, viewType);
  }

  public List<CartItem> getItems() {
    return items;
  }

  /**
   * Views and listeners are set up once per inflated row. Each listener looks up its item with
   * getAdapterPosition when it fires, so it always acts on the item the row currently shows.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    @BindView(R.id.txtPackageName) TextView txtPackageName;
    @BindView(R.id.txtAddOns) TextView txtAddOns;
    @BindView(R.id.txtSelectPatient) TextView txtSelectPatient;
    @BindView(R.id.lltEditable) LinearLayout lltEditable;
    @BindView(R.id.lltUnEditable) LinearLayout lltUnEditable;
    @BindView(R.id.edtPatientName) EditText edtPatientName;
    @BindView(R.id.edtPatientEmail) EditText edtPatientEmail;
    @BindView(R.id.edtPatientPhone) MaskedEditText edtPatientPhone;
    @BindView(R.id.lltDate) LinearLayout lltDate;
    @BindView(R.id.txtMonth) TextView txtMonth;
    @BindView(R.id.txtDayOfMonth) TextView txtDayOfMonth;
    @BindView(R.id.txtYear) TextView txtYear;
    @BindView(R.id.radioGroupGender) RadioGroup radioGroupGender;
    @BindView(R.id.radioMale) RadioButton radioMale;
    @BindView(R.id.radioFemale) RadioButton radioFeMale;
    @BindView(R.id.edtPatientNameView) EditText edtPatientNameView;
    @BindView(R.id.edtPatientEmailView) EditText edtPatientEmailView;
    @BindView(R.id.edtPatientPhoneView) MaskedEditText edtPatientPhoneView;
    @BindView(R.id.txtMonthView) TextView txtMonthView;
    @BindView(R.id.txtDayOfMonthView) TextView txtDayOfMonthView;
    @BindView(R.id.txtYearView) TextView txtYearView;
    @BindView(R.id.radioMaleView) RadioButton radioMaleView;
    @BindView(R.id.radioFemaleView) RadioButton radioFeMaleView;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      // Must run before the typeface calls below, which use the bound fields.
      ButterKnife.bind(this, this.itemView);
      TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
      // These seven views get a bold face after the regular pass above, so the bold face wins.
      txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
      txtAddOns.setTypeface(TypefaceManager.createBold(context).typeface);
      txtSelectPatient.setTypeface(TypefaceManager.createBold(context).typeface);
      radioMale.setTypeface(TypefaceManager.createBold(context).typeface);
      radioFeMale.setTypeface(TypefaceManager.createBold(context).typeface);
      radioMaleView.setTypeface(TypefaceManager.createBold(context).typeface);
      radioFeMaleView.setTypeface(TypefaceManager.createBold(context).typeface);
      lltDate.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          // c holds today's date in the default time zone. It seeds the picker and caps it at
          // today, so a future birth date cannot be chosen.
          final Calendar c = Calendar.getInstance(TimeZone.getDefault());
          DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
              try {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is passed unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The labels are set first, and the date is then stored in AppUtils.dateFormat,
                // the same format bindItem parses.
                txtDayOfMonth.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(myCalendar.getTime()));
                txtMonth.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(myCalendar.getTime()));
                txtYear.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(myCalendar.getTime()));
                ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setDateOfBirth(AppUtils.dateFormat.format(myCalendar.getTime()));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
          datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
          datePickerDialog.show();
        }
      });
      // Checking either button writes its own code, and unchecking writes the other's. Moving from
      // male to female makes male's uncheck write "2" and female's check write "2" again, so the
      // stored value ends as "2" whichever fires first.
      radioMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setGender(isChecked ? "1" : "2");
        }
      });
      radioFeMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setGender(isChecked ? "2" : "1");
        }
      });
      edtPatientEmail.addTextChangedListener(new TextWatcher() {

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Every edit is saved. Availability is checked only for text that passes
        // AppUtils.isValidEmail, with true as the last argument.
        @Override public void afterTextChanged(Editable editable) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setEmail(editable.toString());
          if (AppUtils.isValidEmail(editable.toString())) {
            fragment.checkPatientAvailability(editable.toString(), getAdapterPosition(), true);
          }
        }
      });
      // Name edits are saved on every change, with no check.
      edtPatientName.addTextChangedListener(new TextWatcher() {

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void afterTextChanged(Editable editable) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setFirstName(editable.toString());
        }
      });
      edtPatientPhone.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Availability is checked only when the value is exactly 10 characters long, with false
        // as the last argument.
        @Override public void afterTextChanged(Editable editable) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setPhone(edtPatientPhone.getText(true).toString());
          // The value tested is the same getText(true) string that was stored above. A 9- or
          // 11-character value is stored but not checked.
          if (AppUtils.isValidString(edtPatientPhone.getText(true).toString()) && edtPatientPhone.getText(true).toString().length() == 10) {
            // The row position is sent along, so the check is tied to this row.
            fragment.checkPatientAvailability(edtPatientPhone.getText(true).toString().trim(), getAdapterPosition(), false);
          }
        }
      });
      // Turns the row's item into a blank new patient. It clears the stored fields, sets the
      // gender to "1", drops the patient id, marks the patient as new, then points
      // fragment.selectedPatient at that account.
      txtSelectPatient.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setDateOfBirth("");
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setEmail("");
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setFirstName("");
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setGender("1");
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setPassword("");
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setPhone("");
          items.get(getAdapterPosition()).setPatientId(null);
          ((UserAccount) items.get(getAdapterPosition()).getPatientDetails()).setIsNew(true);
          items.get(getAdapterPosition()).setIsNewPatient(1);
          fragment.selectedPatient = (UserAccount) items.get(getAdapterPosition()).getPatientDetails();
          // Redraws every row, so this one switches to the editable block with the placeholder
          // date labels.
          notifyDataSetChanged();
        }
      });
    }
  }
}
