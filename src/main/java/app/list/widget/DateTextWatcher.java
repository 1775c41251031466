/*
 * Checks a dd/MM/yyyy date typed into one EditText after every edit, accepting - or . as
 * separators and rewriting them as slashes. The watcher detaches itself while it edits the field
 * and reattaches at the end, so its own setText does not call it again.
 */
package app.list.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTextWatcher implements TextWatcher {
   public SimpleDateFormat dateFormat;
   public EditText editText;
   public Date minDate;

   public DateTextWatcher(EditText editText) {
      this.editText = editText;
      Calendar c = Calendar.getInstance();
      // Only day, month and year are reset, so the minimum is 1 January 1900 at the current time
      // of day.
      c.set(Calendar.DATE, 1);
      c.set(Calendar.MONTH, 0);
      c.set(Calendar.YEAR, 1900);
      minDate = c.getTime();
      dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
      // Non-lenient parsing rejects impossible dates such as 31/02/2020 instead of rolling them
      // into March.
      dateFormat.setLenient(false);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public synchronized void afterTextChanged(Editable s) {
      editText.removeTextChangedListener(this);
      if (s.length() == 0) {
         editText.setError(null);
         editText.addTextChangedListener(this);
         return;
      }
      // For example, 05-03.2020 becomes 05/03/2020.
      String s2 = s.toString().replaceAll("[-.]", "/");
      Date selectedDate = null;
      try {
        selectedDate = dateFormat.parse(s2);
        if (selectedDate.before(minDate)){
          throw new Exception();
        }
         editText.setError(null);
      } catch (Exception e){
         editText.setError("Không hợp lệ, định dạng là Ngày/Tháng/Năm");
      }
      // The text is rewritten whenever parsing succeeded, even for a date before the minimum that
      // still shows the error.
      if (selectedDate != null) {
         editText.setText(s2);
         editText.setSelection(s2.length());
      }
      editText.addTextChangedListener(this);
   }
}
