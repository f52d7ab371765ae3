/*
 * Sends a report about a user from the report dialog and records that user locally. The reason
 * code comes from the adapter item at the spinner's position, the verification field is derived
 * from `verifiedStatus`, and empty details are replaced by a default text. The report goes out
 * only when the connection is initialized. The lowercased name is appended to a JSON list kept in
 * the "REPORTED" preferences either way.
 */
package app.chat.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;

import chat.menu.ReportReason;
import chat.menu.RoomListAdapter;

public final class ReportClickListener implements View.OnClickListener {
    public final String verifiedStatus;
    public final AppCompatEditText detailsInput;
    public final RoomListAdapter reasons;
    public final AppCompatSpinner reasonSpinner;
    public final ChatActivity activity;
    public final String reportedUser;

    public ReportClickListener(ChatActivity activity,
                               RoomListAdapter adapter,
                               AppCompatSpinner reasonSpinner,
                               String verifiedStatus,
                               AppCompatEditText detailsInput,
                               String reportedUser) {
        this.activity = activity;
        this.reasons = adapter;
        this.reasonSpinner = reasonSpinner;
        this.verifiedStatus = verifiedStatus;
        this.detailsInput = detailsInput;
        this.reportedUser = reportedUser;
    }

    @Override
    public void onClick(final View v) {
        int position = reasonSpinner.getSelectedItemPosition();
        // The spinner position indexes straight into the adapter's items, so the spinner must be
        // backed by that adapter, and every item must be a ReportReason.
        String reasonCode = ((ReportReason) reasons.items.get(position)).code;
        // An empty `verifiedStatus` sends "NORMAL"; any other value, whatever its content, sends
        // "VERIFICADO".
        String verified = verifiedStatus.isEmpty() ? "NORMAL" : "VERIFICADO";
        AppCompatEditText editText = detailsInput;

        // Null text shows the details alert and returns, so nothing is sent or stored and the
        // dialog stays open.
        if (editText.getText() == null) {
            Toast.makeText(
                    activity.context,
                    activity.getResources().getString(R.string.report_alert_details),
                    Toast.LENGTH_LONG).show();
            return;
        }

        String details = !editText.getText().toString().isEmpty()
                ? editText.getText().toString()
                : "SIN DETALLES";
        // The confirmation toast is shown before the send attempt, whether or not the connection
        // is initialized.
        Toast.makeText(
                activity.context,
                activity.getResources().getString(R.string.report_alert_send),
                Toast.LENGTH_LONG).show();

        Chatsi connection = activity.chatsi;
        // When the connection is not initialized, no report is sent, but the user is still added
        // to the stored list below.
        if (connection.isInitialized()) {
            connection.binder.service.connectionState.sendReport(reportedUser, verified, reasonCode, details);
        }
        String reportedKey = "Reported_User";
        Context context = activity.context;
        String reportedName = reportedUser.toLowerCase();
        String prefsName = "REPORTED";
        ArrayList<String> reportedNames = new ArrayList<>();
        // The list is stored as a JSON string array under "Reported_User". An existing entry is
        // read into `reportedNames`, so the write below replaces it with the old names plus the
        // new one.
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (settings != null && settings.contains(reportedKey)) {
            String reportedJson = settings.getString(reportedKey, null);
            Collections.addAll(reportedNames, new com.google.gson.Gson().fromJson(reportedJson, String[].class));
        }
        // The name is appended with no duplicate check. For example, a stored ["bob"] and a report
        // on "Ann" gives ["bob","ann"], and reporting "Ann" again would give ["bob","ann","ann"].
        reportedNames.add(reportedName.toLowerCase());
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String reportedJson = new com.google.gson.Gson().toJson(reportedNames);
        editor.putString(reportedKey, reportedJson);
        editor.apply();
        // apply() writes the preferences in the background, and the dialog is dismissed without
        // waiting for it.
        activity.reportDialog.dismiss();
    }
}
