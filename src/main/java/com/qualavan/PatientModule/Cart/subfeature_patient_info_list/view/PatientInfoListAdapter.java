/*
 * Shows one card per cart order item, in which the user picks which patient the item is for and,
 * for a new patient, types the patient's name, email, phone, date of birth and gender.
 * onBindViewHolder passes through bindItemAt to bindPatient, which copies the item's PatientInfo
 * into either a read-only layout (existing patient) or an editable one (new patient). Listeners
 * set up once in each ViewHolder write every edit straight back into the OrderItem at
 * getAdapterPosition(), so the fragment reads the entered data from the same list returned by
 * getItems. Picking a patient from the popup rewrites the item's patient fields and calls
 * notifyDataSetChanged, which rebinds every row and so switches the layouts.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.qualavan.PatientModule.model.order.OrderItem;
import com.qualavan.PatientModule.model.PatientDetails;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public  class PatientInfoListAdapter extends RecyclerView.Adapter<PatientInfoListAdapter.ViewHolder> {
    /**
     * Order items shown one per row; listeners change these objects in place rather than copies,
     * so the fragment sees every edit through this shared list.
     */
    List<OrderItem> items;
    PatientInfoListFragment fragment;
    /**
     * Patients offered in the selection popup, indexed by menu item id; the last entry is treated
     * as the "Add new" choice by the popup listener.
     */
    List<PatientDetails> patientList;
    Context context;

    public PatientInfoListAdapter(PatientInfoListFragment fragment, Context context, List<OrderItem> items, List<PatientDetails> patientList) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.patientList = patientList;
    }

    /**
     * Returns the same list the listeners edit, so callers see the values the user has entered so
     * far.
     */
    public List<OrderItem> getItems() {
        return items;
    }

    @Override
    public PatientInfoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PatientInfoListAdapter.ViewHolder holder, int position) {
        bindItemAt(holder, position);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    public PatientInfoListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_info, parent, false);
        return new PatientInfoListAdapter.ViewHolder(v);
    }

    /**
     * Any exception in the body, for example a null getter result, is printed and the rest of the
     * binding for this row is skipped, leaving those views with whatever the recycled holder
     * showed before.
     */
    private void bindPatient(ViewHolder holder, OrderItem orderItem) {
        try {
            // Filled only when add-ons exist, so an item without add-ons clears any text left from
            // a previous row.
            StringBuilder sb = new StringBuilder();
            // Add-on names are joined with ", ", for example "A, B, C". With no add-ons, txtAddOns
            // is emptied.
            if (orderItem.getPackageDetails().getAddons().size() > 0) {
                for (int i = 0; i < orderItem.getPackageDetails().getAddons().size(); i++) {
                    sb.append(orderItem.getPackageDetails().getAddons().get(i).getAddonName());
                    if (i != orderItem.getPackageDetails().getAddons().size() - 1) {
                        sb.append(", ");
                    }
                }
            }
            // The package name is set in both cases, before the layout choice below.
            holder.txtAddOns.setText(sb);
            holder.txtPackageName.setText(orderItem.getPackageDetails().getName());
            holder.edtPatientPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            // An existing patient is shown read-only, a new one in the editable layout
            if (!orderItem.getPatientInfo().isNewPatient()) {
                holder.lltEditable.setVisibility(View.GONE);
                holder.lltUnEditable.setVisibility(View.VISIBLE);
                holder.txtSelectPatient.setText(orderItem.getPatientInfo().getFullName());

                // "Add new" is the name the popup stores for a new patient, so it is shown as an
                // empty field instead of as a name.
                holder.edtPatientNameView.setText(orderItem.getPatientInfo().getFullName().equalsIgnoreCase("Add new") ?"":orderItem.getPatientInfo().getFullName());
                holder.edtPatientEmailView.setText(orderItem.getPatientInfo().getEmail());
                // Stored phones may carry punctuation, for example "(555) 123-4567", which is
                // reduced to "5551234567" before display.
                String unformat = phoneNumberUnFormat(orderItem.getPatientInfo().getPhone());
                holder.edtPatientPhoneView.setText(unformat);
                // Gender is stored as "1" for male and "2" for female; any other value leaves both
                // buttons unchecked.
                holder.radioMaleView.setChecked(orderItem.getPatientInfo().getGender().equalsIgnoreCase("1"));
                holder.radioFeMaleView.setChecked(orderItem.getPatientInfo().getGender().equalsIgnoreCase("2"));
                // Existing patients cannot be edited here: the gender buttons are disabled and,
                // below, the key listeners are removed so the text fields accept no typing.
                for (int i = 0; i < holder.radioGroupGender.getChildCount(); i++) {
                    holder.radioGroupGender.getChildAt(i).setEnabled(false);
                }
                holder.edtPatientNameView.setKeyListener(null);
                holder.edtPatientEmailView.setKeyListener(null);
                holder.edtPatientPhoneView.setKeyListener(null);
                // If the stored date of birth cannot be parsed, the calendar keeps the current
                // time, so this read-only layout then shows today's date.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(AppUtils.dateFormat.parse(orderItem.getPatientInfo().getDob()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The date is split into day ("05"), full month name ("March") and four-digit year
                // in the device locale.
                holder.txtDayOfMonthView.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(calendar.getTime()));
                holder.txtMonthView.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime()));
                holder.txtYearView.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime()));
                holder.radioMaleView.setClickable(false);
                holder.radioFeMaleView.setClickable(false);

            } else {
                // The editable layout is for a new patient; its fields have watchers, so the
                // setText calls below run them with the stored values.
                holder.lltEditable.setVisibility(View.VISIBLE);
                holder.lltUnEditable.setVisibility(View.GONE);
                holder.txtSelectPatient.setText(orderItem.getPatientInfo().getFullName());

                holder.txtSelectPatient.setText("Add new");
                // The watcher on this field writes this text back to the item's full name, so "Add
                // new" is replaced in the model by the empty string shown here.
                holder.edtPatientName.setText(orderItem.getPatientInfo().getFullName().equalsIgnoreCase("Add new") ?"":orderItem.getPatientInfo().getFullName());
                holder.edtPatientEmail.setText(orderItem.getPatientInfo().getEmail());
                String unformat = phoneNumberUnFormat(orderItem.getPatientInfo().getPhone());
                holder.edtPatientPhone.setText(unformat);
                // An empty date of birth, as stored after choosing "Add new", fails to parse and
                // the catch shows the placeholders "Day", "Month" and "Year".
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(AppUtils.dateFormat.parse(orderItem.getPatientInfo().getDob()));
                    holder.txtDayOfMonth.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(calendar.getTime()));
                    holder.txtMonth.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime()));
                    holder.txtYear.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.txtDayOfMonth.setText("Day");
                    holder.txtMonth.setText("Month");
                    holder.txtYear.setText("Year");
                }
                // The date row stays tappable so the picker from the ViewHolder can set the date
                // of birth.
                holder.lltDate.setClickable(true);
                // The holder may have shown another row: its gender buttons take this row's gender
                // and are enabled again, as an existing patient's row disables them.
                holder.radioMale.setChecked(orderItem.getPatientInfo().getGender().equalsIgnoreCase("1"));
                holder.radioFeMale.setChecked(orderItem.getPatientInfo().getGender().equalsIgnoreCase("2"));
                for (int i = 0; i < holder.radioGroupGender.getChildCount(); i++) {
                    holder.radioGroupGender.getChildAt(i).setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only parentheses, hyphens and spaces; other characters, such as a leading "+", are
     * kept.
     */
    private String phoneNumberUnFormat(String phone) {
        return phone.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
    }

    /**
     * Looks up the item by adapter position and passes it to bindPatient, which does all the view
     * work.
     */
    public void bindItemAt(ViewHolder holder, int pos) {
        OrderItem orderItem = items.get(pos);
        bindPatient(holder, orderItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txtPackageName)
        TextView txtPackageName;
        @BindView(R.id.txtAddOns)
        TextView txtAddOns;
        @BindView(R.id.txtSelectPatient)
        TextView txtSelectPatient;
        @BindView(R.id.lltEditable)
        LinearLayout lltEditable;
        @BindView(R.id.lltUnEditable)
        LinearLayout lltUnEditable;
        @BindView(R.id.edtPatientName)
        EditText edtPatientName;
        @BindView(R.id.edtPatientEmail)
        EditText edtPatientEmail;
        @BindView(R.id.edtPatientPhone)
        MaskedEditText edtPatientPhone;
        @BindView(R.id.lltDate)
        LinearLayout lltDate;
        @BindView(R.id.txtMonth)
        TextView txtMonth;
        @BindView(R.id.txtDayOfMonth)
        TextView txtDayOfMonth;
        @BindView(R.id.txtYear)
        TextView txtYear;
        @BindView(R.id.radioGroupGender)
        RadioGroup radioGroupGender;
        @BindView(R.id.radioMale)
        RadioButton radioMale;
        @BindView(R.id.radioFemale)
        RadioButton radioFeMale;
        @BindView(R.id.edtPatientNameView)
        EditText edtPatientNameView;
        @BindView(R.id.edtPatientEmailView)
        EditText edtPatientEmailView;
        @BindView(R.id.edtPatientPhoneView)
        MaskedEditText edtPatientPhoneView;
        @BindView(R.id.txtMonthView)
        TextView txtMonthView;
        @BindView(R.id.txtDayOfMonthView)
        TextView txtDayOfMonthView;
        @BindView(R.id.txtYearView)
        TextView txtYearView;
        @BindView(R.id.radioMaleView)
        RadioButton radioMaleView;
        @BindView(R.id.radioFemaleView)
        RadioButton radioFeMaleView;

        /**
         * Keeps the root view for ButterKnife binding and typeface setup in the constructor.
         */
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Must run before any field below is used, because it fills every @BindView field from
            // the row view.
            ButterKnife.bind(this, this.itemView);
            // Regular type goes to all text views first, so the bold settings that follow override
            // it for the package, add-on, selection and gender labels.
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtAddOns.setTypeface(TypefaceManager.createBold(context).typeface);
            txtSelectPatient.setTypeface(TypefaceManager.createBold(context).typeface);

            radioMale.setTypeface(TypefaceManager.createBold(context).typeface);
            radioFeMale.setTypeface(TypefaceManager.createBold(context).typeface);
            radioMaleView.setTypeface(TypefaceManager.createBold(context).typeface);
            radioFeMaleView.setTypeface(TypefaceManager.createBold(context).typeface);

            // Listeners are attached once per holder and use getAdapterPosition at event time, so
            // a recycled holder writes into the item it currently shows.
            lltDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Today's date serves both as the picker's initial date and as its upper
                    // limit.
                    final Calendar c = Calendar.getInstance(TimeZone.getDefault());

                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    try {
                                        // DatePicker months are 0-based like Calendar.MONTH, so
                                        // monthOfYear 0 means January and is passed straight
                                        // through.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, monthOfYear);
                                        calendar.set(Calendar.DATE, dayOfMonth);
                                        txtDayOfMonth.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(calendar.getTime()));
                                        txtMonth.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime()));
                                        txtYear.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.getTime()));
                                        // Stored with AppUtils.dateFormat, the same format
                                        // bindPatient parses, so a later rebind shows the picked
                                        // date instead of placeholders.
                                        items.get(getAdapterPosition()).getPatientInfo().setDob(AppUtils.dateFormat.format(calendar.getTime()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
                    // The date of birth cannot lie in the future
                    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                    datePickerDialog.show();
                }
            });

            // With two options, unchecking male means female: unchecking stores "2", and the
            // female button's own listener then stores "2" as well.
            radioMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    items.get(getAdapterPosition()).getPatientInfo().setGender(isChecked ? "1" : "2");
                }
            });
            radioFeMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Mirrors the male listener: checked stores "2", unchecked stores "1".
                    items.get(getAdapterPosition()).getPatientInfo().setGender(isChecked ? "2" : "1");
                }
            });

            edtPatientEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The comparison must run before setEmail below, because it checks against the
                    // previously stored address. checkEmail fires only when the text has changed
                    // and is a valid email.
                    if (!items.get(getAdapterPosition()).getPatientInfo().getEmail().equalsIgnoreCase(s.toString()) && AppUtils.isValidEmail(s.toString()))
                        fragment.checkEmail(s.toString(), getAdapterPosition());
                    // Saved on every keystroke; because bindPatient sets this field to the stored
                    // email, the comparison above finds no change on rebind and checkEmail is not
                    // called again.
                    items.get(getAdapterPosition()).getPatientInfo().setEmail(s.toString());
                }
            });
            edtPatientName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke updates the item's full name, including the empty text
                    // bindPatient sets for an "Add new" row.
                    items.get(getAdapterPosition()).getPatientInfo().setFullName(s.toString());
                }
            });
            edtPatientPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The lookup runs only once ten characters are read with getText(true), for
                    // example "5551234567"; shorter input is still stored below but not checked.
                    if (edtPatientPhone.getText(true).toString().length() == 10) {
                        // The stored phone is stripped the same way as in phoneNumberUnFormat, so
                        // a number already saved for this item, with or without punctuation, does
                        // not trigger checkPhone again.
                        if (!(items.get(getAdapterPosition()).getPatientInfo().getPhone().replace("(","").replace(")","").replace("-","").replace(" ","")).equalsIgnoreCase(edtPatientPhone.getText(true).toString()))
                            fragment.checkPhone(edtPatientPhone.getText(true).toString(), getAdapterPosition());
                    }
                    // The text read with getText(true) is what gets saved, so phones entered here
                    // are stored in the form the comparison above expects.
                    items.get(getAdapterPosition()).getPatientInfo().setPhone(edtPatientPhone.getText(true).toString());
                }
            });
            txtSelectPatient.setOnClickListener(new View.OnClickListener() {
                // Holds the last patient picked from this holder's popup, or null after "Add new".
                PatientDetails selectedPatient;
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    // Each menu item's id and order are its index in patientList, which lets the
                    // click listener map the choice back to a patient.
                    for (int i = 0; i < patientList.size(); i++) {
                        popupMenu.getMenu().add(Menu.NONE, i, i, patientList.get(i).getFullName());
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Only this row's label changes right away; notifyDataSetChanged below
                            // rebinds the rest.
                            txtSelectPatient.setText(item.getTitle());
                            // "Add new" counts as a choice too.
                            fragment.selectedPatient = patientList.get(item.getItemId());
                            // The last entry of the patient list stands for a new patient
                            if(item.getItemId() == patientList.size() - 1){
                                // Resets the item to a blank new patient: the name is stored as
                                // "Add new", which bindPatient shows as an empty field, and gender
                                // defaults to "1".
                                selectedPatient=null;
                                items.get(getAdapterPosition()).getPatientInfo().setDob("");
                                items.get(getAdapterPosition()).getPatientInfo().setEmail("");
                                items.get(getAdapterPosition()).getPatientInfo().setFullName("Add new");
                                items.get(getAdapterPosition()).getPatientInfo().setGender("1");
                                items.get(getAdapterPosition()).getPatientInfo().setComment("");
                                items.get(getAdapterPosition()).getPatientInfo().setPhone("");
                                // An empty patient id leaves the item without an existing patient
                                // record.
                                items.get(getAdapterPosition()).setPatientId("");
                                items.get(getAdapterPosition()).getPatientInfo().setNewPatient(true);
                            }else {
                                // Copies the chosen patient's fields into the item; the comment is
                                // cleared in both branches.
                                selectedPatient = patientList.get(item.getItemId());
                                items.get(getAdapterPosition()).getPatientInfo().setDob(selectedPatient.getDob());
                                items.get(getAdapterPosition()).getPatientInfo().setEmail(selectedPatient.getEmail());
                                items.get(getAdapterPosition()).getPatientInfo().setFullName(selectedPatient.getFullName());
                                items.get(getAdapterPosition()).getPatientInfo().setGender(selectedPatient.getGender());
                                items.get(getAdapterPosition()).getPatientInfo().setComment("");
                                items.get(getAdapterPosition()).getPatientInfo().setPhone(selectedPatient.getPhone());
                                items.get(getAdapterPosition()).setPatientId(selectedPatient.getPatientId());
                                items.get(getAdapterPosition()).getPatientInfo().setNewPatient(false);
                            }
                            // Rebinds every row, which switches this one between the editable and
                            // read-only layouts according to the new isNewPatient value.
                            notifyDataSetChanged();
                            // Returning true marks the menu click as handled.
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
        }
    }
}
